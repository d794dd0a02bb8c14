/*
 * Starts the server side: optional log4j setup, then the ice communicator from the config path, a
 * three-second pause, hosting "MspI" on "MsppAdapter" and DataCache.init. addServiceInfo lets a
 * caller put a ServiceInfo into the shared DataCache.servicesMap, keyed by its serviceId.
 */
package com.dravotia.msp.mspproxy.init;

import com.dravotia.msp.mspproxy.model.ServiceInfo;
import com.dravotia.msp.mspproxy.util.DataCache;
import com.dravotia.msp.mspproxy.util.IceHelper;

import org.apache.log4j.PropertyConfigurator;

/**
 * mmsp服务端初始化类
 */
public class MsppServer {
	
	
	/**
	 * 初始化mmsp服务端
	 * @param icefile ice配置文件
	 * @param logfile 日志配置文件
	 */
	public static void init(String icefile,String logfile){
		System.out.println(String.format(">>>>>>>>>>> MsppServer init start,icefile=%s,logfile=%s", icefile,logfile));
		PropertyConfigurator.configure(logfile);
		init(icefile);
		System.out.println(">>>>>>>>>>> MsppServer init end..........");
	}
	
	/**
	 * 初始化mmsp服务端
	 * @param icefile ice配置文件
	 */
	public static void init(String icefile){
		//初始化ice通信器
		IceHelper.initCommunicator(icefile);
		//暂停三秒，等待ice通信器初始化成功
		try{
			// A fixed delay, not a readiness check; an interrupt only prints a trace and setup
			// continues.
			Thread.sleep(3000);
		}catch(InterruptedException ex){
			ex.printStackTrace();
		}
		//寄宿mmsp服务
		IceHelper.hostServiceInConfig("MsppAdapter", "MspI");
		//初始化缓存数据
		DataCache.init();
	}
	
	
	
	/**
	 * 手动将对象加入内存
	 * 
	 * @param si
	 */
	public static void addServiceInfo(ServiceInfo si) {
		// A null si fails with NullPointerException before anything is stored.
		DataCache.servicesMap.put(si.getServiceId(), si);
	}
	
	
	/**
	 * With no arguments the default paths under config/ are used; otherwise the first argument is
	 * passed as both paths.
	 */
	public static void main(String[] args) throws Exception {
		if(args == null || args.length ==0)
			init("config/mpserver.conf", "config/log4j.properties");
		else
			init(args[0],args[0]);
	}
	
}
