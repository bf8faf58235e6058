package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eldaro.list.PlaybackRecord;
import com.quatevex.audio.AudioCodecTest;
import com.ralrenia.AacDecoder;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import testsupport.AppTest;

/**
 * Sound in live view: listening to the camera (sound on/off) and talking to it (press to talk).
 */
public class SoundTest extends AppTest {

	static final String CAMERA = "30010002";

	private final AudioCodecTest.Speaker speaker = new AudioCodecTest.Speaker();
	private VideoPlayActivity activity;

	@Before
	public void listen() {
		ShadowAudioTrack.addAudioDataListener(speaker);
	}

	@After
	public void quiet() {
		ShadowAudioTrack.removeAudioDataListener(speaker);
		if (activity != null) {
			activity.player.stop(false);
		}
	}

	/** Logs in as the live account and watches the camera until its sound has come (the sound item turns on). */
	private VideoPlayActivity watch() {
		server.renewService(CAMERA);
		logIn("13600136000", "abc12345");
		PlaybackRecord camera = new PlaybackRecord();
		camera.setName(CAMERA);
		camera.setUrl("仓库");
		camera.setParentId("3001");
		camera.setDescription("127.0.0.1");
		camera.setViewCount(server.relayPort());
		camera.setDownloaded(true);
		VideoPlayActivity.launch(app, camera, new LinkedList<>(Arrays.asList(camera)), 0);
		activity = start(VideoPlayActivity.class, nextStarted()).get();
		waitFor("the sound item", () -> LiveVideoTest.gridItem(activity, 1757).isEnabled());
		return activity;
	}

	/** The grid item {@code code}'s button. */

	@Test
	public void soundOnPlaysTheCameraAndOffStopsIt() {
		watch();
		waitFor("a second of sound", () -> speaker.tenths() >= 10);
		speaker.assertTone("the camera's sound");
		click(LiveVideoTest.gridItem(activity, 1757));
		assertEquals(activity.getString(R.string.grid_sound_off), ((TextView) LiveVideoTest.gridItem(activity, 1757)).getText());
		long settled = System.currentTimeMillis() + 500;
		waitFor("what was already decoding", () -> System.currentTimeMillis() > settled);
		speaker.take();
		long until = System.currentTimeMillis() + 1500;
		waitFor("a quiet while", () -> System.currentTimeMillis() > until);
		assertEquals(0, speaker.take().length);
		click(LiveVideoTest.gridItem(activity, 1757));
		waitFor("the sound again", () -> speaker.tenths() >= 10);
		speaker.assertTone("the camera's sound again");
	}

	/** A GSM camera's sound comes in the 12-byte "ZSUA" frames of fixed size. */
	@Test
	public void gsmSoundPlays() {
		server.data.put("sound", CAMERA).put("codec", "4");
		watch();
		waitFor("a second of sound", () -> speaker.tenths() >= 10);
		speaker.assertTone("the GSM sound");
	}

	@Test
	public void holdingTalkSendsTheMicrophone() {
		ShadowAudioRecord.setSource(new AudioCodecTest.Tone());
		watch();
		click(LiveVideoTest.gridItem(activity, 1750));
		waitFor("the talk panel", () -> activity.findViewById(R.id.talk_panel).getVisibility() == View.VISIBLE);
		View talk = activity.findViewById(R.id.talk_button);
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		waitFor("a second of talk", () -> server.talk.size() >= 16);
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
		waitFor("the speaker to close", () -> server.relayed.contains("talk 0"));
		activity.player.stop(false);
		// The talk-back frames decode (AAC, the app's talk codec) to the microphone's tone.
		AacDecoder decoder = new AacDecoder();
		decoder.Init();
		ByteArrayOutputStream pcm = new ByteArrayOutputStream();
		byte[] out = new byte[20480];
		for (byte[] frame : server.talk) {
			int n = decoder.Decode(frame, frame.length, out, 16000, 1);
			pcm.write(out, 0, Math.max(n, 0));
		}
		AudioCodecTest.assertTone("the talk-back", pcm.toByteArray(), decoder.GetSamplerates(), decoder.GetChannels());
	}
}
