package com.welrovo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.eldaro.list.PlaybackRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import testsupport.AppTest;

/** The demo accounts' screen, opened from the login screen. */
public class DemoActivityTest extends AppTest {

	private static List<String> names(DemoActivity demo) {
		List<String> names = new ArrayList<>();
		for (PlaybackRecord record : demo.items) {
			names.add(record.getUrl());
		}
		return names;
	}

	@Test
	public void demoLoginShowsTheDemoTrees() {
		LoginActivityNew login = start(LoginActivityNew.class).get();
		((EditText) login.findViewById(R.id.username)).setText("demo");
		((EditText) login.findViewById(R.id.password)).setText("demo");
		click(login.findViewById(R.id.login));
		Intent next = nextStarted();
		assertEquals(DemoActivity.class.getName(), next.getComponent().getClassName());

		DemoActivity demo = start(DemoActivity.class, next).get();
		waitFor("the demo tree", () -> names(demo).equals(List.of("演示园区")));
		demo.findViewById(R.id.demo_mode_baby).performClick();
		waitFor("the babydemo tree", () -> names(demo).equals(List.of("阳光幼儿园")));
		assertEquals("babydemo", prefs().getString("ui-demo-account", ""));
	}
}
