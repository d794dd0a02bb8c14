/*
 * Exercises the client's fault-tolerant requests against the loopback server. A message to an
 * unknown service is stored in the fail file, with its attachment in a separate file.
 * reSendRequest later delivers it and calls the named call-back. An envelope already near
 * maxErrorTime goes to the day's error file. Requests with needReSend set still run the plain
 * payload when the service can be reached.
 */
package com.dravotia.msp.mspproxy;

import static com.dravotia.msp.mspproxy.LoopbackBus.CLIENT_PORT;
import static com.dravotia.msp.mspproxy.LoopbackBus.SERVER_ID;
import static com.dravotia.msp.mspproxy.LoopbackBus.SERVER_PORT;
import static com.dravotia.msp.mspproxy.LoopbackBus.address;
import static com.dravotia.msp.mspproxy.LoopbackBus.contains;
import static com.dravotia.msp.mspproxy.LoopbackBus.json;
import static com.dravotia.msp.mspproxy.LoopbackBus.reply;
import static com.dravotia.msp.mspproxy.LoopbackBus.service;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dravotia.msp.mspproxy.common.ServiceInfoManager;
import com.dravotia.msp.mspproxy.model.ServiceInfo;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.servant.MspServiceI;
import com.dravotia.msp.mspproxy.service.MspRequest;
import com.dravotia.msp.mspproxy.util.DataCache;
import com.dravotia.msp.mspproxy.util.MsgUtil;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResendTest {

	@BeforeClass
	public static void start() throws Exception {
		LoopbackBus.start();
	}

	/**
	 * Fault-tolerant requests carry an envelope with a MsgId key.
	 */
	private static String msgId(String envelope) {
		return JSONObject.fromObject(envelope).getString("MsgId");
	}

	@Test
	public void aMessageToAMissingServiceIsStoredThenResentWithItsCallBack() throws Exception {
		byte[] attachment = { 4, 5, 6 };
		MspMessage message = new MspMessage("{\"n\":\"later\"}", attachment, null);
		// Test.Later is in no service map, so this call fails. needReSend "1" stores it along with
		// BusServices.done as the call-back.
		new MspRequest().request("Test.Later", message, "1", BusServices.class.getName(), "done");
		// The id is read from message.jsonData after the call, because request has replaced that
		// field with the envelope.
		String msgId = msgId(message.jsonData);
		File failMsg = new File(MsgUtil.failMsg_dir, MsgUtil.failMsg);
		File attached = new File(MsgUtil.attach_dir, msgId);
		// Waits until the fail file names the message and the attachment file has reached all 3
		// bytes.
		LoopbackBus.waitFor(() -> contains(failMsg, msgId) && attached.length() == attachment.length);
		assertArrayEquals(attachment, Files.readAllBytes(attached.toPath()));
		// an async one is kept with no call-back
		MspMessage async = new MspMessage("{\"n\":\"async\"}", null, null);
		new MspRequest().requestAsync("Test.Later", async, "1");
		String asyncId = msgId(async.jsonData);
		LoopbackBus.waitFor(() -> contains(failMsg, asyncId));

		// Registers Test.Later on the server and in the local map, so the next resend can reach
		// it.
		ServiceInfo later = service("Test.Later", BusServices.class.getName(), address(SERVER_PORT));
		new ServiceInfoManager().sendServiceToMsp(later);
		DataCache.servicesMap.put(later.getServiceId(), later);
		// Clears call-backs left by earlier tests, so the poll below sees only this resend.
		BusServices.callBacks.clear();
		new MspRequest().reSendRequest();

		// The call-back map holds the original request under reqMessage, with the envelope
		// removed, and the server's answer under retMessage.
		Map<?, ?> callBack = BusServices.callBacks.poll(1, TimeUnit.SECONDS);
		assertEquals("{\"n\":\"later\"}", ((MspMessage) callBack.get("reqMessage")).jsonData);
		MspMessage ret = (MspMessage) callBack.get("retMessage");
		assertEquals(SERVER_ID, reply(ret).getString("ranBy"));
		assertEquals("later", reply(ret).getJSONObject("request").getString("n"));
		assertArrayEquals(attachment, ret.byteData);
		// Both messages were delivered, so their lines are gone from the fail file, the async one
		// included.
		assertFalse(contains(failMsg, msgId));
		assertFalse(contains(failMsg, asyncId));
	}

	@Test
	public void anEnvelopeAtMaxErrorTimeGoesToTheErrorFileAndNeedReSendZeroStoresNothing() throws Exception {
		MspMessage notKept = new MspMessage("{}", null, null);
		// needReSend "0" stores nothing when the call fails; the last assertion checks both files
		// for this id.
		new MspRequest().request("Test.Nowhere", notKept, "0", null, null);

		JSONObject envelope = JSONObject.fromObject(new MspRequest().packNewJsonData("Test.Nowhere", "{}", "1", null, null));
		// The client settings set maxErrorTime to 3. With ErrorTime at 2, errorHandle moves this
		// envelope to the error file instead of the fail file.
		envelope.put("ErrorTime", "2");
		new MspServiceI().errorHandle(new MspMessage(envelope.toString(), null, null));
		// The error file is named after today's date in yyyyMMdd form, followed by _errorMsg.txt.
		File errorMsg = new File(MsgUtil.errorMsg_dir, new SimpleDateFormat("yyyyMMdd").format(new Date()) + "_errorMsg.txt");
		LoopbackBus.waitFor(() -> contains(errorMsg, msgId(envelope.toString())));

		File failMsg = new File(MsgUtil.failMsg_dir, MsgUtil.failMsg);
		assertFalse(contains(failMsg, msgId(envelope.toString())));
		assertFalse(contains(failMsg, msgId(notKept.jsonData)) || contains(errorMsg, msgId(notKept.jsonData)));
	}

	@Test
	public void requestsWithNeedReSendRunTheUnwrappedPayload() throws Exception {
		// The service can be reached, so Test.Echo receives the unwrapped payload, not the
		// envelope.
		JSONObject ret = reply(new MspRequest().request("Test.Echo", json("n", "1"), "1", null, null));
		assertEquals(SERVER_ID, ret.getString("ranBy"));
		assertEquals("1", ret.getJSONObject("request").getString("n"));
		byte[] bytes = { 1, 2 };
		// A message with bytes and no JSON still comes back with the same bytes.
		assertArrayEquals(bytes, new MspRequest().request("Test.Echo", new MspMessage(null, bytes, null), "1", null, null).byteData);

		// Points Test.Local at the client's own port, so the request lands in this JVM's handled
		// queue.
		DataCache.servicesMap.put("Test.Local", service("Test.Local", BusServices.class.getName(), address(CLIENT_PORT)));
		BusServices.handled.clear();
		new MspRequest().requestAsync("Test.Local", json("n", "async"), "1");
		assertEquals("{\"n\":\"async\"}", BusServices.handled.poll(10, TimeUnit.SECONDS));
	}
}
