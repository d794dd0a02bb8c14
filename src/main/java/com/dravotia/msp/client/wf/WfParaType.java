/*
 * Enumerates value type names for extra parameters, read through getName by WfAudit.setExtendPara,
 * and carries the string codes for candidate types, priority, pass state and notification types.
 */
package com.dravotia.msp.client.wf;

public enum WfParaType {

	BOOLEAN("Boolean"), INTEGER("Integer"), LONG("Long"), DOUBLE("Double"), FLOAT("Float"), DATE(
			"Date"), STRING("String"),DEFAULT("");
	
	public static String USER="user";
	public static String DEPT="dept";
	public static String ROLE="role";
	public static String PRIORITY_NOMAL="1";
	public static String PRIORITY_URGENCY="4";
	
	public static String PASS_STATE_AGREE="0";
	public static String PASS_STATE_DISAGREE="1";

	/**
	 * 通知类型
	 */
	public static String WEBSITE_NOTIFY="wfWebsiteNotify";
	public static String SMS_NOTIFY="wfSmsNotify";
	public static String MAIL_NOTIFY="wfMailNotify";
	public static String VOICE_NOTIFY="wfVoiceNotify";
	private String desc;
	
	public String getName() {
		return name;
	}
	/**
	 * Enum constants are single shared instances, so changing a name here changes it for every
	 * later use of that constant.
	 */
	public void setName(String name) {
		this.name = name;
	}
	String name;
	WfParaType(String name){
		this.name = name;
		this.desc = "PRIORITY_开头的为紧急程度(1：普通，4：紧急); PASS_STATE_开头的为审批是否同意（0：同意，1：不同意）";
	}
	
}
