/*
 * Base for classes that read text files line by line and pass each line to a subclass's addTask,
 * which may queue work on the BThreadPool created here. scan reads the named files one after
 * another on the calling thread, and shutdown stops the pool once scanning is done.
 */
package com.dravotia.msp.mspproxy.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public abstract class FileLineScaner {
	private Logger logger = Logger.getLogger(FileLineScaner.class);

	protected BThreadPool threadpool;

	protected String separator;

	protected int index;

	protected FileLineScaner(int threadsize) {
		// The pool keeps threadsize core threads and may grow to twice that; CallerRunsPolicy runs
		// a rejected task on the submitting thread instead of dropping it.
		threadpool = new BThreadPool(threadsize, threadsize * 2, ThreadTool.THREADPOOL_KEEPALIVETIME, TimeUnit.SECONDS,
				ThreadTool.THREADPOOL_BLOCKSIZE, new ThreadPoolExecutor.CallerRunsPolicy());
	}

	protected FileLineScaner() {
		// With no size given, the pool has 10 core threads and at most 20.
		int threadsize = 10;
		threadpool = new BThreadPool(threadsize, threadsize * 2, ThreadTool.THREADPOOL_KEEPALIVETIME, TimeUnit.SECONDS,
				ThreadTool.THREADPOOL_BLOCKSIZE, new ThreadPoolExecutor.CallerRunsPolicy());
	}

	protected void scan(String[] filenames) {
		// A null array is ignored; each named file is read fully before the next one starts.
		if (filenames == null) {
			return;
		}
		for (String filename : filenames) {
			readFile(filename);
		}
	}

	protected abstract void addTask(String line, String filename);

	protected abstract void addTask(String line, byte[] data, String filename);

	protected abstract void addTask(Thread task);

	/**
	 * 从文件逐行读取数据，每行交给 addTask 处理
	 * 
	 * @param filename
	 * @return
	 */
	private boolean readFile(String filename) {

		boolean ret = true;
		FileReader fr = null;
		BufferedReader br = null;

		try {
			logger.info(filename + " read started.");
			fr = new FileReader(filename);
			br = new BufferedReader(fr);
			String line = null;
			// readLine strips the line terminator; an IOException ends reading of this file only,
			// and scan then moves on to the next name.
			while ((line = br.readLine()) != null) {
				addTask(line, filename);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The reader is closed before the underlying FileReader; either may be null if
				// opening the file failed.
				if (br != null)
					br.close();
				if (fr != null)
					fr.close();
			} catch (IOException e) {
				logger.error(filename + " read error.", e);
			}
		}

		return ret;
	}

	/**
	 * ThreadPoolExecutor.shutdown refuses new tasks but lets tasks already queued run to
	 * completion; it does not wait for them.
	 */
	protected void shutdown() {
		if (threadpool != null) {
			threadpool.shutdown();
		}
	}

}
