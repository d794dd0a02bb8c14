/*
 * Asks the workflow service, through request, for the image bytes of one instance, passing the
 * instance id inside a stringified content object.
 */
package com.dravotia.msp.mspproxy.test;

import com.dravotia.msp.mspproxy.init.MsppClient;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.MspRequest;

import net.sf.json.JSONObject;

public class TestClient {

	public static void main(String[] args) {
		MsppClient.init("config/mpclient.conf", "config/log4j.properties");
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		JSONObject contentObj = new JSONObject();
		contentObj.put("instId", "832530");
		jsonObj.put("operate", "getWfImageBytes");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.request("Wf.WfClientProxyService", jsonObj);
		// Reports only the size of byteData, or the word null when none came back; the JSON reply
		// is not printed.
		System.out.println("retMes.byteData : " + (retMes.byteData == null ? "null" : retMes.byteData.length));
	}	
}
