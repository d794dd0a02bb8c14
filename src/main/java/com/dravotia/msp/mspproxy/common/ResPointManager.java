/*
 * Keeps this node registered with the central MSP service and tracks the resource points it knows
 * of. sendResPointToMspp builds a ResPoint from Ice configuration properties and sends it through
 * exchange on "Mspp.ResPointService". When the reply's status is "1", it replaces
 * DataCache.servicesMap with the services in the reply. loadResPoint and addResPoint share
 * respoint.dat, which holds one JSON ResPoint per line: addResPoint appends each new id to the
 * file and to DataCache.respointMap, and loadResPoint reads the file back into that map.
 */
package com.dravotia.msp.mspproxy.common;

import com.dravotia.msp.mspproxy.model.ResPoint;
import com.dravotia.msp.mspproxy.model.ServiceInfo;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.mpice.MspServicePrx;
import com.dravotia.msp.mspproxy.mpice.MspServicePrxHelper;
import com.dravotia.msp.mspproxy.util.DataCache;
import com.dravotia.msp.mspproxy.util.IceHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class ResPointManager{
    private Logger logger=Logger.getLogger(this.getClass());

    
    private String resfile = "../respoint.dat";
    
    /**
     * 向MspP服务节点上传本地节点信息
     */
    public void sendResPointToMspp(){
        
        MspServicePrx mspdeal=MspServicePrxHelper.checkedCast(IceHelper.getProxy(IceHelper.getProperty("MspService")));
        MspMessage message = new MspMessage();
        //发送my节点信息，取回所有节点及接口信息
        ResPoint rp = new ResPoint();
        String id = IceHelper.getProperty("My.ID");
        String ip = IceHelper.getProperty("My.IP");
        String endpoints = IceHelper.getProperty("MsppAdapter.Endpoints");
        String port = endpoints.replaceAll("[^\\d]", "");//正则表达式，提取端口号 ，如 tcp -p 7778 取 7778
        rp.setId(ip+"_"+port+"_"+id);
        rp.setIp(ip);
        rp.setAddress("MspI.MessageService : "+endpoints + " -h " +ip);//定义服务请求的服务地址
        message.jsonData = JSONObject.fromObject(rp).toString();
        logger.info("client ResPointService :"+message.jsonData);
        // The reply's jsonData must be a JSON object with a status field; when the status is "1",
        // it also carries a services array.
        MspMessage retMes = mspdeal.exchange("Mspp.ResPointService", message, DataCache.myLicense);
        JSONObject joRet = JSONObject.fromObject(retMes.jsonData);
        String status = joRet.getString("status");
        logger.info("send data:"+joRet.toString());
        //解析返回的信息，更新本地缓存
        if("1".equals(status)){
            logger.debug("conn to MspProxy success.");
            JSONArray jsonArr = joRet.getJSONArray("services");
            Map<String, ServiceInfo> servicesMap = new HashMap<String, ServiceInfo>();
            
            // An entry that fails to convert is logged and skipped, so one bad entry doesn't drop
            // the rest; a repeated serviceId keeps the last entry.
            for (int i = 0; i < jsonArr.size(); i++) {
                JSONObject jsonObject = jsonArr.getJSONObject(i);
                try {
                    ServiceInfo serviceInfo = (ServiceInfo) JSONObject.toBean(jsonObject,
                            ServiceInfo.class);
                    servicesMap.put(serviceInfo.getServiceId(), serviceInfo);
                } catch (Exception e) {
                    logger.error(jsonObject.toString());
                    e.printStackTrace();
                }
            }
            logger.debug("receive services num: "+jsonArr.size());
            logger.debug("receive services infos: "+jsonArr.toString());
            // The cache is replaced, not merged, so services missing from the reply drop out of
            // it; on any other status the old cache stays as it was.
            DataCache.servicesMap = servicesMap;
        }else{
            logger.error("conn to MspProxy failed. ret message: "+retMes.jsonData);
        }    
    }
    
    
    /**
     * 从文件中加载机器信息
     */
    public void loadResPoint(){
        String loadRespointFromFile = IceHelper.getProperty("loadRespointFromFile");
        logger.info("loadRespointFromFile="+loadRespointFromFile);
        // Only the exact string "true" enables loading; any other value, or no value, leaves
        // DataCache.respointMap untouched.
        if(!"true".equals(loadRespointFromFile)){
            //未配置从文件加载
        	return ;
        }
        /**
         * 从文件中取机器信息
         */
        File f = new File(resfile);
        // A missing file is created empty, along with its parent directory, so the reader below
        // opens an empty file instead of failing.
        if(!f.exists()){
            if(!f.getParentFile().exists()){
                f.getParentFile().mkdirs();
            }
            try {
                f.createNewFile();
            } catch (IOException e) {
                logger.error("create file error. "+resfile,e);
            }
        }
        logger.info("从文件中加载所有资源点,load respoint from file: "+f.getAbsolutePath());
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(f);
            br = new BufferedReader(fr);
            String line = null;
            // Each line must hold one JSON ResPoint. A line that fails to parse ends the loop
            // through the catch, and the points loaded before it are kept. A repeated id keeps the
            // later line.
            while((line=br.readLine())!=null){
                JSONObject jsonObj = JSONObject.fromObject(line);
                ResPoint rp = (ResPoint) JSONObject.toBean(jsonObj, ResPoint.class);
                DataCache.respointMap.put(rp.getId(),rp);
            }
        } catch (Exception e) {
            logger.error("load respoint error.",e);
        } finally{
            try {
                if(br!=null){
                    br.close();
                }
                if(fr!=null){
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
    }

    /**
     * 客户端发现了新的资源点，添加到资源点缓存
     * @param rpJson 资源点的json内容
     */
    public void addResPoint(String rpJson){
        ResPoint rp = (ResPoint) JSONObject.toBean(JSONObject.fromObject(rpJson), ResPoint.class);
        
        FileWriter fw = null;
        
        ResPoint rptemp = DataCache.respointMap.get(rp.getId());
        logger.info(String.format("old resPoint %s : %s",DataCache.respointMap.size(),DataCache.respointMap.toString()));
        
        // An id that is already cached is left as it was: the new content is not stored and
        // nothing is written, so repeated discoveries don't grow the file.
        if(rptemp==null){//若本地存取表里不存在该资源点，则将它加入，并写入文件。
            // The map is updated before the file is written, so if writing fails the point exists
            // only in memory and is absent from what loadResPoint reads back.
            DataCache.respointMap.put(rp.getId(),rp);
            /////写入respoint文件
            File f = new File(resfile);
            if(!f.exists()){
                if(!f.getParentFile().exists()){
                    f.getParentFile().mkdirs();
                }
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    logger.error("create file error. "+resfile,e);
                }
            }
            try {
                // Append mode keeps the earlier lines. Each record ends with a newline so that
                // loadResPoint reads it as one line, which requires rpJson itself to be on a
                // single line.
                fw = new FileWriter(f,true);
                fw.append(rpJson+"\n");
            } catch (Exception e) {
                logger.error("load respoint error.",e);
            } finally{
                try {
                    if(fw!=null){
                        fw.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        logger.info(String.format("after add resPoint %s : %s",DataCache.respointMap.size(),DataCache.respointMap.toString()));
    }
}
