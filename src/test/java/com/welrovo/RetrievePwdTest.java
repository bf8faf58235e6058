package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ViewFlipper;

import org.junit.Test;

import testsupport.AppTest;

public class RetrievePwdTest extends AppTest {

	@Test
	public void newPasswordLogsInAndOldFails() {
		String phone = "13800138000";
		LoginActivityNew login = start(LoginActivityNew.class).get();
		click(login.findViewById(R.id.forgotPassword));
		Intent open = nextStarted();
		assertEquals(RetrievePwdActivity.class.getName(), open.getComponent().getClassName());
		RetrievePwdActivity reset = start(RetrievePwdActivity.class, open).get();

		type(reset, R.id.et_account, phone);
		click(reset.findViewById(R.id.btn_requestcode));
		waitFor("the code", () -> !reset.findViewById(R.id.btn_requestcode).isEnabled());
		type(reset, R.id.et_password, server.smsCode(phone));
		click(reset.findViewById(R.id.btn_nextstep));
		ViewFlipper steps = reset.findViewById(R.id.vf_resetstep);
		waitFor("the new password step", () -> steps.getDisplayedChild() == 1);
		type(reset, R.id.et_password_confirm, "newpass1");
		type(reset, R.id.et_password_confirm2, "newpass1");
		click(reset.findViewById(R.id.btn_register));
		waitFor("the reset", reset::isFinishing);

		type(login, R.id.username, phone);
		type(login, R.id.password, "abc12345");
		click(login.findViewById(R.id.login));
		waitFor("the password error", () -> String.valueOf(toastText()).contains(login.getString(R.string.login_error_server_02)));
		type(login, R.id.password, "newpass1");
		click(login.findViewById(R.id.login));
		assertEquals(TabActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void unregisteredPhoneIsToldToRegister() {
		RetrievePwdActivity reset = start(RetrievePwdActivity.class).get();
		type(reset, R.id.et_account, "13700137000");
		click(reset.findViewById(R.id.btn_requestcode));
		waitFor("the warning", () -> reset.getString(R.string.please_dial_and_register).equals(toastText()));
		assertNull(server.smsCode("13700137000"));
	}
}
