/*
 * Minimal IServiceInfoHandler that only logs each call: listing returns null, not an empty list,
 * and saving stores nothing and returns 0.
 */
package com.dravotia.msp.mspproxy.service.impl;

import com.dravotia.msp.mspproxy.model.ServiceInfo;
import com.dravotia.msp.mspproxy.service.IServiceInfoHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class SampleServiceInfoHandler implements IServiceInfoHandler {
	private Logger logger = Logger.getLogger(SampleServiceInfoHandler.class);
	@Override
	public List<ServiceInfo> getAllServiceInfo() {
		logger.info("test -- call all service info.");
		return null;
	}

	@Override
	public int saveServiceInfo(ServiceInfo sis) {
		logger.info("test -- call saveServiceInfo.");
		return 0;
	}
}
