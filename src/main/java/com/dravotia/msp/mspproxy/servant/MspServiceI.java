/*
 * Serves Ice exchange calls by sending each message to the handler class that
 * DataCache.servicesMap registers for the service id. A message can arrive inside a resend
 * envelope that holds NeedReSend, ErrorTime and the inner JsonData. exchange unwraps that envelope
 * and passes both the inner and the wrapped message to exchangeHandle. Each failure becomes a JSON
 * reply with status and desc. When NeedReSend is "1", errorHandle increments the envelope's
 * ErrorTime and queues it to MsgUtil.writeFileTask with the "fail" flag.
 */
package com.dravotia.msp.mspproxy.servant;

import Ice.Current;

import com.dravotia.msp.mspproxy.model.ServiceInfo;
import com.dravotia.msp.mspproxy.mpice.License;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.mpice._MspServiceDisp;
import com.dravotia.msp.mspproxy.service.IMspHandler;
import com.dravotia.msp.mspproxy.util.DataCache;
import com.dravotia.msp.mspproxy.util.MsgUtil;
import com.dravotia.msp.mspproxy.util.StringUtil;

import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

import org.apache.log4j.Logger;

public class MspServiceI extends _MspServiceDisp {
	private static final long serialVersionUID = 1L;
	private Logger logger = Logger.getLogger(MspServiceI.class);

	public MspMessage exchange(String serviceId, MspMessage message, License lic, Current __current) {
		// Only a JSON object can be a resend envelope; any other payload is a plain call, checked in
		// exchangeHandle.
		JSONObject infoObj = JSONUtils.mayBeJSON(message.jsonData) && message.jsonData.startsWith("{") ? JSONObject.fromObject(message.jsonData) : new JSONObject();
		String realMsg = "";
		String needReSend = "";
		if(infoObj.containsKey("NeedReSend")){
			needReSend = infoObj.getString("NeedReSend");
		}
		// Any non-empty NeedReSend unwraps the envelope, but only the value "1" later triggers
		// errorHandle; the inner message keeps the outer byteData.
		if(!StringUtil.isNullOrEmpty(needReSend)){
			logger.info("重发标识不为空时，消息体为MspProxy封装后的消息体");
			realMsg = infoObj.getString("JsonData");
			MspMessage realMspMessage = new MspMessage();
			realMspMessage.jsonData = realMsg;
			realMspMessage.byteData = message.byteData;
			return exchangeHandle(serviceId,realMspMessage,lic,__current,needReSend,message);
		}else{
			// A plain call passes null as the envelope; errorHandle runs only when needReSend is
			// "1", so this null never reaches it.
			return exchangeHandle(serviceId,message,lic,__current,needReSend,null);
		}
	}
	
	public MspMessage exchangeHandle(String serviceId,MspMessage message, License lic, Current __current,String needReSend,MspMessage packMspMessage){
		logger.info(String.format("call service [%s] start. from: %s, message: %s",serviceId,lic.authCode,message.jsonData));
		MspMessage retMes = new MspMessage();
		JSONObject jsonObj = new JSONObject();
		// 调用service方法
		MspMessage msg = new MspMessage();
		ServiceInfo si = DataCache.servicesMap.get(serviceId);
		
		// An unknown service id gives status -3; the throw only routes into the catch, which
		// queues the envelope for resend and returns the error reply.
		if (si == null) {
			try{
				String errormsg = String.format("call service [%s] is not exist. from:%s",serviceId,lic.authCode);
				logger.error(errormsg);
				jsonObj.put("status", "-3");
				jsonObj.put("desc", errormsg);
				retMes.jsonData=jsonObj.toString();
				throw new Exception(errormsg);		
			}catch(Exception e){
				if("1".equals(needReSend))
				{
					errorHandle(packMspMessage);
				}
				e.printStackTrace();
				return retMes;
			}
		}
		// 检查message
		String jsonData = message.jsonData;
		// A null jsonData skips this check and goes on to the handler; malformed text gives status
		// -2.
		if (jsonData != null && !JSONUtils.mayBeJSON(jsonData)) {
			try
			{
				logger.error(jsonData+" is not correct json format.");
				jsonObj.put("status", "-2");
				jsonObj.put("desc", jsonData+" is not correct json format.");
				retMes.jsonData=jsonObj.toString();
				throw new Exception(jsonData+" is not correct json format.");
			}catch(Exception e){
				if("1".equals(needReSend))
				{
					errorHandle(packMspMessage);
				}
				e.printStackTrace();
				return retMes;
			}
	    }
		
		String serviceClass = si.getServiceClass();
		try{
			// The handler class is loaded by name and a new instance is created on every call, so
			// it needs a public no-argument constructor.
			IMspHandler iMspHandler = (IMspHandler) Class.forName(serviceClass)
					.newInstance();
			msg = iMspHandler.exchange(message, lic);
		}catch(Exception e){
			logger.error("message.jsonData= " + message.jsonData + " send to MSP server failed.",e);
			jsonObj.put("status", "-1");
			jsonObj.put("desc", e.getMessage());
			retMes.jsonData=jsonObj.toString();
			msg = retMes;
			if("1".equals(needReSend))
			{
				errorHandle(packMspMessage);
			}
			e.printStackTrace();
		}
		logger.debug("call service " + serviceId + " finish.");
		return msg;
	}
	
	public void errorHandle(MspMessage message)
	{
		logger.info("=== 发送信息失败处理 MspServiceI");
		JSONObject infoObj = JSONObject.fromObject(message.jsonData);
		infoObj.getString("JsonData");
		String needReSend = infoObj.getString("NeedReSend");
		String errorTime  = infoObj.getString("ErrorTime");
		// ErrorTime must hold an integer string; for example "2" is stored back as "3", so the
		// cached message records one more failed attempt.
		int times = Integer.valueOf(errorTime)+1;
		infoObj.put("ErrorTime", String.valueOf(times));
		message.jsonData = infoObj.toString();
		logger.info("=== 累加信息发送失败次数:"+times);
		logger.info("=== 发送信息失败处理  开始");	
		
		if("1".equals(needReSend))
		{
			//调用方法，缓存重发标识符（“fail”）、消息内容byte[]、消息内容字符串
			logger.info("=== ice访问目标服务器失败，缓存发送失败的信息");
			logger.info("=== 缓存发送失败的信息     开始");
			logger.info("====== 缓存信息内容 message.jsonData:"+message.jsonData);
			// The envelope, not the inner message, is queued with its byteData, so a later resend
			// sees the updated count.
			MsgUtil.writeFileTask.addTask(message.jsonData, message.byteData,"fail");
			logger.info("=== 缓存发送失败的信息     结束");
		}
		
		logger.info("=== 发送信息失败处理  结束");
	}
}
