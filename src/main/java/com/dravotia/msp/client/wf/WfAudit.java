/*
 * Holds the data for completing one workflow task: node, pass state, memo, operator details,
 * priority, extra typed parameters and the steps that follow. Setters return this so calls chain,
 * while addNextStep moves the chain onto the new WfNextStep it creates and stores. The defaults
 * equal WfParaType.PASS_STATE_AGREE ("0") and PRIORITY_NOMAL ("1"), so an audit that never sets
 * them is agreed with normal priority.
 */
package com.dravotia.msp.client.wf;

import com.dravotia.msp.mspproxy.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WfAudit implements Serializable {
	
	private static final long serialVersionUID = 1652436326437L;
	
	protected String nodeId;
	protected String passState = "0";
	protected String auditMemo;
	
	protected String operator;
	protected String operatorName;
	protected String operatorOrgCode;
	protected String operatorOrgName;
	
	//紧急程度, 1：普通 4：紧急
	protected String priority="1";
	//额外参数
	protected List<WfPara> extendPara = new ArrayList<WfPara>();
	//下一步骤列表
	protected List<WfNextStep> wfNextStep = new ArrayList<WfNextStep>();
	
	public WfAudit() {
		
	}
	
	/**
	 * Stores the enum's getName text as type, e.g. WfParaType.INTEGER gives "Integer" and DEFAULT
	 * gives an empty string; every call appends, even when the key is already present.
	 */
	public WfAudit setExtendPara(String key,String value,WfParaType wfParaType) {
		WfPara wfpara =  new WfPara();
		wfpara.setKey(key);
		wfpara.setValue(value);
		wfpara.setType(wfParaType.getName());
		this.extendPara.add(wfpara);
		return this;
	}
	
	/**
	 * Returns the new step rather than this, so further chained calls configure that step.
	 */
	public WfNextStep addNextStep() {
		WfNextStep wfNext = new WfNextStep();
		this.wfNextStep.add(wfNext);
		return wfNext;
	}

	@Override
	public String toString() {
		// The whole object, nested steps and parameters included, is rendered by JsonUtil.
		return JsonUtil.toJson(this);
	}
	
	public String getNodeId() {
		return nodeId;
	}

	public WfAudit setNodeId(String nodeId) {
		this.nodeId = nodeId;
		return this;
	}

	public String getPassState() {
		return passState;
	}

	public WfAudit setPassState(String passState) {
		this.passState = passState;
		return this;
	}
	public String getAuditMemo() {
		return auditMemo;
	}
	public WfAudit setAuditMemo(String auditMemo) {
		this.auditMemo = auditMemo;
		return this;
	}
	public String getOperator() {
		return operator;
	}
	public WfAudit setOperator(String operator) {
		this.operator = operator;
		return this;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public WfAudit setOperatorName(String operatorName) {
		this.operatorName = operatorName;
		return this;
	}
	public String getOperatorOrgCode() {
		return operatorOrgCode;
	}
	public WfAudit setOperatorOrgCode(String operatorOrgCode) {
		this.operatorOrgCode = operatorOrgCode;
		return this;
	}
	public String getOperatorOrgName() {
		return operatorOrgName;
	}
	public WfAudit setOperatorOrgName(String operatorOrgName) {
		this.operatorOrgName = operatorOrgName;
		return this;
	}

	public String getPriority() {
		return priority;
	}

	public WfAudit setPriority(String priority) {
		this.priority = priority;
		return this;
	}

	/**
	 * Unlike the other setters, the list setters return void and replace the list outright; after
	 * passing null, later addNextStep or setExtendPara(key, value, type) calls throw
	 * NullPointerException.
	 */
	public List<WfNextStep> getWfNextStep() {
		return wfNextStep;
	}

	public void setWfNextStep(List<WfNextStep> wfNextStep) {
		this.wfNextStep = wfNextStep;
	}

	public List<WfPara> getExtendPara() {
		return extendPara;
	}

	public void setExtendPara(List<WfPara> extendPara) {
		this.extendPara = extendPara;
	}
	

}
