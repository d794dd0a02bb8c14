/*
 * Runs requests through the loopback bus and checks what each side answers. The tests cover
 * registration of the client with the server, the status codes that the server's dispatch returns,
 * how MspRequest picks a target, refused addresses and data, service-list syncing, uploading a
 * service, and the notice services on the client. The tests share the server and
 * DataCache.servicesMap, so entries one test adds stay for the next.
 */
package com.dravotia.msp.mspproxy;

import static com.dravotia.msp.mspproxy.LoopbackBus.CLIENT_PORT;
import static com.dravotia.msp.mspproxy.LoopbackBus.SERVER_ID;
import static com.dravotia.msp.mspproxy.LoopbackBus.SERVER_PORT;
import static com.dravotia.msp.mspproxy.LoopbackBus.address;
import static com.dravotia.msp.mspproxy.LoopbackBus.json;
import static com.dravotia.msp.mspproxy.LoopbackBus.reply;
import static com.dravotia.msp.mspproxy.LoopbackBus.service;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dravotia.msp.mspproxy.common.ResPointManager;
import com.dravotia.msp.mspproxy.common.ServiceInfoManager;
import com.dravotia.msp.mspproxy.mpice.License;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.mpice.MspServicePrx;
import com.dravotia.msp.mspproxy.mpice.MspServicePrxHelper;
import com.dravotia.msp.mspproxy.service.MspRequest;
import com.dravotia.msp.mspproxy.service.impl.ServiceInfoServiceImpl;
import com.dravotia.msp.mspproxy.util.DataCache;
import com.dravotia.msp.mspproxy.util.IceHelper;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServerClientTest {

	@BeforeClass
	public static void start() throws Exception {
		LoopbackBus.start();
	}

	/**
	 * A message with JSON text only: no bytes and no byte arrays.
	 */
	private static MspMessage message(String jsonData) {
		return new MspMessage(jsonData, null, null);
	}

	/**
	 * A notice names what to run under operate and carries its text under content.
	 */
	private static JSONObject notice(String operate, String content) {
		JSONObject jsonObj = json("operate", operate);
		jsonObj.put("content", content);
		return jsonObj;
	}

	@Test
	public void serverAnswersRequestDirect() {
		// Mspp.TestService is a built-in service, so it answers without any test set-up.
		MspMessage ret = new MspRequest().requestDirect("Mspp.TestService", json("x", "1"));
		assertEquals("TestServiceImpl success.", reply(ret).getString("desc"));
	}

	@Test
	public void registrationKeepsThePointOnceAndAnswersTheServersServices() throws Exception {
		// Registers this client with the server. The server answers with its services, which then
		// appear in DataCache.servicesMap.
		new ResPointManager().sendResPointToMspp();
		// built-in services and those of the server's ServiceInfoLoadHandler
		assertTrue(DataCache.servicesMap.keySet().containsAll(java.util.Arrays.asList("Mspp.ResPointService", "Test.Echo")));
		// The server's resource-point file holds exactly one line, and that line carries this
		// client's authCode.
		List<String> points = Files.readAllLines(LoopbackBus.RESPOINTS.toPath());
		assertEquals(1, points.size());
		assertTrue(points.get(0).contains(DataCache.myLicense.authCode));

		// a server started again with loadRespointFromFile=true knows the client
		Process again = LoopbackBus.startServer("12343");
		try {
			MspMessage ret = new MspRequest("127.0.0.1", "12343").requestDirect("Test.Echo", json("operate", "points"));
			assertTrue(reply(ret).getJSONArray("respoints").contains(DataCache.myLicense.authCode));
		} finally {
			again.destroy();
		}
	}

	@Test
	public void dispatchAnswersAStatusForEachFailure() {
		// Calls the server's servant directly through an Ice proxy, bypassing MspRequest, so the
		// raw status reaches the test.
		MspServicePrx server = MspServicePrxHelper.checkedCast(IceHelper.getProxy(address(SERVER_PORT)));
		License lic = DataCache.myLicense;
		// -3 is for an unknown service id, -2 for data that is not JSON, and -1 for a handler
		// class that cannot be loaded or a handler that throws.
		assertEquals("-3", reply(server.exchange("No.Such", message("{}"), lic)).getString("status"));
		assertEquals("-2", reply(server.exchange("Test.Echo", message("not json"), lic)).getString("status"));
		assertEquals("-1", reply(server.exchange("Test.Missing", message("{}"), lic)).getString("status"));
		// json-lib accepts unquoted keys and single quotes, so this text parses and reaches the
		// handler.
		assertEquals("-1", reply(server.exchange("Test.Echo", message("{operate:'fail'}"), lic)).getString("status"));
		JSONObject ret = reply(server.exchange("Test.Echo", message("{}"), lic));
		assertEquals(SERVER_ID, ret.getString("ranBy"));
		// from is the authCode of the License passed with the call.
		assertEquals(lic.authCode, ret.getString("from"));
	}

	@Test
	public void requestsGoToTheServicesAddressOrThroughTheConstructorsProxy() throws Exception {
		// Test.Echo carries the server's address; Test.Here has none, so it goes to the client's own
		// endpoint that the constructor was given
		DataCache.servicesMap.put("Test.Here", service("Test.Here", BusServices.class.getName(), null));
		assertEquals(DataCache.myLicense.authCode,
				reply(new MspRequest(address(CLIENT_PORT)).request("Test.Here", json("n", "1"))).getString("ranBy"));
		assertEquals(SERVER_ID, reply(new MspRequest(address(CLIENT_PORT)).request("Test.Echo", json("n", "1"))).getString("ranBy"));
		// and so it does on an instance that sent to another service before, fault-tolerant or not
		MspRequest toClient = new MspRequest(address(CLIENT_PORT));
		toClient.request("Test.Echo", json("n", "1"));
		assertEquals(DataCache.myLicense.authCode, reply(toClient.request("Test.Here", json("n", "1"))).getString("ranBy"));
		toClient.request("Test.Echo", json("n", "1"), "0", null, null);
		assertEquals(DataCache.myLicense.authCode, reply(toClient.request("Test.Here", json("n", "1"), "0", null, null)).getString("ranBy"));

		// A JSON array is passed through as the request, not wrapped in an object.
		JSONArray array = JSONArray.fromObject("[1,2]");
		assertEquals(array, reply(new MspRequest().request("Test.Echo", array)).getJSONArray("request"));

		byte[] bytes = { 1, 2, 3 };
		// Test.Echo sends the bytes back as byteData, with byteDatas set to those bytes followed
		// by {7}.
		MspMessage ret = new MspRequest("127.0.0.1", SERVER_PORT).request("Test.Echo", new MspMessage("{}", bytes, null));
		assertArrayEquals(bytes, ret.byteData);
		assertArrayEquals(new byte[][] { bytes, { 7 } }, ret.byteDatas);

		DataCache.servicesMap.put("Test.Local", service("Test.Local", BusServices.class.getName(), address(CLIENT_PORT)));
		BusServices.handled.clear();
		new MspRequest().requestAsync("Test.Local", json("n", "async"));
		assertEquals("{\"n\":\"async\"}", BusServices.handled.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void emptyAddressesAndNonJsonDataAreRefused() {
		// An empty address or an empty port throws when the MspRequest is built. Non-JSON text
		// throws JSONException on the client, before anything is sent.
		assertThrows(RuntimeException.class, () -> new MspRequest(""));
		assertThrows(RuntimeException.class, () -> new MspRequest("", SERVER_PORT));
		assertThrows(RuntimeException.class, () -> new MspRequest("127.0.0.1", ""));
		assertThrows(JSONException.class, () -> new MspRequest().request("Test.Echo", message("not json")));
	}

	@Test
	public void clientTakesServiceListsOnlyFromItsOwnServer() throws Exception {
		// An updateClient list from a License that is not this client's server, or with no
		// License, leaves servicesMap as the same object.
		MspServicePrx client = MspServicePrxHelper.checkedCast(IceHelper.getProxy(address(CLIENT_PORT)));
		Map<?, ?> before = DataCache.servicesMap;
		client.exchange("Mspp.SyncServiceInfo", message("{method:'updateClient',services:[]}"),
				new License("127.0.0.1_12399_Other", "{}"));
		assertSame(before, DataCache.servicesMap);
		new ServiceInfoServiceImpl().exchange(message("{method:'updateClient',services:[]}"), null);
		assertSame(before, DataCache.servicesMap);

		// operate "sync" makes the server push its services to every resource point, and the
		// client then learns of Test.Synced.
		new MspRequest().requestDirect("Test.Echo", json("operate", "sync"));
		LoopbackBus.waitFor(() -> DataCache.servicesMap.containsKey("Test.Synced"));
	}

	@Test
	public void sendServiceToMspAddsTheServiceOnTheServerAndSavesIt() {
		// The upload reaches the server's load handler: saveServiceInfo records it, and Echo shows
		// it in saved.
		new ServiceInfoManager().sendServiceToMsp(service("Test.Uploaded", BusServices.class.getName(), null));
		JSONObject ret = reply(new MspRequest().requestDirect("Test.Uploaded", json("n", "1")));
		assertEquals(SERVER_ID, ret.getString("ranBy"));
		assertTrue(ret.getJSONArray("saved").contains("Test.Uploaded"));
		// a handler call with no License still adds the service
		new ServiceInfoServiceImpl().exchange(message("{method:'addServiceToMsp',service:{serviceId:'Test.NoLicense'}}"), null);
		assertTrue(DataCache.servicesMap.containsKey("Test.NoLicense"));
	}

	@Test
	public void noticesRunTheConfiguredClassesOnTheClient() {
		MspRequest client = new MspRequest(address(CLIENT_PORT));
		// The client's WfNotifyService setting names TestWfService, and nodeAfterNotify answers
		// with the notice content.
		assertEquals("hello", client.requestDirect("Mspp.WfNotifyService", notice("nodeAfterNotify", "hello")).jsonData);
		// BaseTaNotifyServiceImpl answers null, which arrives empty
		assertEquals("", client.requestDirect("Mspp.TaNotifyService", notice("notify", "hello")).jsonData);
		// Both notice services answer status "0" for an operate they do not know.
		assertEquals("0", reply(client.requestDirect("Mspp.WfNotifyService", notice("noSuchOperate", "x"))).getString("status"));
		assertEquals("0", reply(client.requestDirect("Mspp.TaNotifyService", notice("noSuchOperate", "x"))).getString("status"));
		assertEquals("1", reply(client.requestDirect("Mspp.TestService", json("n", "1"))).getString("status"));
		// WfNotifyServiceImpl as the test server registers it, with no WfNotifyService setting
		assertEquals("", new MspRequest().requestDirect("Test.WfNotify", notice("nodeAfterNotify", "x")).jsonData);
	}
}
