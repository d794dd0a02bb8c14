/*
 * Stand-in for the platform's authorization (Ta.*) and workflow (Wf.*) servers, which are other
 * programs and no part of this project. config/mpserver.conf names it as the server's
 * ServiceInfoLoadHandler, so the manual drivers in mspproxy.test get an answer on this machine:
 * every request answers status "1" with the request it got. It is compiled with the tests, not into
 * the jar.
 */
package platform;

import com.dravotia.msp.mspproxy.model.ServiceInfo;
import com.dravotia.msp.mspproxy.mpice.License;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.IMspHandler;
import com.dravotia.msp.mspproxy.service.IServiceInfoHandler;
import com.dravotia.msp.mspproxy.util.IceHelper;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

public class PlatformStandIn implements IServiceInfoHandler, IMspHandler {

	private static final String[] SERVICE_IDS = { "Wf.WfClientProxyService", "Ta.UserInfoService",
			"Ta.ConfigInfoService", "Ta.MspCommonService", "Ta.BasicInfoService", "Ta.MenuInfoService",
			"Ta.DictInfoService", "Ta.OrgInfoService", "Ta.RightInfoService", "Ta.RoleInfoService" };

	private static final List<ServiceInfo> saved = new ArrayList<ServiceInfo>();

	@Override
	public List<ServiceInfo> getAllServiceInfo() {
		List<ServiceInfo> list = new ArrayList<ServiceInfo>();
		for (String serviceId : SERVICE_IDS) {
			ServiceInfo si = new ServiceInfo();
			si.setServiceId(serviceId);
			si.setServiceClass(PlatformStandIn.class.getName());
			si.setAddress(IceHelper.getProperty("MspService"));
			list.add(si);
		}
		synchronized (saved) {
			list.addAll(saved);
		}
		return list;
	}

	@Override
	public int saveServiceInfo(ServiceInfo serviceInfo) {
		synchronized (saved) {
			saved.add(serviceInfo);
		}
		return 1;
	}

	@Override
	public MspMessage exchange(MspMessage message, License lic) {
		JSONObject ret = new JSONObject();
		ret.put("status", "1");
		ret.put("request", message.jsonData);
		return new MspMessage(ret.toString(), message.byteData, message.byteDatas);
	}
}
