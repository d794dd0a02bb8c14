/*
 * Initialises the client from the two config files, then runs one user-by-role query against the
 * Mspp.TestService name.
 */
package com.dravotia.msp.mspproxy.test;

import com.dravotia.msp.mspproxy.init.MsppClient;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.MspRequest;
import com.dravotia.msp.mspproxy.util.JsonUtil;

import net.sf.json.JSONObject;

/**
 * Sends one request straight to the configured server and prints both the raw and the formatted
 * reply.
 */
public class TestMspProxy {
	public static void main(String[] args) {
		MsppClient.init("config/mpclient.conf", "config/log4j.properties");
		
	    testProxy();
	}
	
	public static void testProxy() {
		// The payload matches the one TaTest and WfTest send to Ta.UserInfoService; only the
		// service name differs, so their replies can be compared side by side.
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "getUsersByRoleCodes");
		jsonObj.put("code", "admin");
		jsonObj.put("systemCode", "msp");

		MspMessage retMes = mspReq.requestDirect("Mspp.TestService", jsonObj); 

		System.out.println(retMes.jsonData);
		
		System.out.println(JsonUtil.formatJson(retMes.jsonData));
	}   
}
