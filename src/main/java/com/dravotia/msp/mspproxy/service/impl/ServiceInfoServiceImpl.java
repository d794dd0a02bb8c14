/*
 * Receives messages from the server side and dispatches on the JSON "method" field. "updateClient"
 * replaces the whole service map in DataCache with the services sent, but only when the license
 * authCode contains DataCache.myRegisterServer. "addServiceToMsp" adds one service to that map and
 * hands it to a handler class named in configuration. Any other method changes nothing, and every
 * call that gets past parsing returns the same fixed success reply.
 */
package com.dravotia.msp.mspproxy.service.impl;

import com.dravotia.msp.mspproxy.model.ServiceInfo;
import com.dravotia.msp.mspproxy.mpice.License;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.IMspHandler;
import com.dravotia.msp.mspproxy.service.IServiceInfoHandler;
import com.dravotia.msp.mspproxy.util.DataCache;
import com.dravotia.msp.mspproxy.util.IceHelper;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class ServiceInfoServiceImpl implements IMspHandler {
    private Logger logger = Logger.getLogger(this.getClass());

    @Override
    public MspMessage exchange(MspMessage message, License lic) {
    	
    		if(lic == null) {
    			logger.info("License is null, DataCache.myRegisterServer:"+DataCache.myRegisterServer);
    		}
    		else
    			logger.info(String.format("License.authCode:%s, DataCache.myRegisterServer:%s, License.config:%s", lic.authCode, DataCache.myRegisterServer, lic.config));
        //接收到服务端发来的消息
        String jsonData = message.jsonData;
        JSONObject jsonObj = JSONObject.fromObject(jsonData);
        // getString throws when "method" is absent, so such a message fails here and no reply is
        // built.
        String method = jsonObj.getString("method");

        // The match ignores case, so "UPDATECLIENT" is handled the same as "updateClient".
        if ("updateClient".equalsIgnoreCase(method)) {
        		// This is a substring test, not equality: an authCode "srvA-node1" is accepted
        		// when myRegisterServer is "srvA".
        		if(lic != null && lic.authCode != null && lic.authCode.contains(DataCache.myRegisterServer)) {//如果服务端有本服务端注册的客户端，则可以通知
        			logger.error(String.format("msp001: 客户端接受服务端的资源更新，通知服务端Id:%s, 注册服务端DataCache.myRegisterServer:%s", lic.authCode, DataCache.myRegisterServer));
        			JSONArray jsonArr = jsonObj.getJSONArray("services");
        			updateClient(jsonArr);
        		}
        		else {
        			logger.error(String.format("msp002: 客户端拒绝服务端的资源更新,因此通知不是客户端注册的服务端，通知服务端Id:%s, 注册服务端DataCache.myRegisterServer:%s", lic == null ? null : lic.authCode, DataCache.myRegisterServer));
        		}
        } else if ("addServiceToMsp".equalsIgnoreCase(method)) {
            logger.error("msp003: 添加接口到服务端，客户端Id："+(lic == null ? null : lic.authCode));
        		JSONObject jsonService = jsonObj.getJSONObject("service");
            addServiceToMsp(jsonService);
        }
        //向服务端返回消息
        MspMessage retMes = new MspMessage();
        // The reply is identical for every branch, including rejected updates and unrecognised
        // methods.
        retMes.jsonData = "{status: \"1\", desc: \"更新接口资源信息成功.\"}";
        return retMes;
    }

    /**
     * Builds a new map and assigns it to DataCache.servicesMap only after the loop, so services
     * missing from the array are dropped. An empty array leaves an empty cache. An entry that
     * fails to convert is logged and skipped without stopping the rest. When two entries share a
     * serviceId, the later one wins.
     */
    private void updateClient(JSONArray jsonArr) {
        Map<String, ServiceInfo> servicesMap = new HashMap<String, ServiceInfo>();
        for (int i = 0; i < jsonArr.size(); i++) {
            try {
            		JSONObject jsonObject = jsonArr.getJSONObject(i);
                ServiceInfo serviceInfo = (ServiceInfo)JSONObject.toBean(jsonObject, ServiceInfo.class);
                servicesMap.put(serviceInfo.getServiceId(), serviceInfo);

                logger.info("parse json:" + jsonArr.getJSONObject(i));
            } catch (Exception e) {
                logger.error("parse json error:" + jsonArr.getJSONObject(i));
                e.printStackTrace();
            }
        }
        DataCache.servicesMap = servicesMap;
    }

    /**
     * The service is cached before the handler runs, so it stays in DataCache even when the
     * handler class cannot be loaded or saving fails. Those errors are logged, not thrown.
     */
    private void addServiceToMsp(JSONObject jsonService) {
        ServiceInfo serviceInfo = (ServiceInfo)JSONObject.toBean(jsonService, ServiceInfo.class);
        DataCache.servicesMap.put(serviceInfo.getServiceId(), serviceInfo);

        // Reads the handler class name from configuration and creates a new instance on each call,
        // which needs a public no-argument constructor.
        String serviceLoadHandler = IceHelper.getProperty("ServiceInfoLoadHandler");
        try {
            IServiceInfoHandler serviceInfoHandler = (IServiceInfoHandler) Class.forName(serviceLoadHandler).newInstance();
            serviceInfoHandler.saveServiceInfo(serviceInfo);
        } catch (Exception e) {
            logger.error("cannot find ServiceInfoLoadHandler class: " + serviceLoadHandler, e);
        }
    }
}
