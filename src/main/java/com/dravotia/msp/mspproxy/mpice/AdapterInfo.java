/*
 * Plain holder for one adapter's settings: a service id, an adapter id, two endpoint strings and a
 * servant class name, each stored and returned unchanged through its getter and setter.
 */
package com.dravotia.msp.mspproxy.mpice;

public class AdapterInfo {
	
	private String serviceId;
	private String adapterId;
	private String endpoints;
	/**
	 * Set independently of endpoints; nothing in this class derives one value from the other.
	 */
	private String endpointsForClient;

	private String servantClass;
	
	
	
	public String getEndpointsForClient() {
		return endpointsForClient;
	}
	public void setEndpointsForClient(String endpointsForClient) {
		this.endpointsForClient = endpointsForClient;
	}
	public String getServiceId() {
		return serviceId;
	}
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	public String getAdapterId() {
		return adapterId;
	}
	public void setAdapterId(String adapterId) {
		this.adapterId = adapterId;
	}
	public String getEndpoints() {
		return endpoints;
	}
	public void setEndpoints(String endpoints) {
		this.endpoints = endpoints;
	}
	public String getServantClass() {
		return servantClass;
	}
	public void setServantClass(String servantClass) {
		this.servantClass = servantClass;
	}
	

}
