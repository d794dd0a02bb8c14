package com.dravotia.msp.mspproxy;

import com.dravotia.msp.mspproxy.common.ServiceInfoManager;
import com.dravotia.msp.mspproxy.model.ServiceInfo;
import com.dravotia.msp.mspproxy.mpice.License;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.IMspHandler;
import com.dravotia.msp.mspproxy.service.IServiceInfoHandler;
import com.dravotia.msp.mspproxy.service.impl.WfNotifyServiceImpl;
import com.dravotia.msp.mspproxy.util.DataCache;
import com.dravotia.msp.mspproxy.util.IceHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import net.sf.json.JSONObject;

/**
 * The test server's ServiceInfoLoadHandler and the handler of the tests' services. Test.Echo
 * answers status "1", which node ran it, for whom, what it got (its bytes too), the resource points
 * and the saved services of that node; operate "fail" makes it throw and "sync" makes its node push
 * its services, with Test.Synced added, to every resource point.
 */
public class BusServices implements IServiceInfoHandler, IMspHandler {
	/**
	 * Written by handler calls and read by the tests, so a copy-on-write list.
	 */
	static final List<String> saved = new CopyOnWriteArrayList<String>();
	/** payloads this JVM's handler ran, and the resend call-backs it got */
	static final BlockingQueue<String> handled = new LinkedBlockingQueue<String>();
	/**
	 * Tests poll these queues with a timeout, so a missing call-back fails the test instead of
	 * blocking it.
	 */
	static final BlockingQueue<Map<?, ?>> callBacks = new LinkedBlockingQueue<Map<?, ?>>();

	@Override
	public List<ServiceInfo> getAllServiceInfo() {
		// Test.Echo takes its address from the MspService setting. Test.Missing names a class that
		// does not exist, so calls to it answer status -1.
		return Arrays.asList(LoopbackBus.service("Test.Echo", BusServices.class.getName(), IceHelper.getProperty("MspService")),
				LoopbackBus.service("Test.WfNotify", WfNotifyServiceImpl.class.getName(), null),
				LoopbackBus.service("Test.Missing", "com.dravotia.msp.mspproxy.NoSuchHandler", null));
	}

	@Override
	public int saveServiceInfo(ServiceInfo serviceInfo) {
		saved.add(serviceInfo.getServiceId());
		return 1;
	}

	@Override
	public MspMessage exchange(MspMessage message, License lic) {
		handled.add(message.jsonData);
		// Only payloads starting with "{" are parsed. JSON arrays and plain text run with an empty
		// operate.
		String operate = message.jsonData.startsWith("{") ? JSONObject.fromObject(message.jsonData).optString("operate") : "";
		if ("fail".equals(operate)) {
			throw new IllegalStateException("asked to fail");
		}
		if ("sync".equals(operate)) {
			// Works on a copy, so adding Test.Synced leaves this node's own cache as it is until
			// the push arrives.
			Map<String, ServiceInfo> services = new HashMap<String, ServiceInfo>(DataCache.servicesMap);
			services.put("Test.Synced", LoopbackBus.service("Test.Synced", BusServices.class.getName(), null));
			new ServiceInfoManager().syncServicesToAll(services);
		}
		JSONObject ret = new JSONObject();
		ret.put("status", "1");
		ret.put("ranBy", DataCache.myLicense.authCode);
		ret.put("from", lic.authCode);
		ret.put("request", message.jsonData);
		ret.put("respoints", DataCache.respointMap.keySet());
		ret.put("saved", saved);
		// Returns the attachment unchanged as byteData, and the pair {attachment, {7}} as
		// byteDatas, which the tests compare.
		return new MspMessage(ret.toString(), message.byteData, new byte[][] { message.byteData, { 7 } });
	}

	/** the resend call-back */
	public void done(Map<?, ?> retMap) {
		callBacks.add(retMap);
	}
}
