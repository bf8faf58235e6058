package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;
import com.quatevex.history.HistoryDao;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import newv.szy.util.PreferenceHelper;
import testsupport.AppTest;

/** The history tab: cameras watched in live view, by day, synced with the server; row actions and delete mode. */
public class HistoryTest extends AppTest {

	static final long DAY = 24 * 3600 * 1000L;

	HistoryDao dao;

	@Before
	public void logIn() {
		logIn("13800138000", "abc12345");
		dao = new HistoryDao(app);
	}

	/** What live view records when a camera plays (VideoPlayActivity), {@code daysAgo} days back. */
	private void watched(String cameraId, int daysAgo) {
		PlaybackRecord camera = MessageTest.camera(cameraId);
		camera.setUrl("旧名称");
		camera.setDownloaded(true);
		dao.insertRecord(SessionManager.getInstance().getServerUrl(), System.currentTimeMillis() - daysAgo * DAY, camera, true);
	}

	private static String day(int daysAgo) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * DAY));
	}

	private HistoryActivity open() {
		HistoryActivity screen = start(HistoryActivity.class).get();
		if (!screen.dateGroups.isEmpty()) {
			waitFor("the open day's sync", () -> Boolean.TRUE.equals(screen.needSyncableGroup.get(screen.dateGroups.get(0))));
		}
		return screen;
	}

	/** The holder of the first row of the open day. */
	private static ItemViewHolder firstRow(HistoryActivity screen) {
		waitFor("the rows", () -> screen.listView.getChildCount() > 1);
		return (ItemViewHolder) screen.listView.getChildAt(1).getTag();
	}

	@Test
	public void watchedCamerasAreListedByDayAndTheOpenDaySyncsWithTheServer() {
		watched("c1001", 2);
		watched("c1001", 0);
		watched("c1002", 0);
		HistoryActivity screen = open();
		assertEquals(Arrays.asList(day(0), day(2)), screen.dateGroups);
		LinkedList<String> names = new LinkedList<>();
		for (PlaybackRecord row : screen.itemsByDate.get(day(0))) {
			names.add(row.getUrl());
		}
		assertEquals(Arrays.asList("仓库内", "大门"), names);
		// 仓库内 is offline; both services are expired (billing)
		assertFalse(screen.itemsByDate.get(day(0)).get(0).getDownloaded());
		assertTrue(screen.itemsByDate.get(day(0)).get(1).getSelected());
		assertTrue(server.received.contains("1045"));
	}

	@Test
	public void liveViewRecordsTheWatchedCamera() {
		PlaybackRecord camera = MessageTest.camera("c1001");
		camera.setDescription("127.0.0.1");
		camera.setViewCount(server.relayPort());
		camera.setDownloaded(true);
		VideoPlayActivity.launch(app, camera, new LinkedList<>(Arrays.asList(camera)), 0);
		start(VideoPlayActivity.class, nextStarted());
		HistoryActivity screen = open();
		assertEquals(Arrays.asList(day(0)), screen.dateGroups);
		assertEquals("大门", screen.itemsByDate.get(day(0)).get(0).getUrl());
	}

	@Test
	public void onlySevenDaysAreKept() {
		dao.insertRecord("another user", System.currentTimeMillis() - 20 * DAY, MessageTest.camera("c1002"), true);
		for (int d = 8; d >= 0; d--) {
			watched("c1001", d);
		}
		HistoryActivity screen = open();
		assertEquals(7, screen.dateGroups.size());
		assertEquals(day(6), screen.dateGroups.get(6));
		assertEquals(1, dao.loadUserItems("another user").size());
	}

	@Test
	public void anEmptyHistorySaysSo() {
		start(HistoryActivity.class);
		assertEquals(app.getString(R.string.history_empty), toastText());
	}

	@Test
	public void aRowPlaysAgainUnlessItsServiceExpired() {
		watched("c1001", 0);
		HistoryActivity screen = open();
		screen.listView.performItemClick(null, 1, 0);
		assertEquals(app.getString(R.string.play_prohibit), toastText());
		assertNull(shadowOf(app).getNextStartedActivity());

		server.renewService("c1001");
		screen = open();
		screen.listView.performItemClick(null, 1, 0);
		Intent play = nextStarted();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("c1001", ((PlaybackRecord) play.getSerializableExtra("node")).getName());
		assertTrue(play.getBooleanExtra("history", false));
	}

	@Test
	public void rowButtonsOpenPicturesPlaybackAndMap() {
		server.renewService("c1001");
		watched("c1001", 0);
		HistoryActivity screen = open();
		ItemViewHolder row = firstRow(screen);
		click(row.arrowView);
		waitFor("the row's buttons", () -> row.actionLayout7.getVisibility() == View.VISIBLE);

		click(row.actionLayout7);
		Intent pictures = nextStarted();
		assertEquals(AlarmCaptureActivity.class.getName(), pictures.getComponent().getClassName());
		assertEquals("110", pictures.getStringExtra("nodeid"));
		assertEquals("c1001", pictures.getStringExtra("sxtid"));
		assertEquals(0, new PreferenceHelper(app).getInt("mem-clear_imgtype", -1));
		click(row.actionLayout8);
		nextStarted();
		assertEquals(1, new PreferenceHelper(app).getInt("mem-clear_imgtype", -1));

		click(row.actionLayout9);
		Intent playback = nextStarted();
		assertEquals(PlaybackActivity2.class.getName(), playback.getComponent().getClassName());
		assertEquals("c1001", ((PlaybackRecord) playback.getSerializableExtra("treenode")).getName());
		click(row.actionLayout11);
		assertEquals(GaodeMapActivity2.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void aLongPressDeletesRowsForGood() {
		watched("c1001", 0);
		watched("c1002", 0);
		ActivityController<HistoryActivity> controller = start(HistoryActivity.class);
		HistoryActivity screen = controller.get();
		ItemViewHolder row = firstRow(screen);
		screen.listView.getOnItemLongClickListener().onItemLongClick(screen.listView, screen.listView.getChildAt(1), 1, 0);
		waitFor("delete mode", () -> firstRow(screen).deleteButton.getVisibility() == View.VISIBLE);
		click(firstRow(screen).deleteButton);
		assertEquals(1, screen.itemsByDate.get(day(0)).size());
		controller.pause().stop().destroy();
		assertEquals("c1001", open().itemsByDate.get(day(0)).get(0).getName());
	}

	/** The login account history (com.quatevex.history2): a login is remembered; the drop-down's last row clears it. */
	@Test
	public void theLoginIsRememberedUntilTheDropDownClearsIt() {
		LoginActivityNew login = start(LoginActivityNew.class).get();
		assertEquals("13800138000", login.usernameField.getText().toString());
		assertEquals(Arrays.asList("13800138000", app.getString(R.string.clearHistory)),
				Arrays.asList(login.usernameField.getAdapter().getItem(0), login.usernameField.getAdapter().getItem(1)));
		login.usernameField.showDropDown();
		shadowOf(Looper.getMainLooper()).idle();
		ListView dropDown = ((ListPopupWindow) ReflectionHelpers.getField(login.usernameField, "mPopup")).getListView();
		dropDown.performItemClick(dropDown.getChildAt(1), 1, 1);
		assertEquals("", app.getSharedPreferences("logindata", 0).getString("LoginInfo", null));
		assertEquals(0, start(LoginActivityNew.class).get().usernameField.getAdapter().getCount());
	}
}
