package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;
import com.umeng.analytics.MobclickAgent;
import newv.szy.util.ConfigItem;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import testsupport.AppTest;

public class LiveVideoTest extends AppTest {

	static final String CAMERA = "30010001", CAMERA2 = "30010002";

	/** Logs in through the login screen as the live account. */
	private void login() {
		logIn("13600136000", "abc12345");
	}

	/** A camera record as the history keeps it: the relay address, the camera id and its flags. */
	private PlaybackRecord camera(String id, int relayPort) {
		PlaybackRecord camera = new PlaybackRecord();
		camera.setName(id);
		camera.setUrl("大门");
		camera.setPlayUrl("总部");
		camera.setParentId("3001");
		camera.setDescription("127.0.0.1");
		camera.setViewCount(relayPort);
		camera.setVisible(false);
		camera.setDownloaded(true);
		camera.setSelected(false);
		camera.setHidden(false);
		return camera;
	}

	/** Opens the player on the first camera, the others forming its playlist. */
	private VideoPlayActivity play(PlaybackRecord... cameras) {
		LinkedList<PlaybackRecord> list = new LinkedList<>(Arrays.asList(cameras));
		VideoPlayActivity.launch(app, cameras[0], list, 0);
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

	static View gridItem(VideoPlayActivity activity, int code) {
		return ((ViewGroup) findItem(activity.gridView, code)).getChildAt(0);
	}

	/** Taps the grid item {@code code}, which must be enabled. */
	private static void clickGridItem(VideoPlayActivity activity, int code) {
		assertTrue(gridItem(activity, code).isEnabled());
		click(gridItem(activity, code));
	}

	private static String clarityItemText(VideoPlayActivity activity) {
		return ((TextView) gridItem(activity, 1754)).getText().toString();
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

	/**
	 * Opens the device tree as the tabs do after the live account's login, expands its site, taps the
	 * camera row {@code name} (its service renewed) and watches it until a frame shows.
	 */
	private VideoPlayActivity watch(String name) {
		server.renewService(CAMERA);
		server.renewService(CAMERA2);
		MyActivity tree = DeviceTreeTest.openTree(prefs(), "13600136000", "abc12345");
		ListView list = tree.nodeListView.getRefreshableView();
		click(DeviceTreeTest.row(list, tree.nodes, "直播园区").findViewById(R.id.row));
		waitFor("the cameras", () -> DeviceTreeTest.names(tree.nodes).contains(name));
		click(DeviceTreeTest.row(list, tree.nodes, name).findViewById(R.id.row));
		VideoPlayActivity activity = start(VideoPlayActivity.class, nextStarted()).get();
		waitFor("the first frame", () -> activity.player.isFirstFrameShown());
		return activity;
	}

	private static Dialog latestDialog() {
		return org.robolectric.shadows.ShadowDialog.getLatestDialog();
	}

	private static void press(View button) {
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void watchesLiveVideo() {
		VideoPlayActivity activity = watch("大门");
		waitFor("the loading text to go", () -> activity.playerControls.getVisibility() == View.GONE);
		assertTrue(server.relayed.contains("login " + CAMERA + " 10000"));
		assertBars(videoPixel(activity.player, 10, 40), videoPixel(activity.player, 88, 40),
				videoPixel(activity.player, 166, 40));
		// without purchase 108 there is no PTZ item
		assertNull(findItem(activity.gridView, 1753));
	}

	@Test
	public void snapshotSavesAndShowsTheFrame() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		VideoPlayActivity activity = watch("大门");
		clickGridItem(activity, 1751);
		String path = ((TextView) latestDialog().findViewById(R.id.share_desc)).getText().toString()
				.substring(activity.getString(R.string.share_desc).length());
		Bitmap saved = BitmapFactory.decodeFile(path);
		assertEquals(176, saved.getWidth());
		assertBars(saved.getPixel(10, 40), saved.getPixel(88, 40), saved.getPixel(166, 40));
	}

	@Test
	public void switchesClarity() {
		server.data.get("camera", CAMERA).put("clarity", "3");
		VideoPlayActivity activity = watch("大门");
		waitFor("the clarity item", () -> gridItem(activity, 1754).isEnabled());
		assertEquals("流畅", clarityItemText(activity));
		clickGridItem(activity, 1754);
		Button high = latestDialog().findViewById(R.id.button_high);
		assertEquals("高清", high.getText());
		click(high);
		waitFor("the 1091 push", () -> shadowOf(app).getBroadcastIntents().stream().anyMatch(
				i -> "szy.notify.clarity".equals(i.getAction()) && i.getIntExtra("clarity", 0) == 1));
		assertTrue(server.received.contains("1090"));
		assertEquals(1, activity.currentNode.getQuality());
		assertEquals("高清", clarityItemText(activity));
		waitFor("the stream again", () -> server.relayed.stream().filter(r -> r.startsWith("login")).count() == 2);
	}

	@Test
	public void armsTheCameraAlarm() {
		VideoPlayActivity activity = watch("大门");
		assertEquals(View.INVISIBLE, activity.badgeIcon.getVisibility());
		clickGridItem(activity, 1756);
		waitFor("the 1074 answer", () -> activity.badgeIcon.getVisibility() == View.VISIBLE);
		assertEquals("1", server.data.get("camera", CAMERA).get("alarmflag"));
		assertEquals(activity.getString(2131230990), ((TextView) gridItem(activity, 1756)).getText());
	}

	@Test
	public void ptzPanelNeedsPurchaseAndPaidCamera() {
		server.grantPurchase("108");
		VideoPlayActivity activity = watch("大门");
		assertFalse(gridItem(activity, 1753).isEnabled());
		press(gridItem(activity, 1753));
		assertEquals(View.GONE, activity.findViewById(R.id.ptz_panel).getVisibility());
		activity.getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
		activity.onConfigurationChanged(activity.getResources().getConfiguration());
		assertEquals(View.GONE, activity.findViewById(R.id.rlAction).getVisibility());
	}

	@Test
	public void ptzButtonsMoveThePaidCamera() {
		server.grantPurchase("108");
		server.payCamera(CAMERA);
		VideoPlayActivity activity = watch("大门");
		clickGridItem(activity, 1753);
		waitFor("the PTZ panel", () -> activity.findViewById(R.id.ptz_panel).getVisibility() == View.VISIBLE);
		press(activity.findViewById(R.id.ptz_up));
		waitFor("the relay to get the moves", () -> server.relayed.contains("ptz 7,0,0"));
		assertTrue(server.relayed.toString(), server.relayed.stream().anyMatch(r -> r.startsWith("ptz 7,1,")));
		click(activity.findViewById(R.id.ptz_preset));
		ListView presets = latestDialog().findViewById(R.id.pick_list);
		click(presets.getAdapter().getView(1, null, presets).findViewById(R.id.right_btn));
		waitFor("the preset", () -> server.relayed.contains("ptz 8,3,4"));
	}

	@Test
	public void swipesToTheNextCameraAndBack() {
		VideoPlayActivity activity = watch("大门");
		swipe(activity.player, -1);
		waitFor("the next camera", () -> server.relayed.contains("login " + CAMERA2 + " 10000"));
		assertEquals(CAMERA2, activity.currentNode.getName());
		activity.lastLoadTime = 0;
		swipe(activity.player, 1);
		assertEquals(CAMERA, activity.currentNode.getName());
	}

	private static void swipe(View view, int direction) {
		float y = view.getHeight() / 2f, from = view.getWidth() / 2f, to = from - direction * view.getWidth() * 0.45f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, from, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, to, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, to, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void landscapeIsFullScreenAndBack() {
		VideoPlayActivity activity = watch("大门");
		Configuration config = activity.getResources().getConfiguration();
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		activity.onConfigurationChanged(config);
		assertEquals(View.GONE, activity.toolbarLayout.getVisibility());
		assertEquals(View.GONE, activity.gridContainer.getVisibility());
		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		activity.onConfigurationChanged(config);
		assertEquals(View.VISIBLE, activity.toolbarLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.gridContainer.getVisibility());
	}

	@Test
	public void gridOpensMessagesAndPlayback() {
		server.grantPurchase("109");
		VideoPlayActivity activity = watch("大门");
		clickGridItem(activity, 1759);
		Intent messages = nextStarted();
		assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
		assertEquals(CAMERA, ((PlaybackRecord) messages.getSerializableExtra("treenode")).getName());
		clickGridItem(activity, 1752);
		assertEquals(PlaybackActivity2.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void viewingTimeOverShowsTheTimeoutDialog() throws Exception {
		VideoPlayActivity activity = watch("大门");
		try {
			server.pushViewingSwitch(false);
			waitFor("the timeout dialog", () -> activity.retryDialog != null);
			assertEquals(activity.getString(R.string.login_out_time),
					((TextView) activity.retryDialog.findViewById(R.id.content)).getText().toString());
			click(activity.retryDialog.findViewById(R.id.confirm));
			assertTrue(activity.isFinishing());
		} finally {
			SessionManager.getInstance().setHistoryEnabled(true);
		}
	}

	@Test
	public void reconnectsWhenTheRelayDrops() {
		VideoPlayActivity activity = watch("大门");
		server.dropStreams();
		waitFor("a new login", () -> server.relayed.stream().filter(r -> r.startsWith("login")).count() == 2);
		assertTrue(activity.player.isRunning());
		assertEquals(View.GONE, activity.unavailableLayout.getVisibility());
	}

	@Test
	public void relayRefusesAnExpiredCamera() {
		login();
		VideoPlayActivity activity = play(camera(CAMERA, server.relayPort()));
		waitFor("the refusal", () -> MobclickAgent.getEvents().contains("809"));
		assertTrue(server.relayed.contains("login " + CAMERA + " 10023"));
		assertFalse(activity.player.isFirstFrameShown());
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
