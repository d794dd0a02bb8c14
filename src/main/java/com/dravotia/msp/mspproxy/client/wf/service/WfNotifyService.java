package com.dravotia.msp.mspproxy.client.wf.service;

/**
 * 流程通知接口， 由流程管理负责人扩展
 * 
 *
 */
public interface WfNotifyService {
    
    /**
     * 流程结束的通知 ，可放入回调中，可放入待办中
     * 
     * 做扩展时需要注意性能问题
     * 
     * @param content json格式的流程内容
     * @return json格式返回值
     */
    public String endWorkFlow(String content);

    /**
     * 流程开始的通知 ，可放入回调中，可放入待办中
     * 
     * 做扩展时需要注意性能问题
     * 
     * @param content json格式的流程内容
     * @return json格式返回值
     */
    public String startWorkFlow(String content);

    /**
     * 环节执行后的通知 ，可放入回调中，可放入待办中
     * 
     * 做扩展时需要注意性能问题
     * 
     * @param content json格式的流程内容
     * @return json格式返回值
     */
    public String nodeAfterNotify(String content);

    /**
     * 环节执行前的通知 ，可放入回调中，可放入待办中
     * 
     * 做扩展时需要注意性能问题
     * 
     * @param content json格式的流程内容
     * @return json格式返回值
     */
    public String nodePreNotify(String content);
    
    /**
     * 其他需要通知的内容
     * 
     * 做扩展时需要注意性能问题
     * 
     * @param content json格式的流程内容
     * @return json格式返回值
     */
    public String otherNotify(String content);
}
