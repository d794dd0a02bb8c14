/*
 * Sends MSP messages to remote services through Ice proxies, either on the calling thread or on a
 * new thread, and replays stored failed messages. Each instance builds a default proxy, mspdeal,
 * in its constructor. Most request methods look up a proxy for the service in
 * DataCache.servicesMap on each call and fall back to that default. The fault-tolerant overloads
 * first wrap the caller's JSON with packNewJsonData, adding a message id, service id, creation
 * time, resend flag and callback names. reSendRequest reads those wrapped lines back, sends them
 * again, passes each request and reply to a callback found by reflection, then replaces the file
 * with MsgUtil's temp file, using the static MsgUtil.isTemp and stopWrite strings as flags.
 */
package com.dravotia.msp.mspproxy.service;

import com.dravotia.msp.mspproxy.model.ServiceInfo;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.mpice.MspServicePrx;
import com.dravotia.msp.mspproxy.mpice.MspServicePrxHelper;
import com.dravotia.msp.mspproxy.servant.MspServiceI;
import com.dravotia.msp.mspproxy.util.DataCache;
import com.dravotia.msp.mspproxy.util.FileUtil;
import com.dravotia.msp.mspproxy.util.IceHelper;
import com.dravotia.msp.mspproxy.util.MsgUtil;
import com.dravotia.msp.mspproxy.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

import org.apache.log4j.Logger;

public class MspRequest {

	private Logger logger = Logger.getLogger(MspRequest.class);
	/**
	 * The default proxy, set once by whichever constructor ran. It is the fallback when a service
	 * lookup fails, and it is the only proxy requestDirect uses.
	 */
	private MspServicePrx mspdeal;

	/**
	 * Looks the proxy up by serviceId in DataCache.servicesMap. When the id is unknown or its
	 * address is empty, it only logs and returns the constructor's proxy, mspdeal, which it never
	 * changes, so calls on one instance and on several threads do not cross.
	 */
	private MspServicePrx createMspdeal(String serviceId) {

		ServiceInfo si = DataCache.servicesMap.get(serviceId);
		if(si == null){
			logger.error(String.format("request serviceId is not exists, serviceId:%s, DataCache.servicesMap=%s", serviceId, DataCache.servicesMap.toString()));
			return mspdeal;
		}
		String address = si.getAddress();
		if (address == null || address.length() == 0) {
			logger.error(String.format("request serviceId = %s, address is null or empty! DataCache.servicesMap=%s", serviceId, DataCache.servicesMap.toString()));
			return mspdeal;
		}

		logger.info(String.format("request serviceId = %s, address = %s", serviceId, address));
		// checkedCast asks the remote object whether it supports the MspService interface, so
		// every request that goes through here makes an extra round trip to look up the proxy.
		return MspServicePrxHelper.checkedCast(IceHelper.getProxy(address));

	}

	/**
	 * Used for wrapped messages only. message.jsonData is the envelope from packNewJsonData, or
	 * "{}" for a message with no jsonData, which has no NeedReSend and so is never kept. errorHandle
	 * runs on a lookup failure or a null proxy only when NeedReSend is "1"; on a lookup failure the
	 * constructor's proxy is returned, as in createMspdeal(serviceId). If building the proxy
	 * throws, errorHandle always runs and the error is rethrown carrying only its message text.
	 */
	private MspServicePrx createMspdeal(String serviceId, MspMessage message) {
				
		JSONObject infoObj = JSONObject.fromObject(message.jsonData);
		// optString returns "" when the key is absent, so a message without the flag never reaches
		// errorHandle on the lookup-failure paths.
		String needReSend = infoObj.optString("NeedReSend");		
		ServiceInfo si = DataCache.servicesMap.get(serviceId);
		if(si == null){
				logger.error(String.format("request serviceId is not exists, serviceId:%s, DataCache.servicesMap=%s", serviceId, DataCache.servicesMap.toString()));
				if("1".equals(needReSend)){	
					MspServiceI mspServiceI = new MspServiceI();
					mspServiceI.errorHandle(message);
				}
			return mspdeal;
			}
		String address = si.getAddress();
		if (address == null || address.length() == 0) {
			logger.error(String.format("request serviceId = %s, address is null or empty! DataCache.servicesMap=%s", serviceId, DataCache.servicesMap.toString()));
			if("1".equals(needReSend)){	
				MspServiceI mspServiceI = new MspServiceI();
				mspServiceI.errorHandle(message);
			}
			return mspdeal;
		}

		logger.info(String.format("request serviceId = %s, address = %s", serviceId, address));
		try {
		    MspServicePrx prx = MspServicePrxHelper.checkedCast(IceHelper.getProxy(address));
			if(prx == null&&"1".equals(needReSend)){
				logger.error("------   request mspdeal is null");
				MspServiceI mspServiceI = new MspServiceI();
				mspServiceI.errorHandle(message);			
			}
			return prx;
		} catch (Throwable t) {
			logger.error("------  get request mspdeal error");
			MspServiceI mspServiceI = new MspServiceI();
			mspServiceI.errorHandle(message);
			throw new RuntimeException(t.getMessage());
	
		}	

	}

	/**
	 * Reads the proxy string from the Ice property "MspService".
	 */
	public MspRequest() {
		String mspservice = IceHelper.getProperty("MspService");
		logger.info("request address: " + mspservice);
		mspdeal = MspServicePrxHelper.checkedCast(IceHelper.getProxy(mspservice));
	}

	/**
	 * Takes a complete Ice proxy string. Null or empty input is rejected before any Ice call.
	 */
	public MspRequest(String serviceString) {

		if (serviceString == null || serviceString.length() < 1) {

			throw new RuntimeException("input string is null or empty!");
		}

		logger.debug("request address: " + serviceString);
		mspdeal = MspServicePrxHelper.checkedCast(IceHelper.getProxy(serviceString));

	}

	public MspRequest(String ip, String port) {

		if (ip == null || ip.length() < 1) {

			throw new RuntimeException("input string ip is null or empty!");
		}
		if (port == null || port.length() < 1) {

			throw new RuntimeException("input string port is null or empty!");
		}

		String serviceString = "MspI.MessageService : tcp -p " + port + " -h " + ip;

		logger.debug("request address: " + serviceString);
		mspdeal = MspServicePrxHelper.checkedCast(IceHelper.getProxy(serviceString));

	}

	/**
	 * 同步Request，无容错机制的request请求方法
	 * 
	 * @param serviceId
	 * @param message
	 * @return
	 */

	public MspMessage request(String serviceId, MspMessage message) {

		logger.info("=== 原请求方式");
		// 验证json是否合法
		String jsonData = message.jsonData;
		// A null jsonData skips the check and is sent unchanged, for example a message that
		// carries only byteData.
		if (jsonData != null && !JSONUtils.mayBeJSON(jsonData)) {
			throw new JSONException(jsonData + " is not correct json format.");
		}
		// The proxy is looked up again on every call, so changes to servicesMap take effect on the
		// next request. The license from DataCache goes with every exchange.
		return createMspdeal(serviceId).exchange(serviceId, message, DataCache.myLicense);
	}

	/**
	 * 是否需要重新发送的的参数需要放在JsonData中，否则不生效 仅适用与与MSP不容错请求
	 * 
	 * @param serviceId
	 * @param jsonObj
	 * @return
	 */
	public MspMessage request(String serviceId, JSONObject jsonObj) {

		MspMessage mspMessage = new MspMessage();
		// There is no format check here, because the text is produced by JSONObject.toString.
		mspMessage.jsonData = jsonObj.toString();

		return createMspdeal(serviceId).exchange(serviceId, mspMessage, DataCache.myLicense);
	}

	/**
	 * 是否需要重新发送的的参数需要放在JsonData中，否则不生效 仅适用与与MSP不容错请求
	 * 
	 * @param serviceId
	 * @param jsonArr
	 * @return
	 */
	public MspMessage request(String serviceId, JSONArray jsonArr) {

		MspMessage mspMessage = new MspMessage();
		mspMessage.jsonData = jsonArr.toString();

		return createMspdeal(serviceId).exchange(serviceId, mspMessage, DataCache.myLicense);
	}

	/**
	 * 异步Request,无容错机制的request请求方法 ，是否需要重新发送的的参数需要放在JsonData中，否则不生效  仅适用与与MSP不容错请求
	 * 
	 * @param serviceId
	 * @param message
	 */

	public void requestAsync(final String serviceId, final MspMessage message) {

		// Validation and send errors are thrown on the new thread and never reach the caller.
		new Thread(new Runnable() {
			@Override
			public void run() {

				String jsonData = message.jsonData;
				if (jsonData != null && !JSONUtils.mayBeJSON(jsonData)) {
					throw new JSONException(jsonData + " is not correct json format.");
				}
				createMspdeal(serviceId).exchange(serviceId, message, DataCache.myLicense);
			}
		}).start();
	}

	/**
	 * 异步Request，无容错机制的request请求方法 是否需要重新发送的的参数需要放在JsonData中，否则不生效  仅适用与与MSP不容错请求
	 * 
	 * @param serviceId
	 * @param jsonObj
	 */
	public void requestAsync(final String serviceId, final JSONObject jsonObj) {

		// Each call starts its own new thread and discards the reply. Any exception stays on that
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {

				MspMessage mspMessage = new MspMessage();

				mspMessage.jsonData = jsonObj.toString();

				createMspdeal(serviceId).exchange(serviceId, mspMessage, DataCache.myLicense);
			}
		}).start();
	}

	public void requestAsync(final String serviceId, final JSONArray jsonArr) {

		new Thread(new Runnable() {
			@Override
			public void run() {

				MspMessage mspMessage = new MspMessage();
				mspMessage.jsonData = jsonArr.toString();

				createMspdeal(serviceId).exchange(serviceId, mspMessage, DataCache.myLicense);
			}
		}).start();
	}

	/**
	 * 同步 直接调用MSP request方法 ，不重新创建Mspdeal，直接使用成员变量mspdeal。
	 * 
	 * @param serviceId
	 * @param jsonObj
	 * @return
	 */
	public MspMessage requestDirect(String serviceId, JSONObject jsonObj) {
		MspMessage mspMessage = new MspMessage();
		mspMessage.jsonData = jsonObj.toString();

		logger.info(String.format("request serviceId = %s, param = %s", serviceId, mspMessage.jsonData));
		// serviceId is still passed to exchange, but it does not pick the proxy. Every
		// requestDirect call goes to the constructor's endpoint.
		return mspdeal.exchange(serviceId, mspMessage, DataCache.myLicense);

	}
	/**
	 * ICE容错机制request请求方式 容错请求，及回调
	 * 
	 * @param serviceId
	 * @param mspMessage
	 * @param needReSend
	 * @param callBackClass
	 * @param callBackMethod
	 * @return
	 */
	public MspMessage request(String serviceId, MspMessage mspMessage, String needReSend, String callBackClass, String callBackMethod) {
		logger.info("=== 新请求方式");

		// 验证json是否合法
		String jsonData = mspMessage.jsonData;
		// This overwrites the caller's message.jsonData with the envelope. Sending the same
		// MspMessage again would wrap the envelope a second time.
		mspMessage.jsonData = packNewJsonData(serviceId, jsonData, needReSend, callBackClass, callBackMethod);
		
		// The two-argument lookup is used so that a failed lookup can hand the wrapped message to
		// errorHandle when NeedReSend is "1".
		MspMessage retMessage = createMspdeal(serviceId,mspMessage).exchange(serviceId, mspMessage, DataCache.myLicense);

		return retMessage;
	}

	public MspMessage request(String serviceId, JSONObject jsonObj, String needReSend, String callBackClass, String callBackMethod) {

		MspMessage mspMessage = new MspMessage();
		String jsonData = jsonObj.toString();
		mspMessage.jsonData = packNewJsonData(serviceId, jsonData, needReSend, callBackClass, callBackMethod);
		MspMessage retMessage = createMspdeal(serviceId,mspMessage).exchange(serviceId, mspMessage, DataCache.myLicense);

		return retMessage;
	}

	public MspMessage request(String serviceId, JSONArray jsonArr, String needReSend, String callBackClass, String callBackMethod) {

		MspMessage mspMessage = new MspMessage();
		String jsonData = jsonArr.toString();
		mspMessage.jsonData = packNewJsonData(serviceId, jsonData, needReSend, callBackClass, callBackMethod);
		MspMessage retMessage = createMspdeal(serviceId,mspMessage).exchange(serviceId, mspMessage, DataCache.myLicense);

		return retMessage;
	}

	/**
	 * 异步Request，容错机制的request请求方法，同上，异步不需要回调
	 * 
	 */
	public void requestAsync(final String serviceId, final MspMessage mspMessage, final String needReSend) {

		logger.info("==============      异步通知发送消息                          requestAsync");
		String jsonData = mspMessage.jsonData;
		// Wrapping happens before the thread starts. A bad JSON format is therefore thrown to the
		// caller here, unlike the non-fault-tolerant requestAsync. Both callback names are null,
		// so the envelope carries no callback.
		mspMessage.jsonData = packNewJsonData(serviceId, jsonData, needReSend, null, null);

		new Thread(new Runnable() {
			@Override
			public void run() {

				createMspdeal(serviceId,mspMessage).exchange(serviceId, mspMessage, DataCache.myLicense);
			}
		}).start();
	}

	/**
	 * 异步request，容错机制，无回调
	 * 
	 * @param serviceId
	 * @param jsonObj
	 * @param needReSend
	 */
	public void requestAsync(final String serviceId, final JSONObject jsonObj, final String needReSend) {
		logger.info("==============      异步通知发送消息                          requestAsync");
		MspMessage mspMessage = new MspMessage();
		String jsonData = jsonObj.toString();
		mspMessage.jsonData = packNewJsonData(serviceId, jsonData, needReSend, null, null);

		new Thread(new Runnable() {
			@Override
			public void run() {
				createMspdeal(serviceId,mspMessage).exchange(serviceId, mspMessage, DataCache.myLicense);
			}
		}).start();
	}

	public void requestAsync(final String serviceId, final JSONArray jsonArr, final String needReSend) {
		logger.info("==============      异步通知发送消息                          requestAsync");
		MspMessage mspMessage = new MspMessage();
		String jsonData = jsonArr.toString();
		mspMessage.jsonData = packNewJsonData(serviceId, jsonData, needReSend, null, null);

		new Thread(new Runnable() {
			@Override
			public void run() {
				createMspdeal(serviceId,mspMessage).exchange(serviceId, mspMessage, DataCache.myLicense);
			}
		}).start();
	}

	/**
	 * 扫描失败信息文件并重新发送请求，每轮结束后休息一下
	 * 
	 */
	public void reSendRequest() {
		logger.info("ICE定时器启动， 扫描失败信息文件，重新发送请求");
		// isTemp set to "1" marks a pass in progress, and a second call returns at once. Both the
		// empty-file return and the finally block set it back to "0".
		if (MsgUtil.isTemp != null && "1".equals(MsgUtil.isTemp)) {
			logger.info("---上轮ICE定时器重发尚未结束，本次重发推迟进行");
			return;
		} else {
			MsgUtil.isTemp = "1";
		}

		File logFile = MsgUtil.getMsgFile(MsgUtil.failMsg_dir, MsgUtil.failMsg);

		// File.length is also 0 when the file does not exist, so a missing file ends the pass here
		// rather than in the FileNotFoundException branch.
		if (logFile.length() == 0) {
			logger.info("无发送失败信息,ICE定时器结束");
			MsgUtil.isTemp = "0";
			return;
		}

		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			fis = new FileInputStream(logFile);
			isr = new InputStreamReader(fis, "UTF-8");
			br = new BufferedReader(isr);
			String line = "";
			// i ends one past the number of lines read, which is why the final log uses --i. For
			// example, three lines leave i at 4 and log 3.
			long i = 1;
			while ((line = br.readLine()) != null) {
				logger.info("=== ICE定时器扫描到第" + i + "行发送失败信息:" + line);
				// A line that is not JSON, or that lacks MsgId, ServiceId or JsonData, throws
				// outside the inner try. That ends the whole pass in the outer catch and skips the
				// file swap below.
				JSONObject jsonObj = JSONObject.fromObject(line);

				String MsgId = jsonObj.getString("MsgId");
				String serviceId = jsonObj.getString("ServiceId");
				// The envelope leaves out a null call-back (an async request has none), so it reads
				// as "" when missing.
				String callBackClass = jsonObj.optString("CallBackClass");
				String callBackMethod = jsonObj.optString("CallBackMethod");

				MspMessage message = new MspMessage();
				// The whole stored envelope is resent, not just the payload, so the receiver sees
				// the original MsgId, CreateTime and flags.
				message.jsonData = line;
				// 检查是否存在附件
				File byteFile = new File(MsgUtil.attach_dir, MsgId);
				if (byteFile.exists()) {
					message.byteData = FileUtil.getFileByte(byteFile);
				}
				// 从message的jsonData中取出JsonData.
				JSONObject infoObj = JSONObject.fromObject(message.jsonData);
				// The caller's original payload is unwrapped here so that the callback receives
				// what was first sent, not the envelope.
				String realMsg = infoObj.getString("JsonData");
				// 要传给callBackMethod的reqMessage
				MspMessage reqMessage = new MspMessage();
				reqMessage.jsonData = realMsg;
				reqMessage.byteData = message.byteData;

				try {
					// A failed exchange or callback is caught for this line only, so the remaining
					// lines are still attempted.
					MspMessage retMessage = createMspdeal(serviceId,message).exchange(serviceId, message, DataCache.myLicense);

					// 回调请求，参数为请求及返回信息，调用方法的类名、方法名反射得到
					Map retMap = new HashMap();
					retMap.put("retMessage", retMessage);
					retMap.put("reqMessage", reqMessage);
					// The callback receives a Map with the keys "retMessage" and "reqMessage".
					invokeCallBackMethod(callBackClass, callBackMethod, retMap);
				} catch (Exception e) {
					e.printStackTrace();
					logger.error("---ICE客户端定时器写日志报错");
				}
				i++;
			}
			br.close();
			isr.close();
			fis.close();
			logger.info("===ICE客户端定时器结束，重新发送失败信息行数：" + --i);

			// The finally block runs only after this 30-second sleep, so isTemp stays "1" during
			// it and the pass skips any call that arrives meanwhile. The file swap also waits
			// until the sleep ends.
			Thread.sleep(30000);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			logger.error("---ICE客户端定时器扫描失败信息出错，找不到失败信息文件!");
			return;
		} catch (IOException e) {
			e.printStackTrace();
			logger.error("---ICE客户端定时器写文件出错,IO异常 ");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("---ICE客户端定时器处理出错");
			return;
		} finally {
			// The streams may already be closed by the normal path; closing them again has no
			// effect.
			closeFileResource(fis, isr, br);
			MsgUtil.isTemp = "0";
		}

		// 直接删除原文件，然后用缓存文件代替
		MsgUtil.stopWrite = "1";
		logFile.delete();
		File newFile = new File(MsgUtil.failMsg_dir, MsgUtil.failMsg);
		File file = new File(MsgUtil.failMsg_dir, MsgUtil.failMsg_Temp);
		file.renameTo(newFile);
		MsgUtil.stopWrite = "0";
		logger.info("****************************");
		logger.info("****************************");
		logger.info("****************************");
	}

	/**
	 * 关闭流文件对象，把finally逻辑抽出
	 * 
	 * @param fis
	 * @param isr
	 * @param br
	 */

	public void closeFileResource(FileInputStream fis, InputStreamReader isr, BufferedReader br) {
		try {
			if (br != null) {
				br.close();
			}
			if (isr != null) {
				isr.close();
			}
			if (fis != null) {
				fis.close();
			}
		} catch (IOException e) {
			logger.error("---ICE客户端定时器处理出错,IO关闭异常 ");
			e.printStackTrace();
		}
	}

	/**
	 * 将原text类型的JSON包装起来，添加定长字段
	 * 
	 * @param srcjsonData
	 * @return
	 */
	public String packNewJsonData(String serviceId, String srcjsonData, String needReSend, String callBackClass, String callBackMethod) {
		// When srcjsonData is null, no fields are added and the result is "{}".
		JSONObject jsonObj = new JSONObject();
		if (srcjsonData != null) {// 注意判断，可能只是发送单纯的文件
			if (!JSONUtils.mayBeJSON(srcjsonData)) {
				throw new JSONException(srcjsonData + " is not correct json format.");
			}

			// 消息ID
			String uuid = UUID.randomUUID().toString();
			// 时间格式化
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			/**
			 * 非空判断，传来的值为空时按默认值虚拟化为0，
			 * 即不需要重新发送
			 */
			if (StringUtil.isNullOrEmpty(needReSend)) {
				needReSend = "0";
			}
			jsonObj.put("MsgId", uuid);
			// ErrorTime starts at "0" in every new envelope.
			jsonObj.put("ErrorTime", "0");
			jsonObj.put("SysCode", MsgUtil.sysCode);
			jsonObj.put("ServiceId", serviceId);
			jsonObj.put("CreateTime", sdf.format(new Date()));
			jsonObj.put("NeedReSend", needReSend);
			// A null callBackClass or callBackMethod (or sysCode) leaves its key out. On resend,
			// both must be non-empty for a callback to run.
			jsonObj.put("CallBackClass", callBackClass);
			jsonObj.put("CallBackMethod", callBackMethod);
			jsonObj.put("JsonData", srcjsonData);
		}
		return jsonObj.toString();
	}

	/**
	 * 回调方法的反射调用
	 * 
	 * @param callBackClass
	 * @param callBackMethod
	 * @param retMap
	 */
	public void invokeCallBackMethod(String callBackClass, String callBackMethod, Map retMap) {
		try {

			// If either name is null or empty, nothing is invoked. This is the case for messages
			// sent with requestAsync.
			if (StringUtil.isNotNullOrEmpty(callBackClass) && StringUtil.isNotNullOrEmpty(callBackMethod)) {
				Class<?> c = Class.forName(callBackClass);
				// The class needs an accessible no-argument constructor. A new instance is made
				// for each callback.
				Object o = c.newInstance();
				// 构造一个方法
				Method method = c.getDeclaredMethod(callBackMethod, new Class[] { Map.class });
				// 方法参数设值
				method.invoke(o, new Object[] { retMap });

			}
		} catch (ClassNotFoundException e) {
			// Each listed reflection failure is only printed, including an exception thrown by the
			// callback itself, which arrives wrapped as InvocationTargetException. The caller is
			// never told.
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

}
