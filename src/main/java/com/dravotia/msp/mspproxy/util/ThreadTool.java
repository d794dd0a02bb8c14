/*
 * Sleep helper that logs an interrupt instead of throwing it, plus public mutable thread-pool
 * sizing values that other code reads and may change.
 */
package com.dravotia.msp.mspproxy.util;

import org.apache.log4j.Logger;

/**
 * 线程池配置参数
 * 
 */
public class ThreadTool {

	private static Logger logger = Logger.getLogger(ThreadTool.class);


	/**
	 * An interrupt ends the sleep early, is logged, and is not passed on.
	 */
	public static void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			logger.error("sleep error", e);
		}
	}

	public static int THREADPOOL_MAXSIZE = 2;
	public static int THREADPOOL_CORESIZE = 1;
	public static int SEC_THREADPOOL_MAXSIZE = 2;
	public static int SEC_THREADPOOL_CORESIZE = 1;
	public static int THREADPOOL_BLOCKSIZE = 10;
	public static int THREADPOOL_KEEPALIVETIME = 5;
}
