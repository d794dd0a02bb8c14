/*
 * Subclass of FileLineScaner that hands each message record to the inherited thread pool as a
 * SaveMsgAndBytesThread. The two-string addTask does nothing, and a ready-made Thread can also be
 * queued directly.
 */
package com.dravotia.msp.mspproxy.util;

import org.apache.log4j.Logger;

/**
 * 功能:异步写文件
 * 
 * 
 */
public class WriteFileTask extends FileLineScaner {
	protected Logger logger = Logger.getLogger(WriteFileTask.class);

	@Override
	protected void addTask(String fileContent, String filePath) {

	}

	@Override
	public void addTask(String recordJson, byte[] attachByteData, String type) {

		// The logged "free" count is worked out from the pool's configured sizes, not its live
		// threads, so max 2 and core 1 always log 1.
		int core = threadpool.getCorePoolSize();

		int max = threadpool.getMaximumPoolSize();

		int free = max - core;
		logger.info("===  线程池剩余空闲线程数：" + free);

		// The pool calls run on one of its own threads; this Thread object is never started.
		threadpool.execute(new SaveMsgAndBytesThread(recordJson, attachByteData, type));
	}

	@Override
	public void addTask(Thread thread) {
		// The pool runs the thread's run method as a plain Runnable and does not start it.
		threadpool.execute(thread);
	}
}
