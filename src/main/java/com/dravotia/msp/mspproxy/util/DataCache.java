/*
 * Holds process-wide static state: a map from service id to ServiceInfo, a map of ResPoint
 * entries, the License that describes this node, and a register-server string. init first builds
 * the license from Ice properties, then registers the fixed built-in services, then runs the
 * ResPointManager and ServiceInfoManager loaders. initForClient does only the first two of those
 * steps. Every property read goes through IceHelper, so IceHelper.initCommunicator must have run
 * first. The maps are plain HashMaps exposed as public statics.
 */
package com.dravotia.msp.mspproxy.util;

import com.dravotia.msp.mspproxy.common.ResPointManager;
import com.dravotia.msp.mspproxy.common.ServiceInfoManager;
import com.dravotia.msp.mspproxy.model.ResPoint;
import com.dravotia.msp.mspproxy.model.ServiceInfo;
import com.dravotia.msp.mspproxy.mpice.License;
import com.dravotia.msp.mspproxy.service.impl.ResPointServiceImpl;
import com.dravotia.msp.mspproxy.service.impl.ServiceInfoServiceImpl;
import com.dravotia.msp.mspproxy.service.impl.TaClientNotifyServiceImpl;
import com.dravotia.msp.mspproxy.service.impl.TestServiceImpl;
import com.dravotia.msp.mspproxy.service.impl.WfClientNotifyServiceImpl;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class DataCache {
	private static Logger logger = Logger.getLogger(DataCache.class);
	public static Map<String, ServiceInfo> servicesMap = new HashMap<String, ServiceInfo>();
	public static Map<String, ResPoint> respointMap = new HashMap<String, ResPoint>();
	/**
	 * Created on the first initMyLicense call and reused afterwards, so later calls overwrite its
	 * fields in place.
	 */
	public static License myLicense = null;

	/**
	 * Set only when the MspService property has more than six space-separated tokens; otherwise it
	 * keeps its previous value.
	 */
	public static String myRegisterServer = null;

	public static void init() {
		try {
			initMyLicense();
			initBaseInterface();

			ResPointManager rpm = new ResPointManager();
			rpm.loadResPoint();

			ServiceInfoManager sim = new ServiceInfoManager();
			sim.loadService();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		logger.info("MspProxy DataCache init finish!");
	}

	public static void initMyLicense() {
		ResPoint rp = new ResPoint();
		String id = IceHelper.getProperty("My.ID");
		String ip = IceHelper.getProperty("My.IP");
		String endpoints = IceHelper.getProperty("MsppAdapter.Endpoints");
		String mspService = IceHelper.getProperty("MspService");
		mspService = mspService.trim();
		// Splits on single spaces, so consecutive spaces produce empty tokens and shift the
		// positions; for "a b c d e f g" the result is "g_e" (token 6, then token 4).
		String[] arr=mspService.split(" ");
		if(arr.length>6)
		{
			myRegisterServer=arr[6]+"_"+arr[4];
		}
		// Keeps only the digits of the endpoint string; for example, "tcp -p 10000" gives "10000".
		String port = endpoints.replaceAll("[^\\d]", "");
		rp.setId(ip + "_" + port + "_" + id);
		rp.setIp(ip);
		rp.setAddress("MspI.MessageService : " + endpoints + " -h " + ip);
		logger.info("ResPoint: " + rp.toString());
		if (myLicense == null) {
			myLicense = new License();
		}
		// The config is the ResPoint serialized as JSON through json-lib, so it carries the id, ip
		// and address set above.
		myLicense.config = JSONObject.fromObject(rp).toString();
		myLicense.authCode = rp.getId();
		logger.info(String.format("myRegisterServer:%s, myLicense.authCode:%s, myLicense.config:%s", myRegisterServer,
				myLicense.authCode, myLicense.config));
	}

	public static void initForClient() {
		initMyLicense();
		initBaseInterface();
	}

	/**
	 * Registers five fixed services keyed by service id; put replaces any entry with the same id,
	 * so calling this again adds no duplicates.
	 */
	public static void initBaseInterface() {
		ServiceInfo ssi = new ServiceInfo();
		ssi.setServiceId("Mspp.SyncServiceInfo");
		ssi.setServiceClass(ServiceInfoServiceImpl.class.getName());
		servicesMap.put(ssi.getServiceId(), ssi);

		ServiceInfo rps = new ServiceInfo();
		rps.setServiceId("Mspp.ResPointService");
		rps.setServiceClass(ResPointServiceImpl.class.getName());
		servicesMap.put(rps.getServiceId(), rps);

		ServiceInfo wfs = new ServiceInfo();
		wfs.setServiceId("Mspp.WfNotifyService");
		wfs.setServiceClass(WfClientNotifyServiceImpl.class.getName());
		servicesMap.put(wfs.getServiceId(), wfs);
		ServiceInfo tas = new ServiceInfo();
		tas.setServiceId("Mspp.TaNotifyService");
		tas.setServiceClass(TaClientNotifyServiceImpl.class.getName());
		servicesMap.put(tas.getServiceId(), tas);

		ServiceInfo tests = new ServiceInfo();
		tests.setServiceId("Mspp.TestService");
		tests.setServiceClass(TestServiceImpl.class.getName());
		servicesMap.put(tests.getServiceId(), tests);
	}
}
