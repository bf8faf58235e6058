package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the platform's update server, the address the login reply names in "oemupdateip", on
 * 127.0.0.1. At /version it answers the client's version request with {"url": the package's address}
 * (GBK, as the client reads it); at /app.apk it serves the app's package as this build made it
 * (target/resources.ap_). That package is not signed, so it is not signed like the installed app.
 */
class UpdateServer {

	private final HttpServer http;

	UpdateServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		http.createContext("/version", this::version);
		http.createContext("/app.apk", this::apk);
		http.start();
	}

	/** The address of the version answer. */
	String address() {
		return base() + "/version";
	}

	void stop() {
		http.stop(0);
	}

	private String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	private void version(HttpExchange exchange) throws IOException {
		String body = "{\"url\":\"" + base() + "/app.apk\"}";
		HttpApi.send(exchange, 200, body.getBytes(Charset.forName("GBK")));
	}

	private void apk(HttpExchange exchange) throws IOException {
		Path apk = Paths.get("target", "resources.ap_");
		HttpApi.send(exchange, Files.exists(apk) ? 200 : 404, Files.exists(apk) ? Files.readAllBytes(apk) : new byte[0]);
	}
}
