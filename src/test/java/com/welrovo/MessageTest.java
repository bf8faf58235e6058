package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.eldaro.list.PlaybackRecord;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

import newv.szy.widget.listview.XListView;
import testsupport.AppTest;

/** Alarm messages of a camera: the day's list, paging, tabs, calendar marks and day swipes (stand-in data-messages.txt). */
public class MessageTest extends AppTest {

	MessageActivity screen;

	static PlaybackRecord camera(String id) {
		PlaybackRecord camera = new PlaybackRecord();
		camera.setName(id);
		camera.setParentId("110");
		return camera;
	}

	@Before
	public void openMessages() {
		logIn("13800138000", "abc12345");
		Intent intent = new Intent(app, MessageActivity.class).putExtra("treenode", camera("c1001"));
		screen = start(MessageActivity.class, intent).get();
	}

	private static void swipe(XListView list, float dx) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200 + dx, 100, 0));
	}

	@Test
	public void theDayListsTwentyThenLoadsMoreAndRefreshes() {
		waitFor("today's first page", () -> screen.firstTab.messages.size() == 20);
		// what the list calls when pulled up at its end, and when pulled down at its top
		screen.onLoadMore();
		// 25 motion alarms and one capture today
		waitFor("the next page", () -> screen.firstTab.messages.size() == 26);
		screen.relogin();
		waitFor("a refresh to the first page", () -> screen.firstTab.messages.size() == 20);
	}

	@Test
	public void switchingATabLoadsItsTypeAndAnEmptyDayWarns() {
		waitFor("today's first page", () -> screen.firstTab.messages.size() == 20);
		click(screen.findViewById(R.id.dqlabc));
		waitFor("the captures tab", () -> screen.thirdTab.messages.size() == 1);
		assertEquals("定时抓拍", screen.thirdTab.messages.get(0).getContent());
		click(screen.findViewById(R.id.hzabc));
		waitFor("the empty-day warning", () -> app.getString(R.string.msg_err_004).equals(toastText()));
		assertTrue(screen.fifthTab.messages.isEmpty());
	}

	@Test
	public void theCalendarMarksDaysAndASwipeGoesToThePreviousDay() {
		waitFor("today's first page", () -> screen.firstTab.messages.size() == 20);
		click(screen.findViewById(R.id.right_btn));
		Calendar today = Calendar.getInstance();
		String month = String.format("%tY-%<tm", today);
		waitFor("the month's marked days", () -> screen.firstTab.messageCache.get(month) != null);
		assertTrue(screen.firstTab.messageCache.get(month).contains(today.get(Calendar.DAY_OF_MONTH)));
		swipe(screen.firstTab.listView, 200);
		waitFor("yesterday's messages", () -> screen.firstTab.messages.size() == 1);
		assertEquals("设备离线", screen.firstTab.messages.get(0).getContent());
		swipe(screen.firstTab.listView, -200);
		waitFor("today again", () -> screen.firstTab.messages.size() == 20);
	}
}
