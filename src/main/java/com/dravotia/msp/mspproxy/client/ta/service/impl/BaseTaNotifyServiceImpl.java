/*
 * Default authorization notifier: notify only logs the received content and returns null, leaving
 * any real handling to a subclass that overrides it.
 */
package com.dravotia.msp.mspproxy.client.ta.service.impl;

import com.dravotia.msp.mspproxy.client.ta.service.TaNotifyService;

import org.apache.log4j.Logger;

public class BaseTaNotifyServiceImpl implements TaNotifyService{

    private Logger logger = Logger.getLogger(BaseTaNotifyServiceImpl.class);
    
    @Override
    public String notify(String content) {
        logger.info("proxy1000: 认证授权通知接口基础类，收到消息："+content);
        return null;
    }

}
