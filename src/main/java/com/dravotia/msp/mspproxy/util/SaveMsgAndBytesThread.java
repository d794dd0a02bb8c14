/*
 * Saves one message record (a JSON string) and its optional attachment bytes to the MsgUtil cache
 * files, on a pool thread. run picks the path by type: "fail" checks the retry count and then
 * writes to the error file, the temp fail file or the fail file; "error" goes straight to a daily
 * error file; any other type writes nothing. The attachment is stored under attach_dir, named by
 * the record's MsgId.
 */
package com.dravotia.msp.mspproxy.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 功能:保存信息和字节码
 * 
 */
public class SaveMsgAndBytesThread extends Thread {
	protected Logger logger = Logger.getLogger(SaveMsgAndBytesThread.class);
	// 消息记录的json字符串
	private String recordJson;
	// 消息附件的字节数组
	private byte[] attachByteData;
	// 失败信息的类别 取值fail error
	private String type;

	@Override
	public void run() {
		if (type != null && "fail".equals(type)) {
			saveFailMsg();
		} else if (type != null && "error".equals(type)) {
			saveMsgFileAndAttach(MsgUtil.errorMsg, MsgUtil.attach_dir);
		}
	}

	public void saveFailMsg() {

		logger.info("保存信息和附件到文件!");

		// 判断是否超过最大错误次数

		if (largerThanErrorNum()) {
			logger.info("超过重发最大次数");
			logger.info("保存到告警信息文件和附件");
			saveMsgFileAndAttach(MsgUtil.errorMsg, MsgUtil.attach_dir);
			return;
		} else {
			logger.info("未超过重发最大次数");
		}

		// The flag is read when the thread runs, not when it is built, so a change made while the
		// task waits in the queue still applies.
		String isTemp = MsgUtil.isTemp;
		// 保存临时失败信息到失败信息文件中, 可以保存多条临时信息在一个文件里
		if (isTemp.equals("1")) {
			logger.info("保存到临时文件  开始");
			saveMsgFileAndAttach(MsgUtil.failMsg_Temp, MsgUtil.attach_dir);
			logger.info("保存到临时文件  ");
		} else {
			// 保存到发送错误信息文件中 开始
			logger.info("保存到发送错误信息文件  开始");
			saveMsgFileAndAttach(MsgUtil.failMsg, MsgUtil.attach_dir);
			logger.info("保存到发送错误信息  结束");
			// 保存到发送错误信息文件中 结束
		}

	}

	// 判断错误次数是否达到最大重发次数
	public boolean largerThanErrorNum() {
		// recordJson must carry an integer-valued ErrorTime. With ErrorTime "3" and maxErrorTime
		// "3" this returns true and the record goes to the error file.
		JSONObject jsonObj = JSONObject.fromObject(recordJson);
		String errorTime = jsonObj.getString("ErrorTime");
		int cur = Integer.valueOf(errorTime);
		int max = Integer.valueOf(MsgUtil.maxErrorTime);
		if (cur >= max) {
			logger.info("累加信息提交次数达到上限");
			return true;
		} else {
			return false;
		}
	}

	/**
	 *
	 * @param fileType
	 *            失败信息文件类别
	 * @param attachPath
	 *            保存的附件文件夹
	 */
	public void saveMsgFileAndAttach(String fileType, String attachPath) {
		// 解析消息记录的json字符串
		JSONObject jsonObj = JSONObject.fromObject(recordJson);
		// MsgId is also the attachment's file name, so records that share a MsgId share one
		// attachment file.
		String MsgId = jsonObj.getString("MsgId");

		logger.info("=== 需保存的信息字符串：" + recordJson);
		// 保存信息
		writeMsgFile(fileType, recordJson);
		// 保存附件
		if (attachByteData != null && attachByteData.length > 0) {
			File attach = new File(attachPath, MsgId);
			// The first attachment saved for a MsgId is kept, and later ones are dropped.
			if (!attach.exists()) {// 判断附件文件是否存在，存在不再重新创建
				MsgUtil.saveAttach(MsgId, attachByteData, attachPath);
			}
		}
	}

	/*
	 * 
	 * recordJson 消息记录的json字符串 attachByteData 消息附件的字节数组 type 失败信息的类别 取值fail error
	 */
	public SaveMsgAndBytesThread(String recordJson, byte[] attachByteData, String type) {
		super();
		this.recordJson = recordJson;
		this.attachByteData = attachByteData;
		this.type = type;
	}

	/**
	 * Leaves every field null, so run writes nothing unless the fields are set some other way.
	 */
	public SaveMsgAndBytesThread() {
		super();
	}

	public void writeMsgFile(String type, String logData) {

		// Only error records use the date, which gives one file per day named
		// "yyyyMMdd_errorMsg.txt". The two fail files are not rotated.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String curDate = sdf.format(new Date());
		// type must equal one of the MsgUtil file names; any other value writes nothing.
		if (MsgUtil.failMsg.equals(type)) {
			MsgUtil.saveMsgFile(MsgUtil.failMsg, logData, MsgUtil.failMsg_dir);
		} else if (MsgUtil.failMsg_Temp.equals(type)) {
			MsgUtil.saveMsgFile(MsgUtil.failMsg_Temp, logData, MsgUtil.failMsg_dir);
		} else if (MsgUtil.errorMsg.equals(type)) {

			// 维护通用告警信息文件
			MsgUtil.saveMsgFile(curDate + "_" + MsgUtil.errorMsg, logData, MsgUtil.errorMsg_dir);

		}
	}

}
