package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the devices on the LAN and the platform's device register, on a loopback address: the cameras'
 * UDP discovery answer (a "pc scan" datagram to port 60003 is answered with a command-500 XML per camera
 * whose data has "lan = 1": devid, devname, state, serveraddr and httpport, the port of its Wi-Fi CGI),
 * each such camera's Wi-Fi CGI (GET /cgi-bin/listwifiap.cgi lists the "[wifiap]" records of the camera,
 * POST /cgi-bin/setwifiattr.cgi joins one when its key fits), and the platform's device commands:
 * 1084 (registration state of a list of barcodes), 1085 (product detail) and 1089 (bind a device to
 * the account). Devices are "[device barcode]" records of stubs/server/data-devices.txt.
 */
final class DeviceServer {

	static final int SCAN_PORT = 60003;

	/**
	 * The LAN the cameras answer on: a loopback address of its own per stand-in, so that builds
	 * running side by side each get their own scan port.
	 */
	final String lan = "127.0." + (1 + (int) (Math.random() * 250)) + "." + (1 + (int) (Math.random() * 250));
	private final Data data;
	private final DatagramSocket udp;
	private final Map<String, HttpServer> cgi = new LinkedHashMap<>();

	DeviceServer(Data data) throws IOException {
		this.data = data;
		for (Map<String, String> device : data.where("device", "lan", "1")) {
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(lan), 0), 0);
			http.createContext("/cgi-bin/", exchange -> cgi(device, exchange));
			http.start();
			cgi.put(device.get("id"), http);
		}
		DatagramSocket socket;
		try {
			socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(lan), SCAN_PORT));
		} catch (SocketException e) {
			System.err.println("stand-in: UDP port " + SCAN_PORT + " is taken, no LAN scan answers: " + e);
			socket = null;
		}
		udp = socket;
		if (udp != null) {
			Thread thread = new Thread(this::answerScans, "stand-in LAN scan");
			thread.setDaemon(true);
			thread.start();
		}
	}

	void stop() {
		if (udp != null) {
			udp.close();
		}
		for (HttpServer http : cgi.values()) {
			http.stop(0);
		}
	}

	private void answerScans() {
		byte[] buffer = new byte[2048];
		while (!udp.isClosed()) {
			try {
				DatagramPacket in = new DatagramPacket(buffer, buffer.length);
				udp.receive(in);
				if (!"pc scan".equals(new String(in.getData(), 0, in.getLength(), Xml.GB2312))) {
					continue;
				}
				for (Map<String, String> device : data.where("device", "lan", "1")) {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("devid", device.get("id"));
					params.put("devname", device.getOrDefault("name", ""));
					params.put("state", device.getOrDefault("scanstate", "0"));
					params.put("serveraddr", device.getOrDefault("serveraddr", ""));
					params.put("httpport", String.valueOf(cgi.get(device.get("id")).getAddress().getPort()));
					byte[] reply = Xml.build("500", "500", "Cap-CS", params);
					udp.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
				}
			} catch (IOException e) {
				// closed on stop, or one bad datagram
			}
		}
	}

	/** The camera's CGI: the networks it sees and joining one of them. */
	private void cgi(Map<String, String> device, HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=GB2312");
		List<Map<String, String>> networks = data.where("wifiap", "camera", device.get("id"));
		if (path.endsWith("/listwifiap.cgi")) {
			networks.removeIf(ap -> "1".equals(ap.get("hidden")));
			StringBuilder body = new StringBuilder("var ap_number=\"").append(networks.size()).append("\";\n");
			int i = 0;
			for (Map<String, String> ap : networks) {
				i++;
				body.append("var ssid_").append(i).append("=\"").append(ap.get("ssid")).append("\";\n");
				body.append("var signal_").append(i).append("=\"").append(ap.getOrDefault("signal", "0")).append("\";\n");
				body.append("var secret_").append(i).append("=\"").append(ap.getOrDefault("secret", "")).append("\";\n");
			}
			HttpApi.send(exchange, 200, body.toString().getBytes(Xml.GB2312));
		} else if (path.endsWith("/setwifiattr.cgi")) {
			Map<String, String> req = HttpApi.parseForm(new String(exchange.getRequestBody().readAllBytes(), Xml.GB2312), "&");
			// The camera joins the network when it is one it sees and the key opens it.
			for (Map<String, String> ap : networks) {
				if (ap.get("ssid").equals(req.get("-ssid"))
						&& ap.getOrDefault("key", "").equals(req.getOrDefault("-key", ""))) {
					device.put("wifi", ap.get("ssid"));
					HttpApi.send(exchange, 200, "ok".getBytes(Xml.GB2312));
					return;
				}
			}
			HttpApi.send(exchange, 500, "join failed".getBytes(Xml.GB2312));
		} else {
			HttpApi.send(exchange, 404, new byte[0]);
		}
	}

	/** HTTP 1084 and 1085: fills {@code reply} (commandname already in it). */
	void query(String name, Map<String, String> req, Map<String, String> reply) {
		if ("1084".equals(name)) {
			StringBuilder ids = new StringBuilder();
			StringBuilder registered = new StringBuilder();
			StringBuilder active = new StringBuilder();
			StringBuilder owners = new StringBuilder();
			for (String id : req.getOrDefault("devidlist", "").split("&")) {
				Map<String, String> device = data.get("device", id);
				if (device != null) {
					ids.append(id).append('&');
					registered.append(device.getOrDefault("owner", "").isEmpty() ? "0" : "1").append('&');
					active.append(device.getOrDefault("active", "0")).append('&');
					owners.append(device.getOrDefault("owner", "")).append('&');
				}
			}
			reply.put("result", "10000");
			reply.put("devidlist", ids.toString());
			reply.put("isregisteredlist", registered.toString());
			reply.put("activelist", active.toString());
			reply.put("usernamelist", owners.toString());
			return;
		}
		Map<String, String> device = data.get("device", req.getOrDefault("devid", ""));
		if (device == null) {
			reply.put("result", "10001");
			reply.put("errornodescribe", "设备不存在");
			return;
		}
		reply.put("result", "10000");
		for (String key : new String[] { "productdescription", "productnumber", "producttypename", "supplier",
				"producttypeid", "cameranamelist", "nodename" }) {
			reply.put(key, device.getOrDefault(key, ""));
		}
		reply.put("username", device.getOrDefault("owner", ""));
	}

	/**
	 * Control 1089: binds the device devid to the logged-in account under the node name and camera name
	 * the client sends. A device bound to another user or not known is refused with result 0.
	 */
	void bind(Map<String, String> account, Map<String, String> req, Map<String, String> reply) {
		Map<String, String> device = data.get("device", req.getOrDefault("devid", ""));
		String user = account == null ? null : account.get("id");
		String owner = device == null ? "" : device.getOrDefault("owner", "");
		if (user == null || device == null || !(owner.isEmpty() || owner.equals(user))) {
			reply.put("result", "0");
			reply.put("errornodescribe", device == null ? "设备不存在" : "设备已被其他用户绑定");
			return;
		}
		device.put("owner", user);
		device.put("nodename", req.getOrDefault("nodename", ""));
		device.put("cameranamelist", req.getOrDefault("cameraname", "") + "&");
		reply.put("result", "1");
		reply.put("errornodescribe", "");
		reply.put("nodeid", device.getOrDefault("nodeid", ""));
		reply.put("cameraid", device.get("id"));
		reply.put("remoteip", "127.0.0.1");
		reply.put("remoteport", device.getOrDefault("remoteport", "0"));
	}
}
