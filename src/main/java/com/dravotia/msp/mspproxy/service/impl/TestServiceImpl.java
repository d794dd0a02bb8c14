/*
 * Test handler that logs the incoming JSON, prints a marker line to standard output and always
 * returns a fixed status "1" reply. It does not use the license.
 */
package com.dravotia.msp.mspproxy.service.impl;

import com.dravotia.msp.mspproxy.client.wf.service.impl.BaseWfNotifyServiceImpl;
import com.dravotia.msp.mspproxy.mpice.License;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.IMspHandler;

import org.apache.log4j.Logger;

public class TestServiceImpl implements IMspHandler {
	/**
	 * Logs under the BaseWfNotifyServiceImpl category, not this class, so its output is filed with
	 * that logger's settings.
	 */
	private Logger logger = Logger.getLogger(BaseWfNotifyServiceImpl.class);

	@Override
	public MspMessage exchange(MspMessage message, License lic) {
		String jsonData = message.jsonData;
		logger.info(jsonData);

		MspMessage retMes = new MspMessage();

		try {
			System.out.println("===================TestServiceImpl=====end ");
		} catch (Exception e) {
			e.printStackTrace();
		}

		retMes.jsonData = "{status: \"1\", desc: \"TestServiceImpl success.\"}";
		return retMes;
	}
}
