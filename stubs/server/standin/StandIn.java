package standin;

import android.content.SharedPreferences;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the video-surveillance platform's servers, on 127.0.0.1 only: master and control
 * servers, the HTTP account API and the stream relay ({@link Relay}). It lets the app's code run here; it is not the platform. Its accounts, nodes, cameras,
 * messages and recordings come from stubs/server/data.txt.
 *
 * Billing answers (purchases 102, 108 and 109, a camera's paid and service-valid flags) are unpaid and
 * expired: only a test's own calls ({@link #grantPurchase}, {@link #payCamera}, {@link #renewService})
 * change that.
 */
public final class StandIn {

	static final Set<String> BILLING_CODES = Set.of("102", "108", "109");

	public final Data data;
	/**
	 * The command names the server received, in order; playback adds "138 &lt;type&gt; &lt;param&gt;",
	 * "login &lt;key&gt;" and "GET &lt;path&gt;".
	 */
	public final List<String> received = new CopyOnWriteArrayList<>();
	final ControlServer master;
	final ControlServer control;
	final HttpApi http;
	final PlaybackServer playback;
	final RecordCommands records;
	final UpdateServer update;
	final Relay relay;
	/** What the stream relay received: "login <camera> <code>", "ptz a,b,c", "command a,b", "talk 1|0", "talk refused". */
	public final List<String> relayed = new CopyOnWriteArrayList<>();
	/** The talk-back audio the stream relay took (its "XEUA" frames without their header), in order. */
	public final List<byte[]> talk = new CopyOnWriteArrayList<>();
	final AccountCommands accounts = new AccountCommands(this);
	final DeviceServer devices;
	private final Set<String> purchases = new LinkedHashSet<>();
	private final Set<String> paidCameras = new LinkedHashSet<>();
	private final Set<String> servedCameras = new LinkedHashSet<>();

	private StandIn(Data data) throws IOException {
		this.data = data;
		this.master = new ControlServer(this, true);
		this.control = new ControlServer(this, false);
		this.http = new HttpApi(this);
		this.playback = new PlaybackServer(this);
		this.records = new RecordCommands(this);
		this.update = new UpdateServer();
		this.relay = new Relay(this, Paths.get("stubs", "server", "media").toAbsolutePath());
		// Every camera, and every LAN device once bound, streams from this one relay on a free port.
		for (Map<String, String> camera : data.all("camera")) {
			camera.put("serverport", String.valueOf(relay.port()));
		}
		for (Map<String, String> device : data.all("device")) {
			device.put("remoteport", String.valueOf(relay.port()));
		}
		this.devices = new DeviceServer(data);
	}

	/** Starts every part on free ports of 127.0.0.1, with the data of stubs/server/data*.txt. */
	public static StandIn start() throws IOException {
		return new StandIn(Data.load(Paths.get("stubs", "server").toAbsolutePath()));
	}

	public int masterPort() {
		return master.port();
	}

	/** The account API's address, for the "http_addr" setting. */
	public String httpAddr() {
		return "http://127.0.0.1:" + http.port() + "/goform/RecvCommand";
	}

	/** Points the app's preferences (file "com.quatevex") at this server. */
	public void pointAt(SharedPreferences prefs) {
		prefs.edit().putString("master_ip", "127.0.0.1").putInt("master_port", masterPort())
				.putString("http_addr", httpAddr()).putString("broadcast_addr", devices.lan).commit();
	}

	public void stop() {
		master.stop();
		control.stop();
		http.stop();
		playback.stop();
		records.stop();
		update.stop();
		relay.stop();
		devices.stop();
	}

	/** The platform ends (false) or allows (true) live viewing for every logged-in client (push 3004). */
	public void pushViewingSwitch(boolean on) throws IOException {
		LiveCommands.pushViewingSwitch(control, on);
	}

	/** Drops every connection to the stream relay, as a network loss would. */
	public void dropStreams() {
		for (FramedServer.Conn conn : relay.connections) {
			conn.close();
		}
	}

	/** The stream relay's port: the cameras' serverport. */
	public int relayPort() {
		return relay.port();
	}

	/** A test's own call: the camera {@code id} is paid (its "ptzflag", which allows PTZ). */
	public void payCamera(String id) {
		paidCameras.add(id);
	}

	/** A test's own call: the camera {@code id}'s service is paid up (not expired). */
	public void renewService(String id) {
		servedCameras.add(id);
	}

	boolean cameraPaid(String id) {
		return paidCameras.contains(id);
	}

	boolean serviceValid(String id) {
		return servedCameras.contains(id);
	}

	/** A test's own call: the platform reports the purchase {@code code} (102, 108 or 109) as paid. */
	public void grantPurchase(String code) {
		purchases.add(code);
	}

	/** The last SMS code the account API "sent" to {@code phone}, or null. */
	public String smsCode(String phone) {
		return accounts.codes.get(phone);
	}

	/** Drops every connection to the control server, as a network loss would. */
	public void dropConnections() {
		for (FramedServer.Conn conn : control.connections) {
			conn.close();
		}
	}

	/** The account's function codes: its own from the data, without billing codes, plus what a test granted. */
	String modules(Map<String, String> account) {
		StringBuilder ids = new StringBuilder();
		for (String code : account.getOrDefault("modules", "").split(",")) {
			if (!code.trim().isEmpty() && !BILLING_CODES.contains(code.trim())) {
				ids.append(code.trim()).append(',');
			}
		}
		for (String code : purchases) {
			ids.append(code).append(',');
		}
		return ids.toString();
	}

	String moduleNames(Map<String, String> account) {
		StringBuilder names = new StringBuilder();
		for (String code : modules(account).split(",")) {
			if (!code.isEmpty()) {
				names.append("m").append(code).append(',');
			}
		}
		return names.toString();
	}

	String updateAddress() {
		return update.address();
	}

	/** The password as the client sends it: the lower-case hex MD5 of its UTF-8 bytes. */
	static String encodePassword(String password) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the stand-in alone until it is killed, printing its ports. */
	public static void main(String[] args) throws Exception {
		StandIn server = start();
		System.out.println("stand-in master server on 127.0.0.1:" + server.masterPort());
		Thread.currentThread().join();
	}
}
