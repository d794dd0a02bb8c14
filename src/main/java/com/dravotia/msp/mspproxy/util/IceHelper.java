/*
 * Keeps one process-wide Ice Communicator and wraps it for reading configuration properties,
 * building proxies and hosting servants on object adapters. initCommunicator must run first; until
 * it succeeds, getProperty, getPropertiesForPrefix and getProxy return null, and hostService and
 * createAdapter do nothing. Services are hosted either singly, from a
 * serviceId.AdapterId/.Endpoints/.Servant property group, or in bulk, by instantiating every class
 * listed under a prefix on one named adapter. Bulk adapters are kept in adapterMap so that
 * deactivateAllAdapter can stop them.
 */
package com.dravotia.msp.mspproxy.util;

import Ice.Communicator;
import Ice.ObjectAdapter;
import Ice.ObjectPrx;
import Ice.Util;

import com.dravotia.msp.mspproxy.mpice.AdapterInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class IceHelper {
	private static Communicator ic = null;
	private static Map<String, ObjectAdapter> adapterMap = new HashMap<String, ObjectAdapter>();
	private static Logger logger = Logger.getLogger(IceHelper.class);

	public static Communicator getIc() {
		return ic;
	}

	public static void initCommunicator(String configPath) {
		// Only the first successful call initializes; later calls are ignored even when they pass
		// a different config path. On failure ic stays null, so a later call can try again.
		if (ic == null) {
			try {
				// The config file is passed as an Ice command-line style option, for example
				// "--Ice.Config=conf/ice.cfg".
				String[] args = new String[] { "--Ice.Config=" + configPath };
				ic = Ice.Util.initialize(args);
				logger.info("Ice initialize success.");
			} catch (Exception ex) {
				logger.error("Ice initialize failed.", ex);
			}
		}
	}

	public static String getProperty(String propkey) {
		String prop = null;
		if (ic != null) {
			prop = ic.getProperties().getProperty(propkey);
		}
		return prop;
	}

	@SuppressWarnings("rawtypes")
	public static Map getPropertiesForPrefix(String prefix) {
		Map properties = null;
		if (ic != null) {
			properties = ic.getProperties().getPropertiesForPrefix(prefix);
		}
		return properties;
	}

	public static void hostService(Ice.Object servant, String adapterId, String endpoints, String serviceId) {
		if (ic != null) {
			// The endpoints are given explicitly rather than read from config, and this adapter is
			// not recorded in adapterMap, so deactivateAllAdapter does not reach it.
			ObjectAdapter adapter = ic.createObjectAdapterWithEndpoints(adapterId, endpoints);
			adapter.add(servant, Util.stringToIdentity(serviceId));
			adapter.activate();
		}
	}

	@SuppressWarnings("unchecked")
	public static void hostServiceInConfigWithEndpoints(String serviceId) {
		// For serviceId "Foo" this reads the keys "Foo.AdapterId", "Foo.Endpoints" and
		// "Foo.Servant" from the properties starting with "Foo".
		Map<String, String> adapterProps = getPropertiesForPrefix(serviceId);
		String adapterId = adapterProps.get(serviceId + ".AdapterId");
		String endpoints = adapterProps.get(serviceId + ".Endpoints");
		String servantClass = adapterProps.get(serviceId + ".Servant");
		try {
			// Class.newInstance needs a public no-argument constructor; the three listed
			// exceptions are only printed, and nothing is hosted.
			Ice.Object servant = (Ice.Object) Class.forName(servantClass).newInstance();
			hostService(servant, adapterId, endpoints, serviceId);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public static AdapterInfo getAdapterInfo(String serviceId) {
		AdapterInfo adapterInfo = new AdapterInfo();
		adapterInfo.setServiceId(serviceId);
		// Keys that are missing in the config leave the matching AdapterInfo fields null.
		Map<String, String> adapterProps = getPropertiesForPrefix(serviceId);
		String adapterId = adapterProps.get(serviceId + ".AdapterId");
		String endpoints = adapterProps.get(serviceId + ".Endpoints");
		String servantClass = adapterProps.get(serviceId + ".Servant");
		adapterInfo.setAdapterId(adapterId);
		adapterInfo.setEndpoints(endpoints);
		adapterInfo.setServantClass(servantClass);
		return adapterInfo;
	}

	/**
	 * 获取客户端要调用远程服务时入参使用的prx代理.
	 * 
	 * @param serviceId
	 * @param ip
	 * @return
	 */
	public static ObjectPrx getObjectPrx(String serviceId, String ip) {
		AdapterInfo adapterInfo = getAdapterInfo(serviceId);
		String property = adapterInfo.getServiceId() + ":" + adapterInfo.getEndpoints() + " -h " + ip;
		ObjectPrx base = ic.stringToProxy(property);
		return base;
	}

	/**
	 * get proxy.
	 * 
	 * @param proxyCode
	 * @return
	 */
	public static ObjectPrx getProxy(String proxyCode) {
		ObjectPrx proxy = null;
		if (ic != null) {
			proxy = ic.stringToProxy(proxyCode);
		}
		return proxy;
	}

	public static void deactivateAllAdapter() {
		// Covers only the adapters that hostServiceInConfig registered.
		for (Map.Entry<String, ObjectAdapter> e : adapterMap.entrySet()) {
			e.getValue().deactivate();
		}
	}

	/**
	 * host the services configured under the given prefix in config file.
	 * 
	 * @param adapterId
	 * @param prefix
	 */
	@SuppressWarnings("unchecked")
	public static void hostServiceInConfig(String adapterId, String prefix) {
		// Each property key under the prefix becomes a servant identity and its value the servant
		// class name; for example, "Mspp.Foo=com.x.FooI" hosts an instance of com.x.FooI as
		// "Mspp.Foo".
		Map<String, String> services = getPropertiesForPrefix(prefix);
		if (services.size() > 0) {
			ObjectAdapter adapter = createAdapter(adapterId);
			// createAdapter returns null when the communicator is missing or adapter creation
			// failed.
			if (adapter == null)
			{
				return;
			}
			// A second call with the same adapterId replaces the earlier map entry.
			adapterMap.put(adapterId, adapter);
			for (Map.Entry<String, String> entry : services.entrySet()) {
				String serviceId = entry.getKey();
				String serviceClass = entry.getValue();
				Ice.Object servant = null;
				try {
					servant = (Ice.Object) Class.forName(serviceClass).newInstance();

					if (servant != null) {
						logger.info("HostService: " + serviceId);
						adapter.add(servant, ic.stringToIdentity(serviceId));
					}
				} catch (Exception e) {
					logger.error("servant init error", e);
				}
			}
			adapter.activate();
		}
	}

	public static ObjectAdapter createAdapter(String adapterId) {
		ObjectAdapter adapter = null;
		if (ic != null) {
			try {
				// Ice's createObjectAdapter takes its endpoints from the adapterId.Endpoints
				// property in the loaded config.
				adapter = ic.createObjectAdapter(adapterId);
				adapter.activate();
			} catch (Exception ex) {
				logger.error("Create Adapter error:" + ex.getMessage(), ex);
			}
		}
		return adapter;
	}

}
