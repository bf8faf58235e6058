package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import newv.szy.util.PreferenceHelper;

import org.junit.Test;

import testsupport.AppTest;

/** The launcher's routing: first use, auto-login and the login screen. */
public class StartTest extends AppTest {

	@Test
	public void firstLaunchShowsTheGuideWhoseLastPageOpensLoginOnce() {
		assertEquals(FirstUseActivity.class.getName(), routeFromWelcome());
		FirstUseActivity guide = start(FirstUseActivity.class).get();
		assertEquals(3, guide.viewPager.getAdapter().getCount());
		click(((FirstUsePagerAdapter) guide.viewPager.getAdapter()).pageViews.get(2));
		assertEquals(LoginActivityNew.class.getName(), nextStarted().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void savedAutoLoginLogsInAndOpensTheTabs() {
		markUsed();
		PreferenceHelper prefs = new PreferenceHelper(app);
		prefs.putInt("StartActivityIndex", 2);
		prefs.putString("UserName", "13800138000");
		prefs.putString("Password", "abc12345");
		prefs.putBoolean("autologin", true);
		assertEquals(TabActivity.class.getName(), routeFromWelcome());
		TabActivity tabs = start(TabActivity.class).get();
		assertEquals(MyActivity.class, tabs.getLocalActivityManager().getCurrentActivity().getClass());
		waitFor("the tabs' login", () -> server.received.stream().filter("1001"::equals).count() == 2);
	}

	@Test
	public void withoutAutoLoginTheLoginScreenOpens() {
		markUsed();
		PreferenceHelper prefs = new PreferenceHelper(app);
		prefs.putInt("StartActivityIndex", 2);
		prefs.putString("UserName", "13800138000");
		assertEquals(LoginActivityNew.class.getName(), routeFromWelcome());
		assertTrue(!prefs.isAutoLogin("autologin"));
	}
}
