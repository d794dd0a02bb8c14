/*
 * Requests the signature information for one document id, prints the JSON reply and writes each
 * returned byte block to a file of its own.
 */
package com.dravotia.msp.mspproxy.test;

import com.dravotia.msp.mspproxy.init.MsppClient;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.MspRequest;

import java.io.FileOutputStream;
import java.io.OutputStream;

import net.sf.json.JSONObject;

public class TestClient2 {
	public static void main(String[] args) throws Exception {
		MsppClient.init("config/mpclient.conf", "config/log4j.properties");
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();
		
		jsonObj.put("operate", "findSignatureInfo");
		jsonObj.put("documentId", "8c79b722-6bad-4b26-b4b7-d98f164d2165");

		// Sent with requestDirect to Ta.MspCommonService; the reply supplies both the jsonData
		// printed below and the byteDatas array saved afterwards.
		MspMessage retMes = mspReq.requestDirect("Ta.MspCommonService", jsonObj);

		System.out.println("result====================================");
		System.out.println(retMes.jsonData);
		
		byte[][] byteDatas = retMes.byteDatas;
		
		// Ice reads a reply with no byte blocks as an empty byteDatas, never null, so the loop then
		// writes nothing.
		for(int i = 0; i < byteDatas.length; i++) {
			byte[] b = byteDatas[i];
			// Block i goes to d:\test followed by i and .gif, so block 0 becomes test0.gif;
			// try-with-resources closes each stream before the next block, and a failed write ends
			// main with the exception it declares.
			try (OutputStream out = new FileOutputStream("d:\\test" + i +".gif")) {
				out.write(b); 
			}
		}
		
	}
}
