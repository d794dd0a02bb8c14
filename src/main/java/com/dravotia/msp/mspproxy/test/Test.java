/*
 * Starts one workflow process through request on Wf.WfClientProxyService and prints both the
 * request text and the reply. The process details go into contentObj, which is turned into a
 * string before being stored under content, so the service receives the nested JSON as text rather
 * than as an object.
 */
package com.dravotia.msp.mspproxy.test;

import com.dravotia.msp.mspproxy.init.MsppClient;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.MspRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class Test {

	public static void main(String[] args) {
		MsppClient.init("config/mpclient.conf", "config/log4j.properties");
		JSONObject contentObj = new JSONObject();
		contentObj.put("dataId", "a8577945-e569-4d41-8a4c-ed93728b6af8");
		contentObj.put("dataType", "testForm");
		contentObj.put("dataExt", "xxxx");
		contentObj.put("initiator", "zhangs");
		contentObj.put("initiatorName", "张三");
		contentObj.put("initiatorOrgCode", "yaner");
		contentObj.put("initiatorOrgName", "研发二部");
		
		contentObj.put("userIp", "203.0.113.2");
		contentObj.put("systemCode", "MSP");
		contentObj.put("priority", "1");
		
		contentObj.put("busiCode", "msptest");
		
		contentObj.put("memo", "msp测试流程信息");
		
		contentObj.put("fromSource", "xxxxxxxxxx");
		contentObj.put("fromCode", "xxxxxxxxxx");
		contentObj.put("fromName", "xxxxxxxxxx");
		contentObj.put("destCode", "xxxxxxxxxx");
		contentObj.put("destName", "xxxxxxxxxx");
		
		// Each extended parameter is a key, a type name and a value, and every value here is given
		// as a string whatever its type: 5 for Integer, true for Boolean and a date-time text for
		// Date.
		JSONArray extendParaArr = new JSONArray();
		JSONObject extendParaObj = new JSONObject();
		extendParaObj.put("key", "applyDays");
		extendParaObj.put("type", "Integer");
		extendParaObj.put("value", "5");
		extendParaArr.add(extendParaObj);
		JSONObject extendParaObj2 = new JSONObject();
		extendParaObj2.put("key", "leaderPass");
		extendParaObj2.put("type", "Boolean");
		extendParaObj2.put("value", "true");
		extendParaArr.add(extendParaObj2);
		JSONObject extendParaObj3 = new JSONObject();
		extendParaObj3.put("key", "startDate");
		extendParaObj3.put("type", "Date");
		extendParaObj3.put("value", "2014-10-26 21:15:24");
		extendParaArr.add(extendParaObj3);
		contentObj.put("extendPara", extendParaArr);
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "startProcess");
		jsonObj.put("content", contentObj.toString());
		// Printed before sending so the exact text on the wire can be compared with the reply.
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.request("Wf.WfClientProxyService", jsonObj);
		System.out.println(retMes.jsonData);
	}	

}
