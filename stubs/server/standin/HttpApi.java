package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in platform server, HTTP part on 127.0.0.1: the account API at /goform/RecvCommand, whose
 * request body is "?k=v@k=v" in GB2312 and whose answer is "?commandname=...@result=...@...". The
 * answers are computed from {@link Data} and from what the client sends.
 */
class HttpApi {

	private final StandIn server;
	private final HttpServer http;

	HttpApi(StandIn server) throws IOException {
		this.server = server;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		http.createContext("/goform/RecvCommand", this::command);
		http.createContext("/media/", MessageCommands::media);
		http.start();
	}

	int port() {
		return http.getAddress().getPort();
	}

	void stop() {
		http.stop(0);
	}

	private void command(HttpExchange exchange) throws IOException {
		Map<String, String> req = parseForm(new String(exchange.getRequestBody().readAllBytes(), Xml.GB2312), "@");
		String name = req.getOrDefault("commandname", "");
		server.received.add(name);
		Map<String, String> reply = new LinkedHashMap<>();
		reply.put("commandname", name);
		switch (name) {
		case "1076": case "1077": case "1078": case "1083": case "1086":
			server.accounts.handle(name, req, reply);
			break;
		case "1084": case "1085":
			server.devices.query(name, req, reply);
			break;
		default:
			reply.put("result", "10001");
			reply.put("errornodescribe", "未知命令");
		}
		StringBuilder body = new StringBuilder("?");
		for (Map.Entry<String, String> e : reply.entrySet()) {
			body.append(body.length() > 1 ? "@" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		send(exchange, 200, body.toString().getBytes(Xml.GB2312));
	}

	/** "?a=1@b=2" (with separator "@") as a map. */
	static Map<String, String> parseForm(String body, String separator) {
		Map<String, String> map = new LinkedHashMap<>();
		for (String pair : body.replaceFirst("^\\?", "").split(separator)) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return map;
	}

	static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
