/*
 * Passes a workflow notification to a configurable class. It parses the JSON, takes the class name
 * from the WfNotifyService property (falling back to BaseWfNotifyServiceImpl when blank), and
 * invokes the public method named by "operate" with the "content" string. The String that method
 * returns is sent back. Any exception yields a status "0" reply.
 */
package com.dravotia.msp.mspproxy.service.impl;

import com.dravotia.msp.mspproxy.mpice.License;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.IMspHandler;
import com.dravotia.msp.mspproxy.util.IceHelper;

import java.lang.reflect.Method;

import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

import org.apache.log4j.Logger;

public class WfClientNotifyServiceImpl implements IMspHandler {
	private Logger logger = Logger.getLogger(WfClientNotifyServiceImpl.class);

	@Override
	public MspMessage exchange(MspMessage message, License lic) {
		String jsonData = message.jsonData;
		logger.info(jsonData);

		MspMessage retMes = new MspMessage();

		try {
			JSONObject notifyObj = JSONObject.fromObject(jsonData);
			String wfNotifyService = IceHelper.getProperty("WfNotifyService");
			if (wfNotifyService == null || wfNotifyService.trim().length() < 1) {
				wfNotifyService = "com.dravotia.msp.mspproxy.client.wf.service.impl.BaseWfNotifyServiceImpl";
			}

			// getString throws if either key is missing, which ends in the error reply rather than
			// an exception to the caller.
			String methodString = notifyObj.getString("operate");
			String content = notifyObj.getString("content");



				Class clazz = Class.forName(wfNotifyService);
				Object obj = clazz.newInstance();
				// Only public methods, inherited ones included, that take exactly one String
				// parameter can be found here.
				Method method =  obj.getClass().getMethod(methodString, String.class);
				retMes.jsonData = (String)method.invoke(obj, content);

		} catch (Exception e) {
			// A null exception message becomes the text "null" in desc, and quote escapes any
			// quotes it contains.
			retMes.jsonData = "{status: \"0\", desc: " + JSONUtils.quote("workflow notify error " + e.getMessage()) + "}";
			e.printStackTrace();
		}

		logger.info("back to workflow server: " + retMes.jsonData);
		return retMes;
	}
}
