package com.dravotia.msp.client.wf;

import java.io.Serializable;

/**
 * One key/value entry with its type, as the workflow payloads carry them.
 */
public class WfPara implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String key;
	protected String value;
	protected String type;

	/**
	 * All three fields are plain strings. In the payloads, type holds words such as "String",
	 * "user", "dept" or "wfSmsNotify".
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
