/*
 * Minimal IMspHandler that logs one entry line and returns a new, unfilled MspMessage, ignoring
 * both the incoming message and the license.
 */
package com.dravotia.msp.mspproxy.service.impl;

import com.dravotia.msp.mspproxy.mpice.License;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.IMspHandler;

import org.apache.log4j.Logger;

public class SampleMspHandlerImpl implements IMspHandler {
	private Logger logger = Logger.getLogger(SampleMspHandlerImpl.class);
	@Override
	public MspMessage exchange(MspMessage message, License lic) {
		MspMessage msg = new MspMessage();
		logger.info("进入 IMspHandlerImpl getMspData方法");

		return msg;
	}
}
