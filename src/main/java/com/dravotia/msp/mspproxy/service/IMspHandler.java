package com.dravotia.msp.mspproxy.service;

import com.dravotia.msp.mspproxy.mpice.License;
import com.dravotia.msp.mspproxy.mpice.MspMessage;

/**
 * Each service class named in ServiceInfo implements this.
 */
public interface IMspHandler {

	/**
	 * 处理交换数据
	 * 
	 * @param message(包括json和byte[])
	 * @param lic
	 * @return
	 */
	public MspMessage exchange(MspMessage message, License lic);

}
