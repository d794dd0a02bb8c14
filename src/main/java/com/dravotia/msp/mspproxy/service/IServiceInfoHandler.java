/*
 * Declares storage of one service's information, which returns an int, and the loading of every
 * stored service.
 */
package com.dravotia.msp.mspproxy.service;

import com.dravotia.msp.mspproxy.model.ServiceInfo;

import java.util.List;

public interface IServiceInfoHandler {

	/**
	 * 存储服务信息
	 * 
	 * @param serviceInfo
	 * @return
	 */
	public int saveServiceInfo(ServiceInfo serviceInfo);

	/**
	 * 加载所有服务
	 * 
	 * @return
	 */
	public List<ServiceInfo> getAllServiceInfo();

}
