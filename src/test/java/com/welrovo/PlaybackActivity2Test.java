package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldaro.list.PlaybackRecord;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import newv.szy.widget.CalendarView;
import newv.szy.widget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import testsupport.AppTest;

public class PlaybackActivity2Test extends AppTest {

	private ActivityController<PlaybackActivity2> screen;

	/** Logs in through the login screen, then opens playback of the camera as the tree does. */
	private PlaybackActivity2 open(String camera) {
		logIn("13800138000", "abc12345");
		PlaybackRecord node = MessageTest.camera(camera);
		node.setUrl("大门");
		node.setPlayUrl("大门 " + camera);
		screen = start(PlaybackActivity2.class, new Intent(app, PlaybackActivity2.class).putExtra("treenode", node));
		return screen.get();
	}

	/** Opens the calendar and taps the day of December 2026. */
	private static void pickDay(PlaybackActivity2 activity, int day) {
		click(activity.findViewById(R.id.calendar));
		CalendarView calendar = (CalendarView) activity.findViewById(R.id.calendarView);
		shadowOf(Looper.getMainLooper()).idle();
		Calendar first = Calendar.getInstance();
		first.set(2026, Calendar.DECEMBER, 1);
		int weekday = first.get(Calendar.DAY_OF_WEEK);
		int index = (weekday == 1 ? 8 : weekday) - 1 + day - 1;
		float h = calendar.getHeight(), w = calendar.getWidth();
		float top = h / 7f * 1.3f * 0.8f + h / 7f * 1.3f * 0.7f;
		float x = (index % 7 + 0.5f) * w / 7f;
		float y = top + (index / 7 + 0.5f) * (h - top) / 6f;
		Canvas screen = new Canvas(Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888));
		// back to December 2026 with the title's left arrow, then drawn as on a screen
		while (!calendar.getTitleText().equals("2026年12月")) {
			touch(calendar, 2, 2, 2, 2);
		}
		calendar.draw(screen);
		touch(calendar, x, y, x, y);
	}

	/** The colour the play view shows at (x, y) of the 176x144 video, which it fits into itself. */
	private static int videoPixel(View view, int x, int y) {
		Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		float scale = Math.min(view.getWidth() / 176f, view.getHeight() / 144f);
		float left = (view.getWidth() - 176 * scale) / 2, top = (view.getHeight() - 144 * scale) / 2;
		return shown.getPixel((int) (left + x * scale), (int) (top + y * scale));
	}

	@Test
	public void aDayOfDeviceRecordingsPlaysPausesAndSeeks() {
		PlaybackActivity2 activity = open("c1001");
		TextView message = (TextView) activity.findViewById(R.id.message);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		waitFor("today without recordings", () -> (today + "全天没有录像").equals(message.getText().toString()));
		pickDay(activity, 1);
		waitFor("the first decoded frame", () -> activity.playView.isReady());
		assertTrue(server.received.contains("134"));
		assertTrue(server.received.contains("9999"));
		// the sample's colour bars: grey on the left, blue on the right
		LiveVideoTest.assertColor(192, 192, 192, videoPixel(activity.playView, 12, 40));
		LiveVideoTest.assertColor(0, 0, 192, videoPixel(activity.playView, 164, 40));

		click(activity.topPanel.playButton);
		waitFor("pause", () -> server.received.contains("138 1 0"));
		screen.pause().resume();
		assertEquals("a video the user paused stays paused after the screen returns", 1, activity.playView.getPlayMode());
		click(activity.topPanel.playButton);
		waitFor("resume", () -> server.received.contains("138 2 0"));
		SeekBar progress = activity.topPanel.progressBar;
		progress.setProgress(3000);
		activity.onStopTrackingTouch(progress);
		waitFor("a seek to 150 s of the 300 s recording", () -> server.received.contains("138 4 150"));

		server.dropConnections();
		waitFor("the session resumed after a reconnect", () -> server.received.contains("141"));
	}

	@Test
	public void aRecordingLongerThanTheBarSeeksByItsShare() {
		PlaybackActivity2 activity = open("c1001");
		TextView message = (TextView) activity.findViewById(R.id.message);
		waitFor("today's answer", () -> message.getText().toString().endsWith("全天没有录像"));
		pickDay(activity, 5);
		waitFor("the first decoded frame", () -> activity.playView.isReady());
		SeekBar progress = activity.topPanel.progressBar;
		progress.setProgress(3000);
		activity.onStopTrackingTouch(progress);
		waitFor("a seek to 3600 s of the 7200 s recording", () -> server.received.contains("138 4 3600"));
	}

	/** Sets the time wheels of the latest picker dialog and confirms. */
	static void pickTime(int hour, int minute, int second) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(2131099778)).setCurrentItem(hour);
		((WheelView) dialog.findViewById(2131099779)).setCurrentItem(minute);
		((WheelView) dialog.findViewById(2131099780)).setCurrentItem(second);
		click(dialog.findViewById(2131099782));
	}

	static void touch(View view, float x0, float y0, float x1, float y1) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x1, y1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theLiveTabsSnapshotVolumeTimePickerSwipeAndRotate() {
		PlaybackActivity2 activity = open("c1001");
		TextView message = (TextView) activity.findViewById(R.id.message);
		waitFor("today's answer", () -> message.getText().toString().endsWith("全天没有录像"));
		pickDay(activity, 1);
		waitFor("the first decoded frame", () -> activity.playView.isReady());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(activity.topPanel.nextButton);
		videoPixel(activity.playView, 0, 0);
		String saved = activity.getString(R.string.snapshot_saved);
		waitFor("the snapshot", () -> toastText() != null && toastText().startsWith(saved));

		click(activity.topPanel.muteButton);
		View volume = activity.volumePopup.getContentView().findViewById(R.id.audio_volume);
		touch(volume, 5, -1, 5, -1);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(String.format("%02d", max), activity.topPanel.durationText.getText().toString());

		click(activity.topPanel.previousButton);
		pickTime(9, 20, 0);
		waitFor("nothing after 09:20", () -> "2026-12-01 09:20之后没有录像".equals(message.getText().toString()));

		touch(activity.findViewById(R.id.videolayout), 300, 50, 100, 50);
		waitFor("the next day, without recordings", () -> "2026-12-02全天没有录像".equals(message.getText() + ""));

		click(activity.topPanel.stopButton);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	/** Opens the list tab and picks the day in the calendar. */
	private PlaybackActivity2 listOf(String camera, int day) {
		PlaybackActivity2 activity = open(camera);
		click(activity.findViewById(R.id.past));
		waitFor("today's empty list", () -> activity.getString(R.string.nofile_available).equals(toastText()));
		pickDay(activity, day);
		return activity;
	}

	@Test
	public void recordFilesOfADayComeInPagesOpenInTheCloudPlayerAndSwipeToTheDayBefore() {
		PlaybackActivity2 activity = listOf("c1001", 3);
		waitFor("the first page", () -> activity.itemList.size() == 20);
		assertEquals("2026-12-03", ((TextView) activity.findViewById(R.id.date_tip)).getText().toString());
		// pulled up at the end of the list
		activity.listView.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		long now = SystemClock.uptimeMillis();
		activity.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 300, 0));
		activity.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
		activity.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 200, 0));
		waitFor("the next page", () -> activity.itemList.size() == 23);
		assertEquals(44 * 60, activity.itemList.getLast().startSec);
		activity.listView.performItemClick(null, 2, 0);
		Intent cloud = nextStarted();
		assertEquals(CloudVideoPlayActivity.class.getName(), cloud.getComponent().getClassName());
		assertEquals(2 * 60, ((com.quatevex.playback.PlaybackRecord) cloud.getSerializableExtra("cloudfileinfo")).startSec);

		touch(activity.listView, 50, 100, 250, 100);
		waitFor("the previous day, without files", () -> activity.itemList.isEmpty());
		assertEquals("2026-12-02", ((TextView) activity.findViewById(R.id.date_tip)).getText().toString());
		screen.pause().stop().destroy();
		waitFor("the process cancelled", () -> server.received.contains("1203"));
	}

	@Test
	public void anOfflineCameraSaysSo() {
		PlaybackActivity2 activity = open("c1002");
		TextView message = (TextView) activity.findViewById(R.id.message);
		String offline = activity.getString(R.string.play_record_network_error);
		waitFor("the live tab's answer", () -> offline.equals(message.getText().toString()));
		click(activity.findViewById(R.id.past));
		waitFor("the list tab's answer", () -> activity.getString(R.string.note_dont_exist).equals(toastText()));
		assertTrue(activity.itemList.isEmpty());
	}

	@Test
	public void theCloudPlayerPlaysPausesAndSeeksAFile() {
		PlaybackActivity2 list = listOf("c1001", 1);
		waitFor("the day's files", () -> list.itemList.size() == 2);
		list.listView.performItemClick(null, 2, 0);
		CloudVideoPlayActivity player = start(CloudVideoPlayActivity.class, nextStarted()).get();
		waitFor("the file playing", () -> player.portraitControls.playButton.isEnabled());
		long nine = new GregorianCalendar(2026, Calendar.DECEMBER, 1, 9, 0).getTimeInMillis();
		String file = "GET /record/c1001-" + nine / 1000 + ".h264";
		assertTrue(server.received.contains(file));
		TextView time = player.portraitControls.timeText;
		waitFor("the clock running", () -> "00:00:01".equals(time.getText().toString()));

		click(player.portraitControls.playButton);
		assertEquals(1, player.playState);
		click(time);
		pickTime(9, 5, 0);
		assertEquals("00:05:00", time.getText().toString());
		assertEquals(300, player.portraitControls.seekBar.getProgress());
		waitFor("the file read again from 5 min", () -> server.received.stream().filter(file::equals).count() == 2);

		click(player.findViewById(R.id.cloud_volume));
		touch(player.volumePopup.getContentView().findViewById(R.id.audio_volume), 5, 5000, 5, 5000);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		click(player.portraitControls.fullscreenButton);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
	}
}
