/*
 * Holds the resend cache settings and the file helpers that write message records and attachments
 * under the cache directory. The static block reads the settings once through IceHelper, fills in
 * defaults and builds the three directory paths from cacheMsgPath. saveMsgFile writes a record
 * line and blocks while stopWrite is "1". saveAttach writes bytes only if the resolved path stays
 * inside its directory. All fields are public static and shared with callers such as
 * SaveMsgAndBytesThread, and the directory fields stay fixed after class initialization even if
 * cacheMsgPath changes.
 */
package com.dravotia.msp.mspproxy.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class MsgUtil {

	private static Logger logger = Logger.getLogger(MsgUtil.class);

	// 是否开启缓存发送功能
	public static boolean useResend = false;
	// 缓存消息的根目录
	public static String cacheMsgPath = "";
	// 表示一段时间后的临时失败信息
	public static String isTemp = "0";
	// 是否停止写入文件
	public static String stopWrite = "0";

	/**
	 * Set in the static block to cacheMsgPath plus "failMsg_dir"; both fail file names are written
	 * here.
	 */
	public static String failMsg_dir = "";

	public static String errorMsg_dir = "";

	public static String attach_dir = "";

	public static String failMsg = "failMsg.txt";

	public static String failMsg_Temp = "failMsg_Temp.txt";

	public static String errorMsg = "errorMsg.txt";
	// 最大错误重发次数
	public static String maxErrorTime = "3";
	// 间隔重发信息的时间
	public static String intervalTime;
	// 系统编码
	public static String sysCode;

	/**
	 * Shared, lock-free queue of raw maps that any caller may add to or poll.
	 */
	public static ConcurrentLinkedQueue<Map> Queue = new ConcurrentLinkedQueue<Map>();
	/**
	 * Single shared writer whose pool runs the save threads.
	 */
	public static WriteFileTask writeFileTask = new WriteFileTask();
	public static Map<String, String> elcConfigMap = new HashMap();

	static {
		String useResendStr = IceHelper.getProperty("useResend");
		// Only the exact string "true" turns resending on, so "TRUE" or " true" leave it false.
		if (StringUtil.isNotNullOrEmpty(useResendStr) && "true".equals(useResendStr)) {
			useResend = true;
		}

		cacheMsgPath = IceHelper.getProperty("useResend.cacheMsgPath");
		maxErrorTime = IceHelper.getProperty("useResend.maxErrorTime");
		intervalTime = IceHelper.getProperty("useResend.intervalTime");
		sysCode = IceHelper.getProperty("useResend.sysCode");

		// isNullOrEmpty also treats "null" and "undefined" as missing. The value is joined to the
		// directory names with no separator, so "../ice/" gives "../ice/failMsg_dir" but
		// "/data/cache" gives "/data/cachefailMsg_dir".
		cacheMsgPath = StringUtil.isNullOrEmpty(cacheMsgPath) ? "../ice/" : cacheMsgPath.trim();
		maxErrorTime = StringUtil.isNullOrEmpty(maxErrorTime) ? "3" : maxErrorTime.trim();
		intervalTime = StringUtil.isNullOrEmpty(intervalTime) ? "1380" : intervalTime.trim();
		System.out.println("MspProxy cacheMsgPath:" + cacheMsgPath);
		System.out.println("MspProxy maxErrorTime:" + maxErrorTime);
		System.out.println("MspProxy intervalTime:" + intervalTime);

		failMsg_dir = cacheMsgPath + "failMsg_dir";
		errorMsg_dir = cacheMsgPath + "errorMsg_dir";
		attach_dir = cacheMsgPath + "attach_dir";

		failMsg = "failMsg.txt";
		failMsg_Temp = "failMsg_Temp.txt";
		errorMsg = "errorMsg.txt";

		logger.info("=== 配置项 cacheMsgPath:" + cacheMsgPath);
		logger.info("=== 配置项 maxErrorTime:" + maxErrorTime);
		logger.info("=== 配置项 intervalTime:" + intervalTime);
	}

	/**
	 * @功能描述 保存消息到缓存目录
	 * @param fileName
	 *            文件名，为空时自动生成
	 * @param msgData
	 *            消息内容
	 * @param dir_path
	 *            保存的文件夹
	 */
	public static boolean saveMsgFile(String fileName, String msgData, String dir_path) {

		logger.info("保存的消息文件夹:" + dir_path);
		File dir = new File(dir_path.trim());
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// A missing name becomes "<uuid>_<millis>.txt", so each such call goes to a new file.
		if (fileName == null || "".equals(fileName)) {
			UUID uuid = UUID.randomUUID();
			long time = System.currentTimeMillis();
			fileName = uuid + "_" + time + ".txt";
		}
		try {
			// Polls once a second until some other code sets stopWrite to a value other than "1".
			// An interrupt is printed and the wait goes on.
			while (stopWrite.equals("1")) {
				try {
					logger.info("sleep..........................................");
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			File file = new File(dir_path, fileName.trim());

			// 只写追加的方式写入文件时的方法
			msgData += "\r\n";
			// The CRLF added above keeps each record on its own line when several records share
			// one file.
			FileUtil.writeFile(file, msgData, "utf-8");

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * @功能描述 保存附件
	 */
	public static boolean saveAttach(String attachName, byte[] byteData, String dir_path) {
		logger.info("保存消息附件" + "," + "附件名称:" + attachName);
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File dir = new File(dir_path);
		File file = null;
		if (!dir.exists()) {// 判断文件目录是否存在
			dir.mkdirs();
		}
		try {
			// The name is joined as raw text, so a name such as "../x" could point outside dir
			// until it is checked below.
			file = new File(dir + File.separator + attachName);
			// Names that resolve outside dir are rejected before any stream is opened, and the
			// method returns false.
			if (!isInsideDir(dir, file)) {
				logger.error("附件名称无效:" + attachName);
				return false;
			}
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(byteData);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				// bos is closed first so its buffered bytes are flushed before the underlying
				// stream is closed.
				if (bos != null) {
					bos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links. The trailing separator stops "/a/attach"
	 * from matching "/a/attach2/x".
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return file.getCanonicalPath().startsWith(prefix);
	}

	/**
	 * 获取附件列表
	 *
	 */
	public static Map getAttachMap(String dir) {

		Map<String, String> attachMap = new HashMap<String, String>();// 用于存放文件名

		File attachDir = new File(dir);
		if (!attachDir.exists()) {
			// mkdir creates only the last level, unlike the mkdirs calls elsewhere.
			attachDir.mkdir();
		}
		File[] attachList = attachDir.listFiles();// 得到文件目录下所有文件
		if (attachList != null) {
			for (File attach : attachList) {
				// The key is the text before the first underscore, e.g. "abc_123.txt" gives key
				// "abc". When two files share a prefix, the one listed later replaces the earlier
				// one, and listing order is not defined.
				int endIndex = attach.getName().indexOf("_");
				String srcAttachName = attach.getName().substring(0, endIndex);
				attachMap.put(srcAttachName, attach.getName());
			}
			return attachMap;
		}
		return attachMap;
	}

	/**
	 * Makes sure the directory and the file exist, then returns the File even if createNewFile
	 * failed.
	 */
	public static File getMsgFile(String msgDir, String msgFileName) {

		File msgFileDir = new File(msgDir);
		if (!msgFileDir.exists()) {
			msgFileDir.mkdirs();
		}

		File msgFile = new File(msgDir, msgFileName);
		if (!msgFile.exists()) {
			try {
				logger.info("无错误消息");
				msgFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return msgFile;
	}

	/**
	 * Result map for one message: GUID, RESULT and ERRORMSG hold the values given, including null.
	 */
	public static Map createRetMap(String guid, String result, String errorMsg) {
		Map map = new HashMap();
		map.put("GUID", guid);
		map.put("RESULT", result);
		map.put("ERRORMSG", errorMsg);
		return map;
	}

	public static Map getMsgFileMap(String fileName, String msgData, String dir_path) {
		Map map = new HashMap();
		map.put("fileName", fileName);
		map.put("msgData", msgData.toString());
		map.put("dir_path", dir_path);
		return map;
	}

	// 查看jvm的占用
	public static void getJVMState() {
		Runtime runtime = Runtime.getRuntime();
		// 最大内存
		long max = runtime.maxMemory();
		// 已被分配内存
		long total = runtime.totalMemory();
		// 已被分配内存中的剩余的内存
		long free = runtime.freeMemory();
		// 多余内存，可用内存
		long useable = max - total + free;
		System.out.println("===  最大内存：" + max);
		System.out.println("===  已分配内存：" + total);

		System.out.println("===  最大可用内存：" + useable);

		System.out.println("===  剩余内存：" + free);
	}

	/**
	 * Copies every map entry into a json-lib JSONObject and returns its JSON text.
	 */
	public static String wrapMsgMapToStr(Map msgMap) {
		JSONObject jsonObj = new JSONObject();
		jsonObj.putAll(msgMap);
		return jsonObj.toString();
	}

	public static void main(String[] args) {

		System.out.println(failMsg);
		MsgUtil.getMsgFile("d:\\ice\\failMsg_dir", "failMsg.txt");
	}
}
