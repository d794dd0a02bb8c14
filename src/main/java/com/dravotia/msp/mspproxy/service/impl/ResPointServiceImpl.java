/*
 * Handles an incoming resource-point exchange: it logs the caller's license, passes the message's
 * JSON to ResPointManager to be added, then answers with a JSON object holding status "1" and the
 * service list built by ServiceInfoManager.
 */
package com.dravotia.msp.mspproxy.service.impl;

import com.dravotia.msp.mspproxy.common.ResPointManager;
import com.dravotia.msp.mspproxy.common.ServiceInfoManager;
import com.dravotia.msp.mspproxy.mpice.License;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.IMspHandler;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 资源ResPoint交换服务
 */
public class ResPointServiceImpl implements IMspHandler {
    private Logger logger = Logger.getLogger(this.getClass());

    @Override
    public MspMessage exchange(MspMessage message, License lic) {
    	
    		if(lic == null) {
    			logger.info("License is null");
    		}
    		else
    		logger.info(String.format("License.authCode:%s, License.config:%s", lic.authCode, lic.config));
        // The resource point is added before the reply is built, so if adding throws, no reply is
        // produced and the exception leaves this method.
        new ResPointManager().addResPoint(message.jsonData);
        //服务端返回给注册端
        MspMessage retMes = new MspMessage();
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("status", "1");
        jsonObj.put("services", new ServiceInfoManager().makeServices().toString());

        retMes.jsonData = jsonObj.toString();

        // Logged at debug level only after the reply is ready, so this line appears only when both
        // earlier steps succeed.
        logger.debug("receive respoint: " + message.jsonData);
        return retMes;
    }
}
