package com.quatevex.util.playback;

import static org.junit.Assert.assertEquals;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;

import java.util.Locale;

import org.junit.Test;

import testsupport.AppTest;

/** The live view's item grid, loaded again when the account's functions change. */
public class MyGridViewTest extends AppTest {

	@Test
	public void aReloadWithMorePagesGetsADotForEachPage() {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.CHINA);
		try {
			PlaybackRecord camera = new PlaybackRecord();
			camera.setHidden(false);
			SessionManager.getInstance().parseFunctionList("101", "", 1);
			MyGridView grid = new MyGridView(app, camera, null);
			assertEquals(1, grid.dotViews.length);

			SessionManager.getInstance().parseFunctionList("106,108,109,111,116,117,119", "", 1);
			grid.loadItems(app, camera);
			assertEquals(2, grid.dotViews.length);
			// the swipe to the second page marks its dot
			grid.pagerAdapter.onScreenChange(1, 0);
		} finally {
			Locale.setDefault(locale);
		}
	}
}
