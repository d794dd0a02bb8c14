/*
 * Holds one resource point as three strings (its id, its ip and its service address), with plain
 * getters and setters and a one-line text form.
 */
package com.dravotia.msp.mspproxy.model;

/**
 * 资源点实体类
 */
public class ResPoint {
	/**
	 * 资源点id, 格式为 ip_port_ID
	 */
	private String id;
	/**
	 * 资源点ip
	 */
	private String ip;
	/**
	 * 资源点的服务地址
	 */
	private String address;

	public String toString() {
		return "id:" + id + ",ip:" + ip + ",address:" + address;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
