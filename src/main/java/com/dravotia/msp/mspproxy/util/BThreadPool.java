/*
 * Extends ThreadPoolExecutor with a bounded ArrayBlockingQueue and makes each submitter wait,
 * polling every 10 ms, until the queue has room before it hands the task to the pool.
 */
package com.dravotia.msp.mspproxy.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BThreadPool extends ThreadPoolExecutor {
	private int queueSize;

	public BThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, int queueSize,
			RejectedExecutionHandler handler) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new ArrayBlockingQueue<Runnable>(queueSize), handler);
		this.queueSize = queueSize;
	}

	/**
	 * Compares the live queue length with the capacity given at construction; for example, with a
	 * capacity of 100, a queue holding 100 tasks counts as full.
	 */
	public boolean isQueueFull() {
		if (getQueue().size() >= queueSize) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public synchronized void execute(Runnable command) {
		// Because execute is synchronized, only one submitter waits here at a time, and the others
		// block on the monitor until it has queued its task.
		while (isQueueFull())
			ThreadTool.sleep(10L);
		super.execute(command);
	}

}
