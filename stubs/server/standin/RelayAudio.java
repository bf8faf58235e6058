package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for a camera's sound on the stream relay. The camera's microphone is a 1 kHz tone, made
 * once with Debian's ffmpeg (lavfi sine, one second) in stubs/server/media: tone.aac (ADTS, 16 kHz
 * mono), tone.mp3 (16 kHz mono) and tone.gsm (GSM 06.10, 8 kHz). It is cut into the frames the relay
 * sends; the audio word of each header is codec << 28 | channels << 24 | bits per sample << 16 |
 * sample rate, with codec 1 AAC, 3 MP3, 4 GSM.
 */
public final class RelayAudio {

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
