package com.quatevex.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.app.core.SessionManager;
import com.utility.DataBuffer;
import com.utility.VideoFrame;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import standin.RelayAudio;
import testsupport.AppTest;

/** The codec shims through AudioPlayer and AudioEncoder. */
public class AudioCodecTest extends AppTest {

	static final Path MEDIA = Paths.get("stubs", "server", "media");

	/** Collects what the app writes to its AudioTracks, with the rate of the track. */
	public static final class Speaker implements ShadowAudioTrack.OnAudioDataWrittenListener {
		final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
		int rate, channels;

		@Override
		public synchronized void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
			pcm.write(data, 0, data.length);
			rate = format.getSampleRate();
			channels = format.getChannelCount();
		}

		/** Tenths of a second played. */
		public synchronized int tenths() {
			return rate == 0 ? 0 : pcm.size() * 5 / rate / channels;
		}

		public synchronized byte[] take() {
			byte[] out = pcm.toByteArray();
			pcm.reset();
			return out;
		}

		public void assertTone(String what) {
			int r, c;
			synchronized (this) {
				r = rate;
				c = channels;
			}
			AudioCodecTest.assertTone(what, take(), r, c);
		}
	}

	/**
	 * Fails unless the 16-bit PCM (its first channel, its first quarter skipped) is loud and its
	 * waves (the middle half of the periods between rising crossings) are about 1 kHz at {@code rate}.
	 */
	public static void assertTone(String what, byte[] b, int rate, int channels) {
		int step = 2 * channels, n = b.length / step, last = -1;
		double sum = 0;
		List<Integer> periods = new java.util.ArrayList<>();
		boolean low = false;
		for (int i = n / 4; i < n; i++) {
			int s = (short) (b[step * i] & 0xff | b[step * i + 1] << 8);
			sum += (double) s * s;
			if (s < -300) {
				low = true;
			} else if (s > 300 && low) {
				low = false;
				if (last >= 0) {
					periods.add(i - last);
				}
				last = i;
			}
		}
		assertTrue(what + ": silence", periods.size() > 8 && Math.sqrt(sum / (n - n / 4)) > 1000);
		java.util.Collections.sort(periods);
		double mid = periods.subList(periods.size() / 4, periods.size() * 3 / 4).stream().mapToInt(p -> p).average().getAsDouble();
		assertEquals(what + ": tone frequency", 1000, rate / mid, 100);
	}

	private final Speaker speaker = new Speaker();

	@Before
	public void listen() {
		ShadowAudioTrack.addAudioDataListener(speaker);
	}

	@After
	public void quiet() throws Exception {
		ShadowAudioTrack.removeAudioDataListener(speaker);
		setMode(1);
	}

	/** Plays {@code frames} with the audio word {@code format} through AudioPlayer; they start every {@code frameMs} (0: spread over a second). */
	private void play(long format, List<byte[]> frames, long frameMs, String what) {
		DataBuffer in = new DataBuffer();
		for (int i = 0; i < frames.size(); i++) {
			VideoFrame frame = new VideoFrame();
			frame.setData(frames.get(i));
			frame.setLength(frames.get(i).length);
			frame.setFlags(format);
			frame.setTime(frameMs > 0 ? i * frameMs : RelayAudio.time(i, frames.size()));
			in.add(frame);
		}
		AudioPlayer.getInstance().start(in, "cam");
		waitFor(what + " to play", () -> in.size() == 0 && speaker.tenths() >= 6);
		AudioPlayer.getInstance().stopAudio();
		speaker.assertTone(what);
	}

	@Test
	public void playerDecodesTheToneOfEachCodec() throws Exception {
		for (int codec : new int[] {1, 3, 4}) {
			play(RelayAudio.format(codec), RelayAudio.frames(MEDIA, codec), 0, "codec " + codec);
		}
	}

	/** The microphone: a 1 kHz tone at 16 kHz, read at the pace it would be recorded. */
	public static final class Tone implements ShadowAudioRecord.AudioRecordSource {
		long t;

		private short next() {
			if (t % 160 == 0) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			return (short) (8000 * Math.sin(2 * Math.PI * 1000 * t++ / 16000));
		}

		@Override
		public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
			for (int i = 0; i + 1 < len; i += 2) {
				short s = next();
				b[off + i] = (byte) s;
				b[off + i + 1] = (byte) (s >> 8);
			}
			return len & ~1;
		}

		@Override
		public int readInShortArray(short[] s, int off, int len, boolean blocking) {
			for (int i = 0; i < len; i++) {
				s[off + i] = next();
			}
			return len;
		}
	}

	private static void setMode(int mode) throws Exception {
		java.lang.reflect.Field f = SessionManager.class.getDeclaredField("mode");
		f.setAccessible(true);
		f.set(SessionManager.getInstance(), mode);
	}

	/** Talk-back: the microphone encoded in each mode (1 AAC, 3 MP3, 4 GSM) plays back as the tone. */
	@Test
	public void encoderOutputDecodesToTheTone() throws Exception {
		ShadowAudioRecord.setSource(new Tone());
		for (int mode : new int[] {1, 3, 4}) {
			setMode(mode);
			DataBuffer sent = SessionManager.getInstance().getPreferences();
			AudioEncoder encoder = new AudioEncoder();
			encoder.start(null);
			waitFor("mode " + mode + " frames", () -> sent.size() >= 16);
			encoder.stop();
			List<byte[]> frames = new java.util.ArrayList<>();
			while (frames.size() < 16) {
				frames.add(sent.poll().getData());
			}
			// The audio word the talk-back header carries (+8).
			byte[] header = new AudioPacketHeader(0, 0, 1, 0).toBytes();
			long format = java.nio.ByteBuffer.wrap(header, 8, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
			play(format, frames, mode == 4 ? 100 : 64, "mode " + mode);
		}
	}
}
