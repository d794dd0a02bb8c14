/*
 * Holds one service's id, address, description, service type and the names of its request and
 * response formats as plain string properties with getters, setters and a readable toString. No
 * field is checked or defaulted, so any of them may be null.
 */
package com.dravotia.msp.mspproxy.model;

/**
 * 服务信息实体类
 */
public class ServiceInfo {
	/**
	 * 服务id
	 */
	private String serviceId;
	/**
	 * 服务地址
	 */
	private String address;

	/**
	 * 描述
	 */
	private String description;

	/**
	 * 服务类型
	 */
	private String serviceClass;

	/**
	 * 请求参数的格式名
	 */
	private String paramFormat;

	/**
	 * 服务返回的数据格式名
	 */
	private String returnFormat;

	/**
	 * Builds comma-separated name:value pairs in a fixed order, and null fields print as the text
	 * "null", e.g. id "s1" with nothing else set starts
	 * serviceId:s1,address:null,paramFormat:null.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("serviceId").append(":").append(serviceId);
		sb.append(",address").append(":").append(address);
		sb.append(",paramFormat").append(":").append(paramFormat);
		sb.append(",description").append(":").append(description);
		sb.append(",serviceClass").append(":").append(serviceClass);
		sb.append(",paramFormat").append(":").append(paramFormat);
		sb.append(",returnFormat").append(":").append(returnFormat);
		return sb.toString();
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getServiceClass() {
		return serviceClass;
	}

	public void setServiceClass(String serviceClass) {
		this.serviceClass = serviceClass;
	}

	public String getParamFormat() {
		return paramFormat;
	}

	public void setParamFormat(String paramFormat) {
		this.paramFormat = paramFormat;
	}

	public String getReturnFormat() {
		return returnFormat;
	}

	public void setReturnFormat(String returnFormat) {
		this.returnFormat = returnFormat;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
