package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in platform server, alarm-message part: 1036 (the messages or pictures of a camera or node in a
 * time range), 1205 (the days of a month with messages), 1204 (a message's cloud recording, after
 * RecordCommands' 1201, whose file server serves it) and the pictures over HTTP at /media/. Messages
 * come from the [message n] sections of data-messages.txt, their cameras and nodes from data-tree.txt.
 */
final class MessageCommands {

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final Path MEDIA = Paths.get("stubs", "server", "media").toAbsolutePath();

	private MessageCommands() {
	}

	/** Fills the reply of command {@code name}. */
	static void handle(StandIn server, String name, Map<String, String> req, Map<String, String> reply) {
		switch (name) {
		case "1036":
			messages(server, req, reply);
			break;
		case "1205":
			days(server, req, reply);
			break;
		case "1204":
			recording(server, req, reply);
			break;
		}
	}

	/** All messages, repeated ones expanded, newest first: each has camera, node, time and the data's fields. */
	private static List<Map<String, String>> all(StandIn server) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> m : server.data.all("message")) {
			Map<String, String> camera = server.data.get("camera", m.get("camera"));
			LocalDateTime first = LocalDate.now().minusDays(Long.parseLong(m.get("day")))
					.atTime(java.time.LocalTime.parse(m.get("time")));
			int count = Integer.parseInt(m.getOrDefault("count", "1"));
			for (int i = 0; i < count; i++) {
				Map<String, String> one = new LinkedHashMap<>(m);
				one.put("time", first.minusSeconds(i * Long.parseLong(m.getOrDefault("every", "0"))).format(TIME));
				one.put("node", camera.get("node"));
				one.put("cameraname", camera.get("name"));
				if (i > 0 && !m.get("record").isEmpty()) {
					one.put("record", m.get("record") + "-" + i);
				}
				list.add(one);
			}
		}
		list.sort(Comparator.comparing((Map<String, String> m) -> m.get("time")).reversed());
		return list;
	}

	/** The messages of the camera (or of the node when no camera is given) of a type (0 = all) in the range. */
	private static List<Map<String, String>> select(StandIn server, Map<String, String> req) {
		String camera = req.get("cameraid");
		String type = req.getOrDefault("msgtype", "0");
		String begin = req.getOrDefault("begintime", "");
		String end = req.getOrDefault("endtime", "");
		begin = begin.length() == 16 ? begin + ":00" : begin;
		end = end.length() == 16 ? end + ":59" : end;
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> m : all(server)) {
			boolean where = camera != null ? camera.equals(m.get("camera")) : m.get("node").equals(req.get("nodeid"));
			if (where && ("0".equals(type) || type.equals(m.get("type")))
					&& (begin.isEmpty() || m.get("time").compareTo(begin) >= 0)
					&& (end.isEmpty() || m.get("time").compareTo(end) <= 0)) {
				found.add(m);
			}
		}
		return found;
	}

	private static void messages(StandIn server, Map<String, String> req, Map<String, String> reply) {
		List<Map<String, String>> found = select(server, req);
		int top = Integer.parseInt(req.getOrDefault("topnum", "-1"));
		if (top > 0 && found.size() > top) {
			found = found.subList(0, top);
		}
		String[][] keys = { { "cameraidlist", "camera" }, { "cameranamelist", "cameraname" }, { "nodeidlist", "node" },
				{ "msgvaluelist", "text" }, { "timelist", "time" }, { "typelist", "type" }, { "urllist", "record" },
				{ "longlist", "long" }, { "latlist", "lat" } };
		reply.put("result", "1");
		for (String[] key : keys) {
			StringBuilder list = new StringBuilder();
			for (Map<String, String> m : found) {
				list.append(m.getOrDefault(key[1], "0")).append('&');
			}
			reply.put(key[0], list.toString());
		}
		StringBuilder nodes = new StringBuilder();
		StringBuilder files = new StringBuilder();
		for (Map<String, String> m : found) {
			nodes.append(server.data.get("node", m.get("node")).get("name")).append('&');
			files.append(mediaUrl(server, m.get("picture"))).append('&');
		}
		reply.put("nodenamelist", nodes.toString());
		reply.put("filelist", files.toString());
	}

	private static void days(StandIn server, Map<String, String> req, Map<String, String> reply) {
		String month = req.getOrDefault("querymonth", "");
		Map<String, Integer> counts = new TreeMap<>();
		for (Map<String, String> m : select(server, req)) {
			if (m.get("time").startsWith(month + "-")) {
				counts.merge(m.get("time").substring(0, 10), 1, Integer::sum);
			}
		}
		StringBuilder dates = new StringBuilder();
		StringBuilder numbers = new StringBuilder();
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			dates.append(e.getKey()).append('&');
			numbers.append(e.getValue()).append('&');
		}
		reply.put("result", "10000");
		reply.put("message", "");
		reply.put("datelist", dates.toString());
		reply.put("filecountlist", numbers.toString());
	}

	private static void recording(StandIn server, Map<String, String> req, Map<String, String> reply) {
		String process = req.getOrDefault("processid", "");
		for (Map<String, String> m : all(server)) {
			if (m.get("record").equals(req.get("fileid"))) {
				long seconds = Long.parseLong(m.get("seconds"));
				reply.put("result", "10000");
				reply.put("message", "");
				reply.put("processid", process);
				reply.put("fileindex", m.get("record"));
				reply.put("begintime", m.get("time"));
				reply.put("endtime", LocalDateTime.parse(m.get("time"), TIME).plusSeconds(seconds).format(TIME));
				reply.put("totaltime", String.valueOf(seconds));
				reply.put("size", String.valueOf(seconds * 32000));
				reply.put("url", server.records.url(m.get("camera"), millis(m.get("time"))));
				return;
			}
		}
		reply.put("result", "0");
		reply.put("message", "录像文件不存在");
	}

	/** Whether a message of the camera has a recording that begins at {@code begin} ms. */
	static boolean recorded(StandIn server, String camera, long begin) {
		for (Map<String, String> m : all(server)) {
			if (camera.equals(m.get("camera")) && !m.get("record").isEmpty() && millis(m.get("time")) == begin) {
				return true;
			}
		}
		return false;
	}

	private static long millis(String time) {
		return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	private static String mediaUrl(StandIn server, String file) {
		return "http://127.0.0.1:" + server.http.port() + "/media/" + file;
	}

	/** GET /media/name: the picture of stubs/server/media; name_min.png is its thumbnail (the same picture). */
	static void media(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().replaceFirst("^/media/", "").replace("_min.", ".");
		Path file = MEDIA.resolve(name);
		if (!Files.isRegularFile(file)) {
			HttpApi.send(exchange, 404, new byte[0]);
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		HttpApi.send(exchange, 200, Files.readAllBytes(file));
	}
}
