/*
 * Console checks that send JSON commands to Ta and Mspp service names and print the replies. main
 * calls MsppClient.init with the client and log4j config paths before any request, then runs
 * testTa. Each check builds a fresh MspRequest and a JSONObject whose operate field names the
 * action, sends it with requestDirect and reads the reply text from jsonData. testSeq alone parses
 * the reply and collects summary lines before printing them.
 */
package com.dravotia.msp.mspproxy.test;

import com.dravotia.msp.mspproxy.init.MsppClient;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.MspRequest;
import com.dravotia.msp.mspproxy.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

public class TaTest {
	public static void main(String[] args) {
		MsppClient.init("config/mpclient.conf", "config/log4j.properties");
		
	    testTa();
	}
	
	/**
	 * Sends a menu record placed under a parent code and system code, then prints the reply twice,
	 * raw and then through JsonUtil.formatJson.
	 */
	public static void testAddMenu() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "saveOrupdate");
		jsonObj.put("menuName", "李四測試1935");   
		jsonObj.put("menuCode", "ls11111"); 
		jsonObj.put("parentCode", "authorizeMangager"); 
		jsonObj.put("menuUrl", "ceshilisi"); 
		jsonObj.put("systemCode", "msp"); 

		MspMessage retMes = mspReq.requestDirect("Ta.MenuInfoService", jsonObj); 

		System.out.println("======>" + retMes.jsonData);
		
		System.out.println(JsonUtil.formatJson(retMes.jsonData));
	}
	
	public static void testSeq() {
		MspRequest mspReq = new MspRequest();
		
		String rules = 
			"线索初查规则,单独实施记录信息查询规则,记录信息协查规则,情报专题规则,关注人员规则,紧急警情处置规则,查询服务规则,外籍港澳台籍人员审批规则,呈请执行技术侦查措施报告书规则," +
			"呈请立线侦查报告书规则,立线侦查采取技术侦查措施审批表规则,科级以上公职人员审批规则,人员档案规则,刑事案件主办规则,刑事案件协作规则,情报案件规则";
		
		// After this assignment the comma split yields one element, so the loop runs once and its
		// summary reads 1, the rule, a colon and the result.
		rules = "线索初查规则";
		
    	String[] ruleArr = rules.split(",");
    	
    	List<String> list = new ArrayList<String>();
    	int i = 0;
		for(String rule : ruleArr) {
			i++;
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("operate", "generateBusiEncodingNumber");
			jsonObj.put("defineCode", rule);
			jsonObj.put("orgId", "000");
			jsonObj.put("loginName", "admin");
			jsonObj.put("clientIp", "10.32.18.29");
			jsonObj.put("loginType", "basic");
			
			MspMessage retMes = mspReq.requestDirect("Ta.BasicInfoService", jsonObj); 
			// The reply text must parse as a JSON object for the getString call below to run.
			JSONObject retobj = JSONObject.fromObject(retMes.jsonData);

			String result = retobj.getString("result");
			// When result is null or empty the whole raw reply stands in, so the summary line
			// still shows what came back.
			if (result == null || result.length() < 1) {
				result = retMes.jsonData;
			}
			
			String outStr = i + " " + rule + ":" + result;
			System.out.println(retobj.toString());
			list.add(outStr);
		}
		
		// Summaries wait in list until every reply has been printed, so they appear together below
		// this separator rather than mixed in with the per-call output.
		System.out.println("--------------------------------");
		for(String str : list) {
			System.out.println(str);
		}
		
	}
	
	/**
	 * Sends the operate field alone, with no other parameters, and prints the parsed reply.
	 */
	public static void testSeqReset() {
		MspRequest mspReq = new MspRequest();

		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "resetSequence");
		
		MspMessage retMes = mspReq.requestDirect("Ta.BasicInfoService", jsonObj); 
		JSONObject retobj = JSONObject.fromObject(retMes.jsonData);
		
		System.out.println(retobj.toString());
	}
	
	public static void testTa() {
		// The no-argument constructor sends to the server that the MspService setting names.
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "getUsersByRoleCodes");
		jsonObj.put("code", "admin");
		jsonObj.put("systemCode", "msp");

		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj); 

		System.out.println(retMes.jsonData);
		
		System.out.println(JsonUtil.formatJson(retMes.jsonData));
	}   

	/**
	 * Same payload as testTa, addressed to the Mspp.TaNotifyService name instead.
	 */
	public static void test() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "getUsersByRoleCodes");
		jsonObj.put("code", "admin");
		jsonObj.put("systemCode", "msp");

		MspMessage retMes = mspReq.requestDirect("Mspp.TaNotifyService", jsonObj); 

		System.out.println(retMes.jsonData);
		
		System.out.println(JsonUtil.formatJson(retMes.jsonData));
	}   
}
