package standin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in platform server, playback of a device's recordings: the negotiation commands that arrive on
 * the control port (134 → 137 with the file server's address, 138 seek/pause/resume/stop, 141 after a
 * reconnect, 9999 heartbeat) and the file server the client then logs in to with the process id, which
 * sends the recording's video as "DVBP" frames (the relay's sample stream and frames, {@link Relay}, from
 * the requested position). The recordings are those of {@link RecordCommands}.
 */
final class PlaybackServer extends FramedServer {

	/** One negotiated playback: what the file server sends for its process id. */
	static final class Session {
		final List<long[]> recordings;
		volatile long position;
		volatile boolean paused;
		volatile boolean stopped;
		volatile int generation;

		Session(List<long[]> recordings, long position) {
			this.recordings = recordings;
			this.position = position;
		}
	}

	private final StandIn server;
	private final AtomicInteger nextProcess = new AtomicInteger(9001);
	private final AtomicInteger nextSocket = new AtomicInteger(1);
	/** Process id → session. */
	private final Map<String, Session> sessions = new ConcurrentHashMap<>();

	PlaybackServer(StandIn server) throws IOException {
		super(0);
		this.server = server;
	}

	/** A negotiation command (134, 138, 141 or 9999) that reached the control port. */
	void negotiate(Conn conn, Map<String, String> req) throws IOException {
		Map<String, String> reply = new LinkedHashMap<>();
		String name = req.get("commandname");
		switch (name) {
		case "134":
			name = "137";
			open(req, reply);
			break;
		case "138": {
			server.received.add("138 " + req.get("type") + " " + req.get("param"));
			Session session = sessions.get(req.get("processid"));
			if (session != null) {
				control(session, req.get("type"), req.get("param"));
			}
			return;
		}
		case "141": // the client is back after a reconnect: its session goes on
			Session session = sessions.get(req.get("processid"));
			if (session != null) {
				session.stopped = false;
			}
			return;
		default: // 9999
			break;
		}
		conn.send(Xml.build(req.get("commandid"), name, req.get("commandtype"), reply));
	}

	private void open(Map<String, String> req, Map<String, String> reply) {
		String camera = req.get("sxtid");
		Map<String, String> info = server.data.get("camera", camera);
		reply.put("sxtid", camera);
		long start = Long.parseLong(req.get("starttime")) * 1000;
		long stop = Long.parseLong(req.get("stoptime")) * 1000;
		if (info == null) {
			reply.put("result", "3");
			return;
		}
		if (!"1".equals(info.get("online"))) {
			reply.put("result", "5");
			return;
		}
		// The recordings that still run at the start time or begin later, up to the stop time.
		List<long[]> found = new ArrayList<>();
		for (long[] span : RecordCommands.recordings(server.data, camera, start - 86400000L, stop)) {
			if (span[1] > start) {
				found.add(span);
			}
		}
		if (found.isEmpty()) {
			reply.put("result", "0");
			return;
		}
		String process = String.valueOf(nextProcess.getAndIncrement());
		sessions.put(process, new Session(found, Math.max(start, found.get(0)[0])));
		reply.put("result", "1");
		reply.put("fileexistnum", String.valueOf(found.size()));
		reply.put("firstfilelen", String.valueOf((found.get(0)[1] - found.get(0)[0]) / 1000));
		reply.put("fsip", "127.0.0.1");
		reply.put("fsport", String.valueOf(port()));
		reply.put("sockidnum", String.valueOf(nextSocket.getAndIncrement()));
		reply.put("processid", process);
		reply.put("type", "1");
	}

	/** 138: type 4 seeks to param seconds into the first recording, 1 pauses, 2 resumes, 0 stops. */
	private void control(Session session, String type, String param) {
		switch (type) {
		case "4":
			session.position = session.recordings.get(0)[0] + Long.parseLong(param) * 1000;
			session.generation++;
			break;
		case "1":
			session.paused = true;
			break;
		case "2":
			session.paused = false;
			break;
		case "0":
			session.stopped = true;
			break;
		default:
			break;
		}
	}

	/** The file server: a login packet ("DMCT", 0x20, mode, start, end, key) opens the key's session. */
	@Override
	void handle(Conn conn, byte[] payload) throws IOException {
		if (payload.length < 14 || !"DMCT".equals(new String(payload, 0, 4, StandardCharsets.US_ASCII))
				|| payload[4] != 0x20) {
			return;
		}
		String key = new String(payload, 14, payload.length - 14, StandardCharsets.US_ASCII).trim();
		Session session = sessions.get(key);
		server.received.add("login " + key);
		Relay.answerLogin(conn, session == null ? "10022" : "10000");
		if (session != null && conn.state == null) {
			conn.state = session;
			Thread sender = new Thread(() -> stream(conn, session), "PlaybackServer-stream");
			sender.setDaemon(true);
			sender.start();
		}
	}

	/** Sends the session's frames while the connection lasts; a seek starts again from the new position. */
	private void stream(Conn conn, Session session) {
		try {
			List<byte[]> units = server.relay.frames;
			int index = 0;
			int generation = session.generation;
			long time = session.position;
			while (!conn.socket.isClosed() && !session.stopped) {
				if (generation != session.generation) {
					generation = session.generation;
					time = session.position;
					index = 0;
				}
				if (session.paused) {
					Thread.sleep(50);
					continue;
				}
				sendFrame(conn, units.get(index % units.size()), index, time);
				index++;
				time += 1000 / Relay.FPS;
				session.position = time;
				Thread.sleep(1000 / Relay.FPS);
			}
		} catch (IOException | InterruptedException e) {
			// the client went away
		}
	}

	/**
	 * One "DVBP" frame, laid out like the relay's live "RYDV" ones ({@link Relay#sendFrame}) with the date
	 * of the picture added: +4 time, +8 length, +12 width, +14 height, +20 key bit 31, +24 frame index and
	 * fps at bits 11-15, +28 the date packed from bit 0 as yy|mm|dd|hh|mi|ss; the data at +32, then the
	 * resolution index, the fps and the key-frame byte.
	 */
	static void sendFrame(Conn conn, byte[] unit, int index, long time) throws IOException {
		boolean key = Relay.keyFrame(unit);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(time);
		long date = (at.get(Calendar.YEAR) - 2000) | (at.get(Calendar.MONTH) + 1) << 6
				| at.get(Calendar.DAY_OF_MONTH) << 10 | at.get(Calendar.HOUR_OF_DAY) << 15
				| at.get(Calendar.MINUTE) << 20 | (long) at.get(Calendar.SECOND) << 26;
		ByteBuffer head = Relay.header("PBVD", 32);
		head.putInt((int) (time / 1000)).putInt(unit.length).putShort((short) Relay.WIDTH).putShort((short) Relay.HEIGHT)
				.putInt(0).putInt(key ? 1 << 31 : 0).putInt(index & 0x7f | Relay.FPS << 11).putInt((int) date);
		Relay.sendFrame(conn, head, unit, (byte) 0, (byte) Relay.FPS, (byte) (key ? 1 : 0));
	}
}
