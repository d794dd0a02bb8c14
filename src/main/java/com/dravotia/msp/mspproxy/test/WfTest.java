/*
 * Console checks for the workflow proxy service; main initialises the client and then runs
 * testGetNextNodeUsers. Most checks follow one pattern: fill a content object, serialise it to a
 * string, place it under content beside an operate name, print that request, send it to
 * Wf.WfClientProxyService and print the reply. endProcess and testCompleteTask build their content
 * with WfClientUtil instead, and addExtendPara supplies the extended-parameter array that three
 * checks share. testTa sends its fields at the top level to Ta.UserInfoService.
 */
package com.dravotia.msp.mspproxy.test;

import com.dravotia.msp.client.wf.WfClientUtil;
import com.dravotia.msp.client.wf.WfParaType;
import com.dravotia.msp.mspproxy.init.MsppClient;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.MspRequest;
import com.dravotia.msp.mspproxy.util.JsonUtil;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class WfTest {

	public static void main(String[] args) {
		MsppClient.init("config/mpclient.conf", "config/log4j.properties");
		
		testGetNextNodeUsers();
	}
	
	/**
	 * Sends a callBack for one node on behalf of an operator; the formatted reply is printed after
	 * the raw request text.
	 */
	public static void callBack() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("nodeId", "478");
		contentObj.put("operator", "admin");
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "callBack");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.requestDirect("Wf.WfClientProxyService", jsonObj);
		
		System.out.println(JsonUtil.formatJson(retMes.jsonData));
	}
	
	/**
	 * Unlike the workflow checks, the fields sit directly in the request with no content string,
	 * and only the raw reply is printed.
	 */
	public static void testTa() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "getUsersByRoleCodes");
		jsonObj.put("code", "admin");
		jsonObj.put("systemCode", "msp");

		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj); 

		System.out.println(retMes.jsonData);
	}   

	
	/**
	 * Same shape as callBack, with the reject action and a different node id.
	 */
	public static void reject() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("nodeId", "533");
		contentObj.put("operator", "admin");
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "reject");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.requestDirect("Wf.WfClientProxyService", jsonObj);
		
		System.out.println(JsonUtil.formatJson(retMes.jsonData));
	}
	

	/**
	 * Content comes from WfClientUtil: the chain on addNewCompleteTask sets node, agree state,
	 * memo and operator, and the util's toString gives the text that is printed and then sent.
	 */
	public static void endProcess() {
		WfClientUtil wfClientUtil = new WfClientUtil();
		wfClientUtil.addNewCompleteTask()
			.setNodeId("340")
			.setPassState(WfParaType.PASS_STATE_AGREE)
			.setAuditMemo("测试，审批同意111")
			.setOperator("zhangs")
			.setOperatorName("张三");
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "endProcess");
		System.out.println(wfClientUtil.toString());
		jsonObj.put("content", wfClientUtil.toString());
		MspMessage retMes = mspReq.requestDirect("Wf.WfClientProxyService", jsonObj);
		System.out.println(retMes.jsonData);
	}
	
	/**
	 * Deletes one workflow instance by instId, naming the operator who asks for it.
	 */
	public static void deleteInst() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("instId", "503006");
		contentObj.put("operator", "admin");
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "deleteInst");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.requestDirect("Wf.WfClientProxyService", jsonObj);
		
		System.out.println(JsonUtil.formatJson(retMes.jsonData));
	}
	

	/**
	 * The target here is given by busiCode, initiator and next activity id rather than by a node
	 * id.
	 */
	public static void testGetUnInitNodeUsers() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("busiCode", "_931WorkReport_NZZS_test");
		contentObj.put("initiator", "hzsysadmin");
		contentObj.put("nextActiviId", "step2_zhiduizhangApprove");
		
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "getUnInitNodeUsers");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.requestDirect("Wf.WfClientProxyService", jsonObj);
		
		System.out.println(JsonUtil.formatJson(retMes.jsonData));
	}
	

	public static void testGetWorkingTasks() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("userId", "wangw");
		// rowStart is a number here but pageSize a string, so the content text carries 0 unquoted
		// and "10" quoted; testGetWorkedTasks sends both as strings.
		contentObj.put("rowStart", 0);
		contentObj.put("pageSize", "10");
		// The sort text is passed through as written, two keys each with its own direction.
		contentObj.put("sort", "INST_PRIORITY desc, task_create_time desc");
		
		
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "getWorkingTasks");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.requestDirect("Wf.WfClientProxyService", jsonObj);
		
		System.out.println(JsonUtil.formatJson(retMes.jsonData));
	}
	
	public static void testGetWorkedTasks() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("userId", "admin");
		contentObj.put("rowStart", "0");
		contentObj.put("pageSize", "10");
		
		
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "getWorkedTasks");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.requestDirect("Wf.WfClientProxyService", jsonObj);
		
		System.out.println(JsonUtil.formatJson(retMes.jsonData));
	}
	
	/**
	 * Reuses the busiCode and initiator of testGetUnInitNodeUsers but asks about the step3
	 * activity, with isUnInitNode sent as the string true.
	 */
	public static void testGetNextNodeUsers() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("isUnInitNode", "true");
		contentObj.put("busiCode", "_931WorkReport_NZZS_test");
		contentObj.put("initiator", "hzsysadmin");
		contentObj.put("nextActiviId", "step3_majorZhiduizhangApprove");
		
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "getNextNodeUsers");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.requestDirect("Wf.WfClientProxyService", jsonObj);
		
		System.out.println(JsonUtil.formatJson(retMes.jsonData));
	}
	
	public static void testGetWfImageBytes() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("instId", "30014");
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "getWfImageBytes");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.requestDirect("Wf.WfClientProxyService", jsonObj);
		
		// Prints the length of byteData, or the word null when none came back, in place of the
		// JSON reply.
		System.out.println("retMes.byteData : " + (retMes.byteData == null ? "null" : retMes.byteData.length));
	}
	
	/**
	 * Asks for the parameters of one node, passing a user id alongside it.
	 */
	public static void testGetNodeParameters() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("nodeId", "626");
		contentObj.put("userId", "admin");
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "getNodeParameters");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.requestDirect("Wf.WfClientProxyService", jsonObj);
		
		System.out.println(JsonUtil.formatJson(retMes.jsonData));
	}

	/**
	 * Built like endProcess, plus one extended parameter: key notAgreeActiviId with value
	 * step1_apply, typed WfParaType.STRING.
	 */
	public static void testCompleteTask() {
		WfClientUtil wfClientUtil = new WfClientUtil();
		wfClientUtil.addNewCompleteTask()
			.setNodeId("7170")
			.setPassState(WfParaType.PASS_STATE_AGREE)
			.setAuditMemo("同意111")
			.setOperator("admin")
			.setOperatorName("系统管理员")
			.setExtendPara("notAgreeActiviId", "step1_apply", WfParaType.STRING);
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "completeTask");
		System.out.println(wfClientUtil.toString());
		jsonObj.put("content", wfClientUtil.toString());
		MspMessage retMes = mspReq.requestDirect("Wf.WfClientProxyService", jsonObj);
		System.out.println(retMes.jsonData);
	}
	
	public static void testSetTaskVariables() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("taskId", "27520342");
		contentObj.put("islocal", "false");
		// values takes the array from addExtendPara, so it is nested as JSON inside content before
		// content itself becomes a string.
		contentObj.put("values", addExtendPara());
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "setTaskVariables");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		// Sent with request, as are testSetInstVariables and testGetActiveTaskCandidates; the
		// other workflow checks in this class use requestDirect.
		MspMessage retMes = mspReq.request("Wf.WfClientProxyService", jsonObj);
		System.out.println(retMes.jsonData);
	}
	


	/**
	 * Same as testSetTaskVariables but keyed by an instance id instead of a task id.
	 */
	public static void testSetInstVariables() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("instId", "27509253");
		contentObj.put("islocal", "false");
		contentObj.put("values", addExtendPara());
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "setInstVariables");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.request("Wf.WfClientProxyService", jsonObj);
		System.out.println(retMes.jsonData);
	}
	
	public static void testStartProcess() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("dataId", "aaaaaaaaaaa");
		contentObj.put("dataType", "testForm");
		contentObj.put("dataExt", "xxxx");
		contentObj.put("initiator", "admin");
		
		contentObj.put("userIp", "203.0.113.4");
		contentObj.put("systemCode", "MSP");
		contentObj.put("priority", "1");
		
		contentObj.put("busiCode", "tcms_archive_90_ZS");
		contentObj.put("memo", "zhangs测试");
		// Same action as Test.main, but sent with requestDirect and carrying the two parameters
		// from addExtendPara.
		contentObj.put("extendPara", addExtendPara());
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "startProcess");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		MspMessage retMes = mspReq.requestDirect("Wf.WfClientProxyService", jsonObj);
		System.out.println(retMes.jsonData);
	}
	
	/**
	 * Builds a new two-entry array on each call: userRole typed List with an empty value, and
	 * myTestPara typed String with value sgasgsa.
	 */
	public static JSONArray addExtendPara() {
		JSONArray extendParaArr = new JSONArray();
		JSONObject extendParaObj = new JSONObject();
		extendParaObj.put("key", "userRole");
		extendParaObj.put("type", "List");
		extendParaObj.put("value", "");
		extendParaArr.add(extendParaObj);
		
		JSONObject extendParaObj2 = new JSONObject();
		extendParaObj2.put("key", "myTestPara");
		extendParaObj2.put("type", "String");
		extendParaObj2.put("value", "sgasgsa");
		extendParaArr.add(extendParaObj2);
		
		return extendParaArr;
	}
	
	
	public static void testGetActiveTaskCandidates() {
		JSONObject contentObj = new JSONObject();
		contentObj.put("taskId", "855004");
		contentObj.put("workType", "worked");
		
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("operate", "getActiveTaskCandidates");
		jsonObj.put("content", contentObj.toString());
		System.out.println(jsonObj.toString());
		// Addressed to the name Wf.WfClientProxyService230, not the one the other checks use;
		// workType is the string worked.
		MspMessage retMes = mspReq.request("Wf.WfClientProxyService230", jsonObj);
		System.out.println(retMes.jsonData);
	}
	
}
