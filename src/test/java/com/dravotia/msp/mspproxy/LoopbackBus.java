/*
 * Constants, start-up code and small helpers that the loopback tests share.
 */
package com.dravotia.msp.mspproxy;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dravotia.msp.mspproxy.init.MsppClient;
import com.dravotia.msp.mspproxy.init.MsppServer;
import com.dravotia.msp.mspproxy.model.ServiceInfo;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.servant.MspServiceI;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import net.sf.json.JSONObject;

/**
 * The shared start-up of the tests: once per test JVM, a server in its own java process and the
 * client in this JVM (IceHelper holds one communicator per process), both on 127.0.0.1. Everything
 * they write stays under target/test-run: the server runs in target/test-run/server, so its
 * ../respoint.dat is target/test-run/respoint.dat.
 */
public class LoopbackBus {
	public static final String SERVER_PORT = "12341";
	public static final String CLIENT_PORT = "12342";
	public static final String SERVER_ID = "127.0.0.1_" + SERVER_PORT + "_TestServer";
	public static final File RUN = new File("target/test-run");
	public static final File RESPOINTS = new File(RUN, "respoint.dat");
	/**
	 * Read and set only inside the synchronized start, so test classes can each call start and the
	 * set-up still runs once.
	 */
	private static boolean started;

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		// Deletes what an earlier run left behind. The paths are sorted in reverse so each file
		// and subfolder goes before its parent folder, which File.delete needs.
		if (RUN.exists()) {
			try (Stream<File> files = Files.walk(RUN.toPath()).map(p -> p.toFile())) {
				files.sorted(Comparator.reverseOrder()).forEach(File::delete);
			}
		}
		// The server process runs in this folder, so the folder must exist before the
		// ProcessBuilder starts it.
		new File(RUN, "server").mkdirs();
		startServer(SERVER_PORT);
		// Compared with the server, the client adds resend settings. Failed messages are cached
		// under target/test-run/client, and maxErrorTime is 3.
		File conf = write("client.conf", conf(CLIENT_PORT, "TestClient") + "useResend=true\n"
				+ "useResend.cacheMsgPath=" + RUN.getPath() + "/client/\nuseResend.maxErrorTime=3\n"
				+ "useResend.intervalTime=1380\nuseResend.sysCode=TEST\n"
				+ "WfNotifyService=com.dravotia.msp.mspproxy.client.wf.service.impl.TestWfService\n");
		// The client is started after the server is up, so it can reach the server as soon as it
		// starts.
		MsppClient.init(conf.getPath(), "config/log4j.properties");
		started = true;
	}

	/**
	 * Starts MsppServer with one settings file (its Ice and log4j settings), as
	 * `java MsppServer FILE` does, and waits until it has started.
	 */
	public static Process startServer(String port) throws Exception {
		// Names BusServices as the ServiceInfoLoadHandler and sends log4j output to the console.
		// Console output is redirected to the log file, where the wait below looks for the
		// start-up line.
		File conf = write("server" + port + ".conf", conf(port, "TestServer") + "ServiceInfoLoadHandler="
				+ BusServices.class.getName() + "\nloadRespointFromFile=true\nlog4j.rootLogger=INFO, out\n"
				+ "log4j.appender.out=org.apache.log4j.ConsoleAppender\n"
				+ "log4j.appender.out.layout=org.apache.log4j.SimpleLayout\n");
		File log = new File(RUN, "server" + port + ".log");
		// Uses this JVM's java binary and class path, so the child process sees the same classes
		// as the tests.
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), MsppServer.class.getName(), conf.getAbsolutePath());
		final Process server = builder.directory(new File(RUN, "server")).redirectErrorStream(true)
				.redirectOutput(log).start();
		// Kills the child process when the test JVM exits, so the server does not outlive the test
		// run.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Stops waiting as soon as the log shows the start-up line or the process has exited. The
		// assertion after it tells the two cases apart.
		waitFor(() -> !server.isAlive() || new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8)
				.contains("MsppServer init end"));
		assertTrue("the server stopped, see " + log, server.isAlive());
		return server;
	}

	public static String address(String port) {
		return "MspI.MessageService : tcp -p " + port + " -h 127.0.0.1";
	}

	/**
	 * Every settings file, the server's own included, points MspService at SERVER_PORT.
	 */
	private static String conf(String port, String id) {
		return "Ice.Default.Host=127.0.0.1\nMsppAdapter.Endpoints=tcp -p " + port + "\nMspI.MessageService="
				+ MspServiceI.class.getName() + "\nMy.ID=" + id + "\nMy.IP=127.0.0.1\nMspService="
				+ address(SERVER_PORT) + "\n";
	}

	private static File write(String name, String text) throws Exception {
		File file = new File(RUN, name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/**
	 * Polls up to 300 times at 100 ms intervals, about 30 seconds, and fails the test if the
	 * condition never becomes true.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300; i++) {
			if (condition.call()) {
				return;
			}
			Thread.sleep(100);
		}
		fail("not reached in 30 s");
	}

	/**
	 * Returns false for a missing file instead of throwing, so waits can begin before the file is
	 * written.
	 */
	public static boolean contains(File file, String text) throws Exception {
		return file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(text);
	}

	public static ServiceInfo service(String serviceId, String serviceClass, String address) {
		ServiceInfo si = new ServiceInfo();
		si.setServiceId(serviceId);
		si.setServiceClass(serviceClass);
		si.setAddress(address);
		return si;
	}

	public static JSONObject json(String key, String value) {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put(key, value);
		return jsonObj;
	}

	public static JSONObject reply(MspMessage message) {
		return JSONObject.fromObject(message.jsonData);
	}
}
