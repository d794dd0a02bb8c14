/*
 * Spreads service metadata between nodes over Ice, with every message carrying
 * DataCache.myLicense. syncServicesToAll pushes DataCache.servicesMap to every point in
 * DataCache.respointMap, starting one thread per point that sends an "updateClient" message
 * through "Mspp.SyncServiceInfo". sendServiceToMsp sends a single ServiceInfo to the central
 * MspService under the method "addServiceToMsp". loadService fills DataCache.servicesMap from a
 * handler class named in the configuration.
 */
package com.dravotia.msp.mspproxy.common;

import com.dravotia.msp.mspproxy.model.ResPoint;
import com.dravotia.msp.mspproxy.model.ServiceInfo;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.mpice.MspServicePrx;
import com.dravotia.msp.mspproxy.mpice.MspServicePrxHelper;
import com.dravotia.msp.mspproxy.service.IServiceInfoHandler;
import com.dravotia.msp.mspproxy.util.DataCache;
import com.dravotia.msp.mspproxy.util.IceHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class ServiceInfoManager{
    private Logger logger=Logger.getLogger(this.getClass());

    /**
     * 同步元数据到各资源点 
     */
    public void syncServicesToAll(Map<String, ServiceInfo> servicesMap){
        // The given map itself becomes the cache, so changes the caller makes to it later show up
        // in later syncs.
        DataCache.servicesMap = servicesMap;
        syncServicesToAll();
    }
    
    public void syncServicesToAll(){
        logger.info(String.format("同步到各资源点 sync serviceinfo to each client,size:%s,data:%s",DataCache.respointMap.size(),DataCache.respointMap.toString()));
        Set<String> keySet = DataCache.respointMap.keySet();
        Iterator<String> iter = keySet.iterator();
        // Returns once every thread has been started; it doesn't wait for any node to answer.
        while(iter.hasNext()){
            String pid = iter.next();
            syncServicesToOne(DataCache.respointMap.get(pid));
        }
    }
    
    public void syncServicesToOne(final ResPoint resPoint){
            // Each node is synced on its own thread, so a slow or dead node does not hold up the
            // rest; its failure is logged there.
            new Thread(new Runnable(){
                @Override
                public void run(){
                    try {
                        String address = resPoint.getAddress();
                        logger.info("同步到指定某个节点 sync serviceinfo to cerntain client："+address);
                        MspServicePrx mspdeal=MspServicePrxHelper.checkedCast(IceHelper.getProxy(address));
                        MspMessage message = new MspMessage();
                        // The payload is built inside the thread, so each node receives
                        // servicesMap as it stands when its thread runs, not as it stood when the
                        // sync was requested.
                        message.jsonData = makeServicesToClient().toString();
                        // The reply is ignored; only an exception marks a failure.
                        mspdeal.exchange("Mspp.SyncServiceInfo", message, DataCache.myLicense);
                    } catch (Exception e) {
                        logger.error("sync serviceinfo to " + resPoint.getAddress() + " failed.",e);
                    }
                }
            }).start();
        
    }
    /**
     * 向MspP服务节点上传本地元数据服务信息
     */
    public void sendServiceToMsp(ServiceInfo si){
        // The message carries si alone; the server adds it and hands it to its ServiceInfoLoadHandler.
        JSONObject jsonObj = new JSONObject();
        // The method field tells the shared "Mspp.SyncServiceInfo" entry which action to take;
        // syncServicesToOne sends "updateClient" to the same entry.
        jsonObj.put("method", "addServiceToMsp");
        jsonObj.put("service", JSONObject.fromObject(si));
        MspMessage message = new MspMessage();
        message.jsonData = jsonObj.toString();
        MspServicePrx mspdeal=MspServicePrxHelper.checkedCast(IceHelper.getProxy(IceHelper.getProperty("MspService")));
        mspdeal.exchange("Mspp.SyncServiceInfo", message, DataCache.myLicense);
    }
    
    private JSONObject makeServicesToClient(){
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("method", "updateClient");
        jsonObj.put("services", makeServices());
        return jsonObj;
    }
    public JSONArray makeServices(){
        // Converts every cached ServiceInfo to a JSON object in the map's iteration order; an
        // empty cache gives an empty array.
        JSONArray jsonArr = new JSONArray();
        Collection<ServiceInfo> services = DataCache.servicesMap.values();
        Iterator<ServiceInfo> iter = services.iterator();
        while(iter.hasNext()){
            ServiceInfo si = iter.next();
            jsonArr.add(JSONObject.fromObject(si));
        }
         
        return jsonArr;
    }

    
    /**
     * 服务端，注册外围服务信息，handler的装载类名由配置项ServiceInfoLoadHandler指定
     */
    public void loadService(){
        String serviceLoadHandler = IceHelper.getProperty("ServiceInfoLoadHandler");
        try {
            logger.info("before update DataCache.servicesMap : "+DataCache.servicesMap.toString());
            // The named class must implement IServiceInfoHandler and have a no-argument
            // constructor. If it can't be found, created or cast, the exception is logged and the
            // cache keeps its earlier contents.
            IServiceInfoHandler serviceInfoHandler = (IServiceInfoHandler) Class.forName(serviceLoadHandler).newInstance();
            List<ServiceInfo> list = serviceInfoHandler.getAllServiceInfo();
            // Entries are merged by serviceId: same-id services are replaced and all others are
            // kept, unlike sendResPointToMspp, which replaces the whole map. A null list adds
            // nothing.
            if(list!=null){
                for(ServiceInfo si:list){
                    DataCache.servicesMap.put(si.getServiceId(), si);
                }
            }
        } catch (Exception e) {
            logger.error("cannot find ServiceInfoLoadHandler class: "+serviceLoadHandler,e);
        }
        logger.info("after update DataCache.servicesMap : "+DataCache.servicesMap.toString());
    }
 
}
