/*
 * Checks the JSON that the workflow builders produce. The first test fills one complete-task audit
 * through the fluent WfClientUtil chain and reads each field back from the payload text. The
 * second test shows how the comma-list setters of WfNextStep split their input.
 */
package com.dravotia.msp.client.wf;

import static org.junit.Assert.assertEquals;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class WfPayloadTest {

	/**
	 * Joins each entry as key/type, separated by single spaces, with the outer spaces trimmed,
	 * e.g. "zhangs/user yaner/dept".
	 */
	private static String keys(JSONArray paras) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < paras.size(); i++) {
			JSONObject para = paras.getJSONObject(i);
			sb.append(para.getString("key")).append('/').append(para.getString("type")).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void completeTaskPayloadCarriesTheAuditItsParasAndNextSteps() {
		WfClientUtil wfClientUtil = new WfClientUtil();
		wfClientUtil.addNewCompleteTask()
			.setNodeId("7170")
			.setPassState(WfParaType.PASS_STATE_DISAGREE)
			.setAuditMemo("同意")
			.setOperator("admin")
			.setOperatorName("系统管理员")
			.setExtendPara("notAgreeActiviId", "step1_apply", WfParaType.STRING)
			.addNextStep()
			.setNextActivitiId("step2")
			.setCandidateUser("zhangs", "张三")
			.setReadCandidateDept("yaner", "研发二部")
			.setSmsNotify("请审批", "zhangs,lis");

		JSONArray payload = JSONArray.fromObject(wfClientUtil.toString());
		assertEquals(1, payload.size());
		JSONObject audit = payload.getJSONObject(0);
		assertEquals("7170", audit.getString("nodeId"));
		// PASS_STATE_DISAGREE appears as "1" in the payload.
		assertEquals("1", audit.getString("passState"));
		assertEquals("同意", audit.getString("auditMemo"));
		assertEquals("admin", audit.getString("operator"));
		assertEquals("系统管理员", audit.getString("operatorName"));
		// The test never sets a priority, so this "1" comes from the builder itself.
		assertEquals("1", audit.getString("priority"));
		JSONObject para = audit.getJSONArray("extendPara").getJSONObject(0);
		assertEquals("notAgreeActiviId step1_apply String", para.getString("key") + " " + para.getString("value") + " " + para.getString("type"));

		JSONObject step = audit.getJSONArray("wfNextStep").getJSONObject(0);
		assertEquals("step2", step.getString("nextActivitiId"));
		// A candidate carries its login as the key, its display name as the value, and a type that
		// says user, role or dept.
		assertEquals("张三", step.getJSONArray("selectedCands").getJSONObject(0).getString("value"));
		assertEquals("zhangs/user", keys(step.getJSONArray("selectedCands")));
		assertEquals("yaner/dept", keys(step.getJSONArray("selectedReadCands")));
		JSONObject notify = step.getJSONArray("notify").getJSONObject(0);
		// An SMS notice puts the recipient list in the key, the text in the value, and wfSmsNotify
		// in the type.
		assertEquals("zhangs,lis 请审批 wfSmsNotify", notify.getString("key") + " " + notify.getString("value") + " " + notify.getString("type"));
	}

	@Test
	public void commaListsStopAtTheFirstEmptyItem() {
		// Each list is cut at its first empty item: "a,b," keeps a and b, "r1,,r2" keeps only r1,
		// and ",d1" keeps nothing. Items are not trimmed, and null or "" adds nothing. Users come
		// before roles in selectedCands.
		WfNextStep step = new WfNextStep()
			.setCandidateUserAll("a,b,")
			.setCandidateRoleAll("r1,,r2")
			.setCandidateDeptAll(",d1")
			.setReadCandidateUserAll("u, v")
			.setReadCandidateRoleAll(null)
			.setReadCandidateDeptAll("");
		JSONObject json = JSONObject.fromObject(step);
		assertEquals("a/user b/user r1/role", keys(json.getJSONArray("selectedCands")));
		// The double space is " v" kept whole: "u/user" + separator + " v/user".
		assertEquals("u/user  v/user", keys(json.getJSONArray("selectedReadCands")));
	}
}
