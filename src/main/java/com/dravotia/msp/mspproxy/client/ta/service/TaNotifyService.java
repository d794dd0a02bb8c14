package com.dravotia.msp.mspproxy.client.ta.service;

/**
 * 权限控制通知接口， 由权限管理负责人扩展
 * 
 *
 */
public interface TaNotifyService {
    
    /**
     * 授权通知接口 ，可放入回调中，可放入待办中
     * 
     * 做扩展时需要注意性能问题
     * 
     * @param content json格式的授权内容
     * @return json格式返回值
     */
    public String notify(String content);

}
