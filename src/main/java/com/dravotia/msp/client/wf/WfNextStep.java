/*
 * Describes one following workflow step as handed out by WfAudit.addNextStep: the target activity
 * id, candidates who handle it, candidates who only read it, and notifications to send. Each entry
 * is a WfPara whose key, value and type depend on the list, and each adder appends and returns
 * this, so calls chain on one step. The lists start empty but are public and replaceable;
 * replacing one with null makes its adders throw NullPointerException.
 */
package com.dravotia.msp.client.wf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WfNextStep implements Serializable {

	private static final long serialVersionUID = 5342634634643L;
	//下一步骤的id
	public String nextActivitiId;
	//候选人列表, key为标识, value为名称, type为候选类型
	public List<WfPara> selectedCands = new ArrayList<WfPara>();
	//阅读候选人列表, key为标识, value为名称, type为候选类型
	public List<WfPara> selectedReadCands = new ArrayList<WfPara>();
	//通知列表, key为用户id, value为通知内容, type为通知类型
	public List<WfPara> notify = new ArrayList<WfPara>();
	
	public WfNextStep() {
		
	}
	
	/**
	 * Splits a comma separated id string into USER entries in selectedCands, with keys only and no
	 * name in value. Items are not trimmed, and String.split drops trailing empty items, so
	 * "u1,u2," adds u1 and u2; an empty item at the front or middle ends the call, so "u1,,u2"
	 * adds only u1 and ",u1" adds nothing.
	 */
	public WfNextStep setCandidateUserAll(String userIds) {
		// Null or empty input adds nothing and returns this unchanged.
		if(null != userIds && userIds.length()>0) {
			String[] userArr = userIds.split(",");
			for(String item: userArr) {
				if(null!=item && item.length()>0) {
					WfPara wfPara = new WfPara();
					wfPara.setKey(item);
					wfPara.setType(WfParaType.USER);
					selectedCands.add(wfPara);
				}else {
					return this;
				}
			}
		}else {
			return this;
		}
		return this;
	}

	/**
	 * Same splitting and early stop as setCandidateUserAll, but fills selectedReadCands.
	 */
	public WfNextStep setReadCandidateUserAll(String userIds) {
		if(null != userIds && userIds.length()>0) {
			String[] userArr = userIds.split(",");
			for(String item: userArr) {
				if(null!=item && item.length()>0) {
					WfPara wfPara = new WfPara();
					wfPara.setKey(item);
					wfPara.setType(WfParaType.USER);
					selectedReadCands.add(wfPara);
				}else {
					return this;
				}
			}
		}else {
			return this;
		}
		return this;
	}
	
	/**
	 * Same parsing with ROLE type into selectedCands, e.g. "r1,r2" adds two role entries.
	 */
	public WfNextStep setCandidateRoleAll(String roleCodes) {
		if(null != roleCodes && roleCodes.length()>0) {
			String[] arr = roleCodes.split(",");
			for(String item: arr) {
				if(null!=item && item.length()>0) {
					WfPara wfPara = new WfPara();
					wfPara.setKey(item);
					wfPara.setType(WfParaType.ROLE);
					selectedCands.add(wfPara);
				}else {
					return this;
				}
			}
		}else {
			return this;
		}
		
		return this;
	}

	/**
	 * Read-candidate counterpart of setCandidateRoleAll.
	 */
	public WfNextStep setReadCandidateRoleAll(String roleCodes) {
		if(null != roleCodes && roleCodes.length()>0) {
			String[] arr = roleCodes.split(",");
			for(String item: arr) {
				if(null!=item && item.length()>0) {
					WfPara wfPara = new WfPara();
					wfPara.setKey(item);
					wfPara.setType(WfParaType.ROLE);
					selectedReadCands.add(wfPara);
				}else {
					return this;
				}
			}
		}else {
			return this;
		}
		return this;
	}
	
	/**
	 * Same parsing with DEPT type into selectedCands.
	 */
	public WfNextStep setCandidateDeptAll(String orgCodes) {
		if(null != orgCodes && orgCodes.length()>0) {
			String[] arr = orgCodes.split(",");
			for(String item: arr) {
				if(null!=item && item.length()>0) {
					WfPara wfPara = new WfPara();
					wfPara.setKey(item);
					wfPara.setType(WfParaType.DEPT);
					selectedCands.add(wfPara);
				}else {
					return this;
				}
			}
		}else {
			return this;
		}
		return this;
	}
	
	/**
	 * Read-candidate counterpart of setCandidateDeptAll, filling selectedReadCands.
	 */
	public WfNextStep setReadCandidateDeptAll(String orgCodes) {
		if(null != orgCodes && orgCodes.length()>0) {
			String[] arr = orgCodes.split(",");
			for(String item: arr) {
				if(null!=item && item.length()>0) {
					WfPara wfPara = new WfPara();
					wfPara.setKey(item);
					wfPara.setType(WfParaType.DEPT);
					selectedReadCands.add(wfPara);
				}else {
					return this;
				}
			}
		}else {
			return this;
		}
		return this;
	}
	
	/**
	 * Adds one USER entry with the name in value; nothing is checked or deduplicated, so calling
	 * twice with the same id adds two entries.
	 */
	public WfNextStep setCandidateUser(String userId,String userName) {
			WfPara wfPara = new WfPara();
			wfPara.setKey(userId);
			wfPara.setValue(userName);
			wfPara.setType(WfParaType.USER);
			selectedCands.add(wfPara);
		return this;
	}

	public WfNextStep setReadCandidateUser(String userId,String userName) {
		WfPara wfPara = new WfPara();
		wfPara.setKey(userId);
		wfPara.setValue(userName);
		wfPara.setType(WfParaType.USER);
		selectedReadCands.add(wfPara);
		return this;
	}
	
	/**
	 * The single-entry department and role adders follow setCandidateUser, with DEPT or ROLE as
	 * type and the name in value.
	 */
	public WfNextStep setCandidateDept(String deptCode,String deptName) {
		WfPara wfPara = new WfPara();
		wfPara.setKey(deptCode);
		wfPara.setValue(deptName);
		wfPara.setType(WfParaType.DEPT);
		selectedCands.add(wfPara);
		return this;
	}

	public WfNextStep setReadCandidateDept(String deptCode,String deptName) {
		WfPara wfPara = new WfPara();
		wfPara.setKey(deptCode);
		wfPara.setValue(deptName);
		wfPara.setType(WfParaType.DEPT);
		selectedReadCands.add(wfPara);
		return this;
	}
	
	public WfNextStep setCandidateRole(String roleCode,String roleName) {
		WfPara wfPara = new WfPara();
		wfPara.setKey(roleCode);
		wfPara.setValue(roleName);
		wfPara.setType(WfParaType.ROLE);
		selectedCands.add(wfPara);
		return this;
	}

	public WfNextStep setReadCandidateRole(String roleCode,String roleName) {
		WfPara wfPara = new WfPara();
		wfPara.setKey(roleCode);
		wfPara.setValue(roleName);
		wfPara.setType(WfParaType.ROLE);
		selectedReadCands.add(wfPara);
		return this;
	}

	/**
	 * 可发送多种通知
	 * @param notifyType,取值如 com.dravotia.msp.client.wf.WfParaType.WEBSITE_NOTIFY
	 * @param notifyMsg
	 * @param userIds，如果有多个，使用 A,B,C这样的格式
	 * @return
	 */
	public WfNextStep setNotify(String notifyType,String notifyMsg,String userIds) {
		// Unlike the candidate adders, the user string is stored whole as key and not split, so
		// "A,B,C" becomes one entry; any type string is accepted.
		WfPara wfPara = new WfPara();
		wfPara.setValue(notifyMsg);
		wfPara.setType(notifyType);
		wfPara.setKey(userIds);
		this.notify.add(wfPara);
		return this;
	}
	
	/**
	 * Shortcut for setNotify with WEBSITE_NOTIFY; the SMS, mail and voice variants below differ
	 * only in type.
	 */
	public WfNextStep setWebsiteNotify(String notifyMsg,String userIds) {
		WfPara wfPara = new WfPara();
		wfPara.setValue(notifyMsg);
		wfPara.setType(WfParaType.WEBSITE_NOTIFY);
		wfPara.setKey(userIds);
		this.notify.add(wfPara);
		return this;
	}
	
	public WfNextStep setSmsNotify(String notifyMsg,String userIds) {
		WfPara wfPara = new WfPara();
		wfPara.setValue(notifyMsg);
		wfPara.setType(WfParaType.SMS_NOTIFY);
		wfPara.setKey(userIds);
		this.notify.add(wfPara);
		return this;
	}
	
	public WfNextStep setMailNotify(String notifyMsg,String userIds) {
		WfPara wfPara = new WfPara();
		wfPara.setValue(notifyMsg);
		wfPara.setType(WfParaType.MAIL_NOTIFY);
		wfPara.setKey(userIds);
		this.notify.add(wfPara);
		return this;
	}
	
	public WfNextStep setVoiceNotify(String notifyMsg,String userIds) {
		WfPara wfPara = new WfPara();
		wfPara.setValue(notifyMsg);
		wfPara.setType(WfParaType.VOICE_NOTIFY);
		wfPara.setKey(userIds);
		this.notify.add(wfPara);
		return this;
	}
	
	public WfNextStep setNextActivitiId(String activitiId) {
		this.nextActivitiId = activitiId;
		return this;
	}

	/**
	 * Getters return the live lists, so changes made through them show up in this step.
	 */
	public List<WfPara> getSelectedCands() {
		return selectedCands;
	}

	public void setSelectedCands(List<WfPara> selectedCands) {
		this.selectedCands = selectedCands;
	}

	public List<WfPara> getSelectedReadCands() {
		return selectedReadCands;
	}

	public void setSelectedReadCands(List<WfPara> selectedReadCands) {
		this.selectedReadCands = selectedReadCands;
	}

	public List<WfPara> getNotify() {
		return notify;
	}

	public void setNotify(List<WfPara> notify) {
		this.notify = notify;
	}

	public String getNextActivitiId() {
		return nextActivitiId;
	}
	
	
}
