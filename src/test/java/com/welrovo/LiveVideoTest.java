package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldaro.list.PlaybackRecord;
import newv.szy.util.ConfigItem;

import java.util.LinkedList;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import testsupport.AppTest;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveVideoTest extends AppTest {

	static final String CAMERA = "30010001";

	/** Logs in through the login screen as the live account. */
	private void login() {
		LoginActivityNew login = start(LoginActivityNew.class).get();
		((EditText) login.findViewById(R.id.username)).setText("13900139000");
		((EditText) login.findViewById(R.id.password)).setText("abc12345");
		click(login.findViewById(R.id.login));
		nextStarted();
	}

	/** A camera row as the device tree gives it: the relay address, the camera id and its flags. */
	private PlaybackRecord camera(String id, int relayPort) {
		PlaybackRecord camera = new PlaybackRecord();
		camera.setName(id);
		camera.setUrl("大门");
		camera.setPlayUrl("总部");
		camera.setThumbnailUrl("3001");
		camera.setDescription("127.0.0.1");
		camera.setViewCount(relayPort);
		camera.setDownloaded(true);
		camera.setSelected(false);
		camera.setHidden(false);
		return camera;
	}

	private VideoPlayActivity play(PlaybackRecord camera) {
		LinkedList<PlaybackRecord> list = new LinkedList<>();
		list.add(camera);
		VideoPlayActivity.launch(app, camera, list, 0);
		return start(VideoPlayActivity.class, nextStarted()).get();
	}

	/** The player's picture as drawn, mapped back to the video's 176x144 coordinates. */
	private static int videoPixel(RealPlay3 player, int x, int y) {
		Bitmap shot = Bitmap.createBitmap(player.getWidth(), player.getHeight(), Bitmap.Config.ARGB_8888);
		player.draw(new Canvas(shot));
		float scale = Math.min(player.getWidth() / 176f, player.getHeight() / 144f);
		float left = (player.getWidth() - 176 * scale) / 2, top = (player.getHeight() - 144 * scale) / 2;
		return shot.getPixel((int) (left + (x + 0.5f) * scale), (int) (top + (y + 0.5f) * scale));
	}

	/** The test pattern's bars: grey (75%) at the left, green in the middle, blue at the right. */
	static void assertBars(int grey, int green, int blue) {
		assertColor(191, 191, 191, grey);
		assertColor(0, 191, 0, green);
		assertColor(0, 0, 191, blue);
	}

	static void assertColor(int r, int g, int b, int pixel) {
		String got = Color.red(pixel) + "," + Color.green(pixel) + "," + Color.blue(pixel);
		assertTrue("expected about " + r + "," + g + "," + b + " but was " + got, Math.abs(Color.red(pixel) - r) < 24
				&& Math.abs(Color.green(pixel) - g) < 24 && Math.abs(Color.blue(pixel) - b) < 24);
	}

	private static void clickGridItem(VideoPlayActivity activity, int code) {
		View item = findItem(activity.gridView, code);
		click(((ViewGroup) item).getChildAt(0));
	}

	static View findItem(View view, int code) {
		if (view.getTag() instanceof ConfigItem && ((ConfigItem) view.getTag()).getLimit() == code) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findItem(((ViewGroup) view).getChildAt(i), code);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void watchesLiveVideo() {
		server.renewService(CAMERA);
		login();
		VideoPlayActivity activity = play(camera(CAMERA, server.relayPort()));
		waitFor("the first frame", () -> activity.player.isFirstFrameShown());
		assertTrue(server.relayed.contains("login " + CAMERA + " 10000"));
		assertBars(videoPixel(activity.player, 10, 40), videoPixel(activity.player, 88, 40),
				videoPixel(activity.player, 166, 40));
	}

	@Test
	public void relayDownEndsWithConnectFailure() throws Exception {
		server.renewService(CAMERA);
		int closedPort;
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		login();
		VideoPlayActivity activity = play(camera(CAMERA, closedPort));
		TextView tips = activity.findViewById(R.id.tv_tips6);
		String failed = activity.getString(2131230851);
		waitFor("the connect failure", () -> failed.equals(tips.getText().toString()));
		assertEquals(View.VISIBLE, activity.unavailableLayout.getVisibility());
	}
}
