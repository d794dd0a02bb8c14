/*
 * Default workflow notifier: each of the five callbacks only logs the content, prefixed with a
 * label naming the event, and returns null. A subclass can override just the events it handles, as
 * TestWfService does for nodeAfterNotify.
 */
package com.dravotia.msp.mspproxy.client.wf.service.impl;

import com.dravotia.msp.mspproxy.client.wf.service.WfNotifyService;

import org.apache.log4j.Logger;

/**
 * proxy client 端流程通知服务接口
 * 由流程负责人扩展
 * 
 *
 */
public class BaseWfNotifyServiceImpl implements WfNotifyService {

    /**
     * Private, so a subclass that declares its own logger does not change where these messages are
     * logged.
     */
    private Logger logger = Logger.getLogger(BaseWfNotifyServiceImpl.class);
    
    @Override
    public String endWorkFlow(String content) {
        logger.info("流程结束的通知>>>" + content);
        return null;
    }

    @Override
    public String startWorkFlow(String content) {
        logger.info("流程开始的通知>>>" + content);
        return null;
    }

    @Override
    public String nodeAfterNotify(String content) {
        logger.info("环节执行后的通知>>>" + content);
        return null;
    }

    @Override
    public String nodePreNotify(String content) {
        logger.info("环节执行前的通知>>>" + content);
        return null;
    }

    @Override
    public String otherNotify(String content) {
        logger.info("其他通知接口>>>" + content);
        return null;
    }



}
