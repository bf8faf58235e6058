package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.slavesdk.MessageManager;
import com.ui.base.SwitchButton;
import com.umeng.fb.FeedbackAgent;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import newv.szy.util.PreferenceHelper;
import testsupport.AppTest;

public class SetActivityTest extends AppTest {

	/** Logs in through the login screen and opens the settings tab of the tab screen. */
	private SetActivity openSettings() {
		TabActivity tabs = start(TabActivity.class, logIn("13800138000", "abc12345")).get();
		click(tabs.findViewById(R.id.settings_btn));
		SetActivity set = (SetActivity) tabs.getLocalActivityManager().getCurrentActivity();
		// Robolectric's getParent() answers from its own field, not from the one the platform set
		shadowOf(set).setParent(tabs);
		return set;
	}

	private String started(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void pushSwitchSilencesAlarmsAndAutoLoginSwitchRulesTheNextStart() {
		SetActivity set = openSettings();
		SwitchButton push = (SwitchButton) set.findViewById(R.id.push_button);
		assertTrue(push.isEnabled() && push.isChecked());
		click(set.findViewById(R.id.push_alarm_button));
		assertFalse(push.isChecked());
		// an alarm for this account now opens nothing and posts nothing
		MessageManager.getInstance().initialize(app);
		MessageManager.getInstance().sendPayload(("{\"cameraname\":\"大门\",\"msgvalue\":\"移动侦测\",\"ip\":\"127.0.0.1\","
				+ "\"nodename\":\"一楼\",\"port\":\"1\",\"cameraid\":\"c1\",\"time\":\"16:00\",\"username\":\"13800138000\"}")
				.getBytes(StandardCharsets.UTF_8));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

		markUsed();
		SwitchButton autoLogin = (SwitchButton) set.findViewById(R.id.autologin_button);
		assertTrue(autoLogin.isChecked());
		assertEquals(TabActivity.class.getName(), routeFromWelcome());
		autoLogin.setChecked(false);
		assertEquals(LoginActivityNew.class.getName(), routeFromWelcome());
	}

	@Test
	public void pushSwitchIsOffWithoutFunction101() {
		server.data.get("account", "13800138000").put("modules", "106,110,118,119");
		SetActivity set = openSettings();
		SwitchButton push = (SwitchButton) set.findViewById(R.id.push_button);
		assertFalse(push.isEnabled() || push.isChecked());
		assertFalse(new PreferenceHelper(set).getBoolean("pushalarm13800138000", true));
	}

	@Test
	public void sensitivityIsStoredBroadcastAndShown() {
		SetActivity set = openSettings();
		click(set.findViewById(R.id.sensity_set_button));
		Intent intent = nextStarted();
		assertEquals(SensitivitySetActivity.class.getName(), started(intent));
		ActivityController<SensitivitySetActivity> sensitivity = start(SensitivitySetActivity.class, intent);
		click(sensitivity.get().findViewById(R.id.veryhigh_button));
		sensitivity.pause().stop();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, new PreferenceHelper(set).getInt("Sensitivity", 1));
		assertEquals(set.getString(R.string.sensity_high), ((TextView) set.findViewById(R.id.sensity_text)).getText().toString());
	}

	@Test
	public void helpShowsItsImagesAndRegisterShowsTheAgreement() {
		SetActivity set = openSettings();
		click(set.findViewById(R.id.user_help_button));
		UserHelpActivity help = start(UserHelpActivity.class, nextStarted()).get();
		ListView list = (ListView) help.findViewById(R.id.help_list_view);
		assertEquals(18, list.getAdapter().getCount());
		assertTrue(list.getAdapter().getView(17, null, list).findViewById(R.id.help_image) != null);

		RegisterActivity register = start(RegisterActivity.class).get();
		click(register.findViewById(R.id.tv_agreement_tip));
		UserServiceActivity service = start(UserServiceActivity.class, nextStarted()).get();
		assertEquals(service.getString(R.string.user_service_protocal),
				((TextView) service.findViewById(R.id.actionbar_title)).getText().toString());
	}

	@Test
	public void aboutOpensTheAboutScreenAndFindsNoUpdateWhenVersionsMatch() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SetActivity set = openSettings();
		click(set.findViewById(R.id.about_us_button));
		assertEquals(set.getString(R.string.version_update_latest), toastText());
		AboutActivity about = start(AboutActivity.class, nextStarted()).get();
		click(about.findViewById(R.id.text_address));
		assertEquals(ComAddressActivity.class.getName(), started(nextStarted()));
	}

	@Test
	public void aboutWithoutStorageDoesNotCheck() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		SetActivity set = openSettings();
		click(set.findViewById(R.id.about_us_button));
		assertEquals(set.getString(R.string.storage_invalid), toastText());
	}

	/** Opens the update offer of a newer version from the about row and starts the download. */
	private Dialog offerUpdate() {
		server.data.get("server", "update").put("version", "1.1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SetActivity set = openSettings();
		click(set.findViewById(R.id.about_us_button));
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		return offer;
	}

	@Test
	public void updateDownloadsTheApkAndRefusesItsSignature() {
		Dialog offer = offerUpdate();
		click(offer.findViewById(R.id.upgrade));
		File apk = new File(Environment.getExternalStorageDirectory(), "updateapp/appupdate.apk");
		waitFor("the download", () -> !offer.isShowing());
		assertEquals(new File("target/resources.ap_").length(), apk.length());
		nextStarted(); // the about screen
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void updateWithoutNetworkReportsTheFailure() {
		Dialog offer = offerUpdate();
		server.stop();
		click(offer.findViewById(R.id.upgrade));
		waitFor("the failure", () -> !offer.isShowing());
		assertEquals("新版本程序下载失败", toastText());
	}

	@Test
	public void feedbackOpensTheConversation() {
		SetActivity set = openSettings();
		click(set.findViewById(R.id.feedback_button));
		AlertDialog conversation = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(conversation.isShowing());
		((EditText) shadowOf(conversation).getView()).setText("画面偶尔卡顿");
		click(conversation.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(FeedbackAgent.getSent().contains("画面偶尔卡顿"));
	}

	@Test
	public void logoutOpensLoginAndClosesTheOthers() {
		SetActivity set = openSettings();
		click(set.findViewById(R.id.check_relation_button));
		Intent wizard = nextStarted();
		assertEquals(InstallWizardActivity.class.getName(), started(wizard));
		assertEquals(3, wizard.getIntExtra("type", 0));

		click(set.findViewById(R.id.share_button));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(set.getString(R.string.logoutPrompt), ((TextView) dialog.findViewById(R.id.Tips)).getText().toString());
		click(dialog.findViewById(R.id.Btn_Dialogreload));
		assertEquals(LoginActivityNew.class.getName(), started(nextStarted()));
		assertTrue(set.isFinishing());
		assertFalse(new PreferenceHelper(set).isAutoLogin("autologin"));
	}
}
