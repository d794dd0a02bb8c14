/*
 * Collects audits for completing tasks and renders them together: addNewCompleteTask lazily
 * creates the list, appends a new WfAudit for the caller to fill, and marks the type so toString
 * serializes the list.
 */
package com.dravotia.msp.client.wf;

import com.dravotia.msp.mspproxy.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class WfClientUtil {
	private String createType;

	private List<WfAudit> wfAuditList;

	public WfClientUtil() {

	}

	public WfAudit addNewCompleteTask() {
		if (this.wfAuditList == null) {
			this.wfAuditList = new ArrayList<WfAudit>();
		}
		WfAudit wfAudit = new WfAudit();
		this.wfAuditList.add(wfAudit);
		this.createType = "WfAudit";
		return wfAudit;
	}

	@Override
	public String toString() {
		String ret = "";
		// Before the first addNewCompleteTask call createType is unset, so an empty string is
		// returned.
		if ("WfAudit".equals(this.createType)) {
			ret = JsonUtil.toJson(wfAuditList);
		}
		return ret;
	}
	
	
}
