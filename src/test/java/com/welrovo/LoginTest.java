package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import testsupport.AppTest;

public class LoginTest extends AppTest {

	private LoginActivityNew loginWith(String user, String password) {
		LoginActivityNew login = start(LoginActivityNew.class).get();
		((EditText) login.findViewById(R.id.username)).setText(user);
		((EditText) login.findViewById(R.id.password)).setText(password);
		click(login.findViewById(R.id.login));
		return login;
	}

	@Test
	public void loginOpensTheTabs() {
		loginWith("13800138000", "abc12345");
		Intent next = nextStarted();
		assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(server.received.contains("1001"));
	}
}
