/*
 * Test subclass that overrides only nodeAfterNotify, printing and logging the content and
 * returning it unchanged; every other event keeps the base log-and-return-null behavior.
 */
package com.dravotia.msp.mspproxy.client.wf.service.impl;

import org.apache.log4j.Logger;

/**
 * proxy client 端流程通知服务接口
 * 
 *  测试用的接口
 * 
 *
 */
public class TestWfService extends BaseWfNotifyServiceImpl {

    private Logger logger = Logger.getLogger(TestWfService.class);
    
    @Override
    public String nodeAfterNotify(String content) {
        System.out.println("TestWfService ---> " + content);
        logger.info(content);
        return content;
    }

}
