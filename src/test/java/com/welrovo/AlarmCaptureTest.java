package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import newv.szy.util.PreferenceHelper;
import testsupport.AppTest;

/** Alarm pictures of a camera searched by a time range, and the picture browser they open. */
public class AlarmCaptureTest extends AppTest {

	AlarmCaptureActivity screen;

	@Before
	public void openSearch() {
		logIn("13800138000", "abc12345");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new PreferenceHelper(app).putInt("mem-clear_imgtype", 0);
		Intent intent = new Intent(app, AlarmCaptureActivity.class).putExtra("nodeid", "110").putExtra("sxtid", "c1001")
				.putExtra("nodename", "朝阳仓库");
		screen = start(AlarmCaptureActivity.class, intent).get();
	}

	/** Today's pictures, then the browser on the first: it saves the picture to DCIM and leads to playback. */
	@Test
	public void todaysPicturesOpenTheBrowserWhichSavesAndPlaysBack() {
		click(screen.findViewById(R.id.today_button));
		// 25 alarms and one capture today; row 0 is the range header
		waitFor("today's pictures", () -> screen.listView.getAdapter().getCount() == 27);
		screen.listView.performItemClick(null, 1, 1);
		Intent browse = nextStarted();
		assertEquals(BrowsePictureActivity.class.getName(), browse.getComponent().getClassName());
		BrowsePictureActivity pictures = start(BrowsePictureActivity.class, browse).get();
		assertEquals(26, ((ViewPager) pictures.findViewById(R.id.imagelist)).getAdapter().getCount());
		File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/alarm1.png");
		File cached = new File(pictures.getDownloadFilePath(pictures.urlList[0], pictures));
		waitFor("the picture's download", cached::exists);
		click(pictures.findViewById(R.id.left_btn));
		assertTrue(saved.exists());

		click(pictures.findViewById(R.id.browse_playback_button));
		waitFor("the expired camera refused", () -> "服务到期,请充值!".equals(toastText()));
		server.renewService("c1001");
		click(pictures.findViewById(R.id.browse_playback_button));
		Intent playback = nextStarted();
		assertEquals(PlaybackActivity2.class.getName(), playback.getComponent().getClassName());
		assertEquals("c1001", ((com.eldaro.list.PlaybackRecord) playback.getSerializableExtra("treenode")).getName());
	}

	@Test
	public void aRangeOverOneDayIsRefused() {
		((EditText) screen.listView.findViewById(R.id.start_date_edit)).setText("2026-01-01");
		((EditText) screen.listView.findViewById(R.id.start_time_edit)).setText("08:00");
		((EditText) screen.listView.findViewById(R.id.end_date_edit)).setText("2026-01-02");
		((EditText) screen.listView.findViewById(R.id.end_time_edit)).setText("08:01");
		click(screen.findViewById(R.id.btn_sub_title_right));
		assertEquals("查询时间不能超过一天!", toastText());
	}
}
