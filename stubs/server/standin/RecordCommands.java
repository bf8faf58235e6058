package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in platform server, recording part: a camera's recordings from the "[recordings <camera>]"
 * sections of stubs/server/data-playback.txt (the cameras are those of data-tree.txt). Control commands
 * 1201 (camera → process id; 10915 when the camera is offline), 1202 (a page of the recording files
 * between two times) and 1203 (cancel the process), and an HTTP file server on 127.0.0.1 that serves
 * each file's video (the sample stream stubs/server/media/test.h264) at the address 1202 lists, and
 * that of an alarm message's recording (data-messages.txt) at the address 1204 gives.
 */
final class RecordCommands {

	static final String TIME = "yyyy-MM-dd HH:mm:ss";
	static final Path SAMPLE = Paths.get("stubs", "server", "media", "test.h264").toAbsolutePath();

	private final StandIn server;
	private final HttpServer files;
	private final AtomicInteger nextProcess = new AtomicInteger(7001);
	/** Open processes: process id → camera id. */
	private final Map<String, String> processes = new ConcurrentHashMap<>();

	RecordCommands(StandIn server) throws IOException {
		this.server = server;
		files = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		files.createContext("/record/", this::file);
		files.start();
	}

	void stop() {
		files.stop(0);
	}

	void handle(FramedServer.Conn conn, Map<String, String> req) throws IOException {
		Map<String, String> reply = new LinkedHashMap<>();
		switch (req.get("commandname")) {
		case "1201": {
			String camera = req.get("cameraid");
			Map<String, String> info = server.data.get("camera", camera);
			reply.put("cameraid", camera);
			if (info == null) {
				reply.put("result", "10914");
				reply.put("message", "设备不存在");
			} else if (!"1".equals(info.get("online"))) {
				reply.put("result", "10915");
				reply.put("message", "设备不在线");
			} else {
				String process = String.valueOf(nextProcess.getAndIncrement());
				processes.put(process, camera);
				reply.put("result", "10000");
				reply.put("message", "");
				reply.put("processid", process);
			}
			break;
		}
		case "1202":
			list(req, reply);
			break;
		default: // 1203: the process ends, no answer
			processes.remove(req.get("processid"));
			return;
		}
		conn.send(Xml.build(req.get("commandid"), req.get("commandname"), req.get("commandtype"), reply));
	}

	private void list(Map<String, String> req, Map<String, String> reply) {
		String process = req.get("processid");
		String camera = processes.get(process);
		reply.put("processid", process);
		if (camera == null) {
			reply.put("result", "10916");
			reply.put("message", "进程不存在");
			return;
		}
		List<long[]> found;
		try {
			SimpleDateFormat format = new SimpleDateFormat(TIME);
			found = recordings(server.data, camera, format.parse(req.get("begintime")).getTime(),
					format.parse(req.get("endtime")).getTime());
		} catch (ParseException | NullPointerException e) {
			reply.put("result", "10001");
			reply.put("message", "时间格式错误");
			return;
		}
		int max = Integer.parseInt(req.getOrDefault("number", "20"));
		StringBuilder index = new StringBuilder(), begin = new StringBuilder(), end = new StringBuilder();
		StringBuilder total = new StringBuilder(), size = new StringBuilder(), url = new StringBuilder();
		StringBuilder type = new StringBuilder(), picture = new StringBuilder();
		SimpleDateFormat format = new SimpleDateFormat(TIME);
		long sampleSize = sampleSize();
		for (long[] span : found.subList(0, Math.min(max, found.size()))) {
			String id = camera + "-" + span[0] / 1000;
			index.append(id).append('&');
			begin.append(format.format(new Date(span[0]))).append('&');
			end.append(format.format(new Date(span[1]))).append('&');
			total.append((span[1] - span[0]) / 1000).append('&');
			size.append(sampleSize).append('&');
			url.append(url(camera, span[0])).append('&');
			type.append("1&");
			picture.append('&');
		}
		reply.put("result", "10000");
		reply.put("message", "");
		reply.put("fileindexlist", index.toString());
		reply.put("begintimelist", begin.toString());
		reply.put("endtimelist", end.toString());
		reply.put("totaltimelist", total.toString());
		reply.put("sizelist", size.toString());
		reply.put("urllist", url.toString());
		reply.put("filetypelist", type.toString());
		reply.put("pictureurllist", picture.toString());
	}

	/** The file server's address of the camera's recording that begins at {@code begin} ms. */
	String url(String camera, long begin) {
		return "http://127.0.0.1:" + files.getAddress().getPort() + "/record/" + camera + "-" + begin / 1000 + ".h264";
	}

	/** The recordings [begin, end] in ms of a camera that start within [from, to], in time order. */
	static List<long[]> recordings(Data data, String camera, long from, long to) {
		List<long[]> found = new ArrayList<>();
		Map<String, String> days = data.get("recordings", camera);
		if (days == null) {
			return found;
		}
		SimpleDateFormat format = new SimpleDateFormat(TIME);
		for (Map.Entry<String, String> day : days.entrySet()) {
			if (!day.getKey().matches("\\d{4}-\\d\\d-\\d\\d")) {
				continue;
			}
			for (String span : day.getValue().split(",")) {
				String[] ends = span.trim().split("-");
				try {
					long begin = format.parse(day.getKey() + " " + ends[0]).getTime();
					long end = format.parse(day.getKey() + " " + ends[1]).getTime();
					if (begin >= from && begin <= to) {
						found.add(new long[] {begin, end});
					}
				} catch (ParseException e) {
					throw new IllegalStateException("bad recording " + span, e);
				}
			}
		}
		found.sort((a, b) -> Long.compare(a[0], b[0]));
		return found;
	}

	private static long sampleSize() {
		try {
			return Files.size(SAMPLE);
		} catch (IOException e) {
			return 0;
		}
	}

	/** GET /record/<camera>-<begin>.h264: the file's video, when that recording or a message's exists. */
	private void file(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().replaceFirst("^/record/", "").replaceFirst("\\.h264$", "");
		String[] parts = name.split("-");
		boolean exists = false;
		if (parts.length == 2 && parts[1].matches("\\d+")) {
			long begin = Long.parseLong(parts[1]) * 1000;
			exists = !recordings(server.data, parts[0], begin, begin).isEmpty()
					|| MessageCommands.recorded(server, parts[0], begin);
		}
		server.received.add("GET " + exchange.getRequestURI().getPath());
		if (exists) {
			HttpApi.send(exchange, 200, Files.readAllBytes(SAMPLE));
		} else {
			HttpApi.send(exchange, 404, new byte[0]);
		}
	}
}
