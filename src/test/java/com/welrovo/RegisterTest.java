package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import org.junit.Test;

import testsupport.AppTest;

public class RegisterTest extends AppTest {

	private static final String PHONE = "13700137000";

	private static int step(RegisterActivity reg) {
		return ((ViewFlipper) reg.findViewById(R.id.vf_inputstep)).getDisplayedChild();
	}

	/** Types the phone, agrees to the terms and asks for the SMS code. */
	private static void requestCode(RegisterActivity reg, String phone) {
		type(reg, R.id.et_account, phone);
		click(reg.findViewById(R.id.rb_agree));
		click(reg.findViewById(R.id.btn_get_code));
	}

	@Test
	public void registerLogsTheNewAccountIn() {
		LoginActivityNew login = start(LoginActivityNew.class).get();
		click(login.findViewById(R.id.registerLink));
		Intent open = nextStarted();
		assertEquals(RegisterActivity.class.getName(), open.getComponent().getClassName());
		RegisterActivity reg = start(RegisterActivity.class, open).get();

		View send = reg.findViewById(R.id.btn_get_code);
		type(reg, R.id.et_account, PHONE);
		assertFalse(send.isEnabled());
		click(reg.findViewById(R.id.rb_agree));
		assertTrue(send.isEnabled());
		click(reg.findViewById(R.id.tv_agreement_tip));
		assertEquals(UserServiceActivity.class.getName(), nextStarted().getComponent().getClassName());

		click(send);
		waitFor("the code step", () -> step(reg) == 1);
		type(reg, R.id.et_password, server.smsCode(PHONE));
		click(reg.findViewById(R.id.btn_nextstep));
		waitFor("the password step", () -> step(reg) == 2);
		type(reg, R.id.et_password_confirm, "newpass1");
		click(reg.findViewById(R.id.btn_register));

		Intent auto = nextStarted();
		assertEquals(AutoLoginActivity.class.getName(), auto.getComponent().getClassName());
		start(AutoLoginActivity.class, auto);
		assertEquals(TabActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void registeredPhoneGetsNoCode() {
		RegisterActivity reg = start(RegisterActivity.class).get();
		requestCode(reg, "13800138000");
		waitFor("the warning", () -> reg.getString(R.string.error_hasregister_tip).equals(toastText()));
		assertNull(server.smsCode("13800138000"));
		assertEquals(0, step(reg));
	}

	@Test
	public void emptyOrWrongCodeStaysOnTheCodeStep() {
		RegisterActivity reg = start(RegisterActivity.class).get();
		requestCode(reg, PHONE);
		waitFor("the code step", () -> step(reg) == 1);

		click(reg.findViewById(R.id.btn_nextstep));
		assertEquals(reg.getString(R.string.phone_code_is_empty), toastText());
		assertFalse(server.received.contains("1086"));

		type(reg, R.id.et_password, server.smsCode(PHONE).equals("000000") ? "111111" : "000000");
		click(reg.findViewById(R.id.btn_nextstep));
		waitFor("the server's error", () -> "验证码错误".equals(toastText()));
		assertEquals(1, step(reg));
	}
}
