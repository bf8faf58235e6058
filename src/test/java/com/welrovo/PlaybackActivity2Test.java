package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.eldaro.list.PlaybackRecord;

import java.util.Calendar;

import newv.szy.widget.CalendarView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import testsupport.AppTest;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackActivity2Test extends AppTest {

	/** Logs in through the login screen, then opens playback of the camera as the tree does. */
	private PlaybackActivity2 open(String camera) {
		LoginActivityNew login = start(LoginActivityNew.class).get();
		((EditText) login.findViewById(R.id.username)).setText("13800138000");
		((EditText) login.findViewById(R.id.password)).setText("abc12345");
		click(login.findViewById(R.id.login));
		nextStarted();
		PlaybackRecord node = new PlaybackRecord();
		node.setName(camera);
		node.setThumbnailUrl("20001");
		node.setUrl("前门");
		node.setPlayUrl("前门 " + camera);
		return start(PlaybackActivity2.class, new Intent(app, PlaybackActivity2.class).putExtra("treenode", node)).get();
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
		// drawn as on a screen: the drawing lays out the days of the month
		calendar.draw(new Canvas(Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888)));
		long now = SystemClock.uptimeMillis();
		calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The colour the play view shows at (x, y) of the 176x144 video, which it fits into itself. */
	private static int videoPixel(View view, int x, int y) {
		Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		float scale = Math.min(view.getWidth() / 176f, view.getHeight() / 144f);
		float left = (view.getWidth() - 176 * scale) / 2, top = (view.getHeight() - 144 * scale) / 2;
		return shown.getPixel((int) (left + x * scale), (int) (top + y * scale));
	}

	private static void assertColor(int r, int g, int b, int pixel) {
		assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - r) < 24 && Math.abs(Color.green(pixel) - g) < 24
				&& Math.abs(Color.blue(pixel) - b) < 24);
	}

	@Test
	public void aDayOfDeviceRecordingsPlaysPausesAndSeeks() {
		PlaybackActivity2 activity = open("30001");
		TextView message = (TextView) activity.findViewById(R.id.message);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		waitFor("today without recordings", () -> (today + "全天没有录像").equals(message.getText().toString()));
		pickDay(activity, 1);
		waitFor("the first decoded frame", () -> activity.playView.isReady());
		assertTrue(server.received.contains("134"));
		// the sample's colour bars: grey on the left, blue on the right
		assertColor(192, 192, 192, videoPixel(activity.playView, 12, 40));
		assertColor(0, 0, 192, videoPixel(activity.playView, 164, 40));

		click(activity.topPanel.playButton);
		waitFor("pause", () -> server.received.contains("138 1 0"));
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
	public void recordFilesOfADayOpenInTheCloudPlayer() {
		PlaybackActivity2 activity = open("30001");
		click(activity.findViewById(R.id.past));
		waitFor("the list tab", () -> activity.findViewById(R.id.cameraChannel_YD).getVisibility() == View.VISIBLE);
		waitFor("today's empty list", () -> activity.getString(R.string.nofile_available).equals(toastText()));
		pickDay(activity, 1);
		waitFor("the day's files", () -> activity.itemList.size() == 2);
		assertEquals("2026-12-01", ((android.widget.TextView) activity.findViewById(R.id.date_tip)).getText().toString());
		assertEquals(9 * 3600, activity.itemList.get(1).startSec);
		activity.listView.performItemClick(null, 2, 0);
		Intent cloud = nextStarted();
		assertEquals(CloudVideoPlayActivity.class.getName(), cloud.getComponent().getClassName());
		assertTrue(server.received.contains("1202"));
	}
}
