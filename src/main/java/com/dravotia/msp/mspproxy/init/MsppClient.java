/*
 * Starts the client side in a fixed order: optional log4j setup from a file,
 * IceHelper.initCommunicator with the config path, a two-second pause, hosting "MspI" on
 * "MsppAdapter", DataCache.initForClient, sending response points through ResPointManager, and,
 * only when MsgUtil.useResend is true, a repeating resend timer. All state is static, so one timer
 * field serves every caller.
 */
package com.dravotia.msp.mspproxy.init;

import com.dravotia.msp.mspproxy.common.ResPointManager;
import com.dravotia.msp.mspproxy.service.MspRequest;
import com.dravotia.msp.mspproxy.util.DataCache;
import com.dravotia.msp.mspproxy.util.IceHelper;
import com.dravotia.msp.mspproxy.util.MsgUtil;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.PropertyConfigurator;

/**
 * mmsp客户端初始化入口
 */
public class MsppClient {

	/**
	 * 启动信息重发定时器
	 */
	private static Timer timer;
	
	/**
	 * 初始化mmsp客户端
	 * @param icefile ice配置文件
	 */
	public static void init(String icefile){
		//初始化ice客户端
		IceHelper.initCommunicator(icefile);
		//暂停两秒，等待ice客户端初始化成功
		try{
			// The pause is a fixed delay, not a readiness check; an interrupt only prints a trace
			// and setup goes on.
			Thread.sleep(2000);
		}catch(InterruptedException ex){
			ex.printStackTrace();
		}
		//寄宿mmsp回调服务
		IceHelper.hostServiceInConfig("MsppAdapter", "MspI");
		//初始化缓存数据
		DataCache.initForClient();
		//发送响应管理点信息给mmsp服务端
		ResPointManager manager=new ResPointManager();
		manager.sendResPointToMspp();
		//信息重发定时器初始化
		if(MsgUtil.useResend)
			initTimer();
	}
	
	/**
	 * 初始化mmsp客户端
	 * @param icefile 配置文件
	 * @param logfile 日志配置文件
	 */
	public static void init(String icefile,String logfile){
		System.out.println(String.format(">>>>>>>>>>> MsppClient init start,icefile=%s,logfile=%s", icefile,logfile));
		PropertyConfigurator.configure(logfile);
		init(icefile);
		System.out.println(">>>>>>>>>>> MsppClient init end..........");
	}
	
	/**
	 * 信息重发定时器初始化
	 */
	public static void initTimer(){
		System.out.println("**********  ICEResendTimerInit");
		System.out.println("**********  ICE客户端信息重发定时器启动......");
		//信息重发定时器启动
		timer = new Timer(true);//true:守护线程
		// intervalTime is read as whole minutes; non-numeric text throws NumberFormatException
		// after the daemon timer thread already exists.
		int minute=Integer.parseInt(MsgUtil.intervalTime);
		System.out.println("****************************************************");
		System.out.println("****************  init ICEResend Timer  ************");
		System.out.println("****************************************************");
		System.out.println("**********  ICE客户端信息重发定时器启动......");
		// The first run is due at once, then it repeats every minute*60*1000 ms, e.g. "5" gives
		// 300000 ms; a zero or negative period makes schedule throw IllegalArgumentException. Each
		// run uses a fresh MspRequest.
		timer.schedule(new TimerTask(){
			public void run() {
				MspRequest r = new MspRequest();
				r.reSendRequest();
			}
		}, new Date(System.currentTimeMillis()), minute *60* 1000);
		System.out.println("**********  ICE客户端信息重发定时器启动完毕......");
	}
}
