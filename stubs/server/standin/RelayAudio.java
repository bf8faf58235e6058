package standin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a camera's sound on the stream relay. The camera's microphone is a 1 kHz tone, made
 * once with Debian's ffmpeg (lavfi sine, one second) in stubs/server/media: tone.aac (ADTS, 16 kHz
 * mono), tone.mp3 (16 kHz mono) and tone.gsm (GSM 06.10, 8 kHz). It is cut into the frames the relay
 * sends; the audio word of each header is codec << 28 | channels << 24 | bits per sample << 16 |
 * sample rate, with codec 1 AAC, 3 MP3, 4 GSM.
 *
 * A camera with a "[sound id]" section (codec = 1, 3 or 4) sends its sound with the live video: AAC
 * and MP3 as "XEUA" frames (20-byte header: +4 time ms, +8 audio word, +12 length, +16 first << 1 |
 * 1), GSM as "ZSUA" frames (12-byte header: +4 time ms, +8 audio word; 330 bytes). The talk-back
 * switch (CommandBuilder 0x18, 1 on, 0 off) opens and closes the camera's speaker and is answered
 * with "DMCT" 0x19 and the new state; while it is open the relay takes the client's "XEUA"
 * talk-back frames (AudioPacketHeader), checks their header and keeps their audio in
 * {@link StandIn#talk}.
 */
public final class RelayAudio {

	private final StandIn server;
	private final Path media;
	private final Set<FramedServer.Conn> talking = ConcurrentHashMap.newKeySet();

	RelayAudio(StandIn server, Path media) {
		this.server = server;
		this.media = media;
	}

	/** After a login: sends the camera's sound, looped, for as long as the connection's state is {@code stream}. */
	void start(FramedServer.Conn conn, String camera, Object stream) throws IOException {
		Map<String, String> sound = server.data.get("sound", camera);
		if (sound == null) {
			return;
		}
		int codec = Integer.parseInt(sound.get("codec"));
		List<byte[]> frames = frames(media, codec);
		Thread sender = new Thread(() -> {
			long start = System.currentTimeMillis();
			try {
				for (int n = 0; conn.state == stream; n++) {
					long time = n / frames.size() * 1000L + time(n % frames.size(), frames.size());
					Thread.sleep(Math.max(0, start + time - System.currentTimeMillis()));
					byte[] data = frames.get(n % frames.size());
					ByteBuffer head = Relay.header(codec == 4 ? "AUSZ" : "AUEX", codec == 4 ? 12 : 20);
					head.putInt((int) time).putInt((int) format(codec));
					if (codec != 4) {
						head.putInt(data.length).putInt(n == 0 ? 3 : 1);
					}
					Relay.sendFrame(conn, head, data);
				}
			} catch (IOException | InterruptedException e) {
				// the client went away
			}
		}, "Relay-audio");
		sender.setDaemon(true);
		sender.start();
	}

	/** The talk-back switch: {@code on} 1 opens the camera's speaker, 0 closes it. */
	void talk(FramedServer.Conn conn, int on) throws IOException {
		if (on == 1) {
			talking.add(conn);
		} else {
			talking.remove(conn);
		}
		server.relayed.add("talk " + on);
		Relay.reply(conn, 0x19, on);
	}

	/**
	 * Takes a talk-back frame, if {@code payload} is one: kept when the speaker is open, the length
	 * fits and the audio word says AAC, MP3 or GSM, 16-bit; otherwise noted as refused.
	 */
	boolean take(FramedServer.Conn conn, byte[] payload) {
		if (payload.length < 20 || !"XEUA".equals(new String(payload, 0, 4, StandardCharsets.ISO_8859_1))) {
			return false;
		}
		ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
		int word = in.getInt(8), length = in.getInt(12), codec = word >>> 28;
		if (talking.contains(conn) && length == payload.length - 20 && (codec == 1 || codec == 3 || codec == 4)
				&& (word >> 16 & 0xff) == 16) {
			server.talk.add(Arrays.copyOfRange(payload, 20, payload.length));
		} else {
			server.relayed.add("talk refused");
		}
		return true;
	}

	/** The audio word the relay sends with {@code codec}'s frames. */
	public static long format(int codec) {
		return (long) codec << 28 | 1 << 24 | 16 << 16 | (codec == 4 ? 8000 : 16000);
	}

	/**
	 * The tone of {@code codec} cut into frames: one ADTS frame each for AAC (the decoder takes one
	 * per call), 330 bytes (ten GSM frames, the size the 12-byte header implies) for GSM, and
	 * 480-byte pieces of the MP3 stream (its decoder takes a stream).
	 */
	public static List<byte[]> frames(Path media, int codec) throws IOException {
		byte[] data = Files.readAllBytes(media.resolve(codec == 1 ? "tone.aac" : codec == 3 ? "tone.mp3" : "tone.gsm"));
		List<byte[]> out = new ArrayList<>();
		for (int at = 0, len; at < data.length; at += len) {
			len = codec == 1 ? (data[at + 3] & 3) << 11 | (data[at + 4] & 0xff) << 3 | (data[at + 5] & 0xff) >> 5
					: Math.min(codec == 4 ? 330 : 480, data.length - at);
			out.add(Arrays.copyOfRange(data, at, at + len));
		}
		return out;
	}

	/** The frames of a one-second tone are spread evenly over that second: frame {@code i} of {@code n} starts here (ms). */
	public static long time(int i, int n) {
		return i * 1000L / n;
	}
}
