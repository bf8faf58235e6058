package standin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's stream relay (the camera's serverip/serverport of the 1003 and 1045
 * lists), on 127.0.0.1: it takes the client's login (com.utility.PacketBuilder), answers it with a
 * "DMCT" 0x21 reply and sends the live video as "RYDV" frames, cut from stubs/server/media/test.h264
 * (made once with Debian's ffmpeg from its smptebars test pattern, 176x144, 10 fps), looped. It takes
 * the control packets (com.utility.CommandBuilder) and acknowledges them with "DMCT" 0x02.
 *
 * Packets in: "DMCT" (reversed TCMD), a type byte, then little-endian fields as the two builders
 * write them. Packets out: see {@link #sendFrame}.
 */
class Relay extends FramedServer {

	static final int WIDTH = 176, HEIGHT = 144, FPS = 10;

	private final StandIn server;
	/** The H.264 stream cut into frames (each starts with its parameter sets when it is a key frame). */
	final List<byte[]> frames;
	private final RelayAudio audio;

	Relay(StandIn server, Path media) throws IOException {
		super(0);
		this.server = server;
		this.frames = splitFrames(Files.readAllBytes(media.resolve("test.h264")));
		this.audio = new RelayAudio(server, media);
	}

	@Override
	void handle(Conn conn, byte[] payload) throws IOException {
		if (audio.take(conn, payload)) {
			return;
		}
		if (payload.length < 5 || !"DMCT".equals(new String(payload, 0, 4, Charset.forName("ISO-8859-1")))) {
			return;
		}
		ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
		switch (payload[4]) {
		case 0x20:
			login(conn, payload);
			break;
		case 0x05:
			server.relayed.add("ptz " + in.getInt(5) + "," + in.getInt(9) + "," + in.getInt(13));
			reply(conn, 0x02, 1);
			break;
		case 0x01:
			server.relayed.add("command " + in.getInt(5) + "," + in.getInt(9));
			reply(conn, 0x02, 1);
			break;
		case 0x18:
			audio.talk(conn, in.getInt(5));
			break;
		default:
			break;
		}
	}

	/**
	 * The login: mode byte (1 live, 2 a range), start and end (u32 seconds) and the camera id
	 * (GB2312, NUL-padded to 64 bytes). Cameras unknown (neither a [camera] nor a bound [device]) are
	 * refused with 10002 and those whose service is not paid up with 10023; on "10000" the live stream
	 * starts.
	 */
	private void login(Conn conn, byte[] payload) throws IOException {
		int end = 14;
		while (end < payload.length && end < 78 && payload[end] != 0) {
			end++;
		}
		String key = new String(payload, 14, end - 14, Charset.forName("GB2312"));
		Map<String, String> device = server.data.get("device", key);
		boolean known = server.data.get("camera", key) != null
				|| device != null && !device.getOrDefault("owner", "").isEmpty();
		String code = !known ? "10002" : !server.serviceValid(key) ? "10023" : "10000";
		server.relayed.add("login " + key + " " + code);
		answerLogin(conn, code);
		if (!"10000".equals(code)) {
			conn.close();
			return;
		}
		Thread sender = new Thread(() -> stream(conn), "Relay-video");
		sender.setDaemon(true);
		conn.state = sender;
		sender.start();
		audio.start(conn, key, sender);
	}

	/** Sends the video frames at their frame rate, looping the sample, until the client goes away. */
	private void stream(Conn conn) {
		try {
			for (int n = 0; conn.state == Thread.currentThread(); n++) {
				byte[] data = frames.get(n % frames.size());
				boolean key = keyFrame(data);
				ByteBuffer head = header("VDYR", 28);
				head.putInt(n * 1000 / FPS).putInt(data.length).putShort((short) WIDTH).putShort((short) HEIGHT)
						.putInt(0).putInt(key ? 1 << 31 : 0).putInt((n & 0x7f) | FPS << 11);
				sendFrame(conn, head, data, (byte) 0, (byte) FPS, (byte) (key ? 1 : 0));
				Thread.sleep(1000 / FPS);
			}
		} catch (IOException | InterruptedException e) {
			// the client went away
		}
	}

	@Override
	void closed(Conn conn) {
		conn.state = null;
	}

	/**
	 * A media header of {@code length} bytes: the tag as the client names it ("VDYR", "AUEX" ...)
	 * written reversed at 0, positioned after it for the fields.
	 */
	static ByteBuffer header(String tag, int length) {
		ByteBuffer head = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
		return head.put(new StringBuilder(tag).reverse().toString().getBytes(Charset.forName("ISO-8859-1")));
	}

	/**
	 * Sends one media packet, of any type: the header (from {@link #header}, fields filled), the data
	 * and the trailer bytes, in one frame. Video "RYDV": 28-byte header (+4 time ms, +8 length,
	 * +12/+14 width/height, +20 bit 31 key frame, +24 frame index | fps << 11) and the trailer
	 * resolution index, fps, key flag.
	 */
	static void sendFrame(Conn conn, ByteBuffer header, byte[] data, byte... trailer) throws IOException {
		byte[] packet = new byte[header.capacity() + data.length + trailer.length];
		System.arraycopy(header.array(), 0, packet, 0, header.capacity());
		System.arraycopy(data, 0, packet, header.capacity(), data.length);
		System.arraycopy(trailer, 0, packet, header.capacity() + data.length, trailer.length);
		conn.send(packet);
	}

	/** The "DMCT" 0x21 answer to a login: 116 bytes, the result code at +5. */
	static void answerLogin(Conn conn, String code) throws IOException {
		byte[] answer = new byte[116];
		System.arraycopy("DMCT".getBytes(Charset.forName("ISO-8859-1")), 0, answer, 0, 4);
		answer[4] = 0x21;
		byte[] text = code.getBytes(Charset.forName("ISO-8859-1"));
		System.arraycopy(text, 0, answer, 5, text.length);
		conn.send(answer);
	}

	/** A "DMCT" reply of {@code type} with one int. */
	static void reply(Conn conn, int type, int value) throws IOException {
		ByteBuffer answer = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN);
		answer.put("DMCT".getBytes(Charset.forName("ISO-8859-1"))).put((byte) type).putInt(value);
		conn.send(answer.array());
	}

	/** Whether a frame of {@link #frames} is a key frame: its first NAL unit is not a plain slice. */
	static boolean keyFrame(byte[] frame) {
		return (frame[nalStart(frame, 0)] & 0x1f) != 1;
	}

	/** The index of the first NAL header byte at or after {@code from} (after a 00 00 01 start code). */
	private static int nalStart(byte[] h264, int from) {
		for (int i = from; i + 3 < h264.length; i++) {
			if (h264[i] == 0 && h264[i + 1] == 0 && h264[i + 2] == 1) {
				return i + 3;
			}
		}
		return -1;
	}

	/** Cuts an Annex B stream into frames: each picture's slice with the parameter sets before it. */
	static List<byte[]> splitFrames(byte[] h264) {
		List<byte[]> out = new ArrayList<>();
		int start = 0;
		for (int nal = nalStart(h264, 0); nal >= 0; nal = nalStart(h264, nal)) {
			int type = h264[nal] & 0x1f;
			if (type == 1 || type == 5) {
				int next = nalStart(h264, nal);
				int end = next < 0 ? h264.length : next - 3;
				if (end > 0 && next >= 0 && h264[end - 1] == 0) {
					end--; // a four-byte start code
				}
				out.add(java.util.Arrays.copyOfRange(h264, start, end));
				start = end;
			}
		}
		return out;
	}
}
