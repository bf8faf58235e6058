package newv.szy.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.igexin.slavesdk.MessageManager;
import com.quatevex.util.playback.DeviceInfo;
import com.welrovo.NotificationSetting;
import com.welrovo.R;
import com.welrovo.RealPlay;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import newv.szy.util.PreferenceHelper;
import testsupport.AppTest;

public class PushAlarmTest extends AppTest {

	@Before
	public void startPushService() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(3000, 0));
		MessageManager.getInstance().initialize(app);
	}

	/** An alarm as the platform pushes it, for the account 13800138000, of a camera the relay streams. */
	private void pushAlarm(String camera) {
		String json = "{\"cameraname\":\"" + camera + "\",\"msgvalue\":\"移动侦测\",\"ip\":\"127.0.0.1\",\"port\":\""
				+ server.relayPort() + "\",\"nodename\":\"一楼大厅\",\"cameraid\":\"30010001\","
				+ "\"time\":\"2026-12-13 16:00:00\",\"username\":\"13800138000\"}";
		MessageManager.getInstance().sendPayload(json.getBytes(StandardCharsets.UTF_8));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void clientIdIsSentToTheServerInTheKeepAlive() {
		logIn("13800138000", "abc12345");
		String cid = DeviceInfo.getClientId(app);
		assertFalse(cid.isEmpty());
		waitFor("the client id at the server", () -> cid.equals(server.data.get("account", "13800138000").get("pushkey")));
	}

	@Test
	public void alarmOpensTheAlarmScreenThenNotifies() {
		MessageManager.getInstance().sendPayload("no json".getBytes(StandardCharsets.UTF_8));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		pushAlarm("大门");
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(PushActivity.class.getName(), intent.getComponent().getClassName());
		PushActivity alarm = start(PushActivity.class, intent).get();
		assertEquals("一楼大厅", ((TextView) alarm.findViewById(R.id.tv_status)).getText().toString());
		assertEquals("大门", ((TextView) alarm.findViewById(R.id.tv_stopid)).getText().toString());

		pushAlarm("后门");
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
		assertNotifiedAbout("后门");
	}

	private void assertNotifiedAbout(String camera) {
		String text = shadowOf(shadowOf(notifications()).getNotification(0)).getContentText().toString();
		assertTrue(text, text.contains(camera));
	}

	@Test
	public void alarmSoundPausesAfter8sAndIsReleasedAfter25s() {
		pushAlarm("大门");
		AlarmPlayer sound = AlarmPlayer.getInstance();
		assertTrue(sound.player.isPlaying());
		assertTrue(sound.player.isLooping());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertFalse(sound.player.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
		assertNull(sound.player);
	}

	@Test
	public void alarmSettingsShowTheAlarmsLiveVideoAndStopItsPush() {
		server.renewService("30010001");
		pushAlarm("大门");
		PushActivity alarm = start(PushActivity.class, shadowOf(app).getNextStartedActivity()).get();
		click(alarm.findViewById(R.id.btn_settings));
		assertTrue(alarm.isFinishing());
		NotificationSetting settings = start(NotificationSetting.class, shadowOf(app).getNextStartedActivity()).get();
		assertEquals("大门", ((TextView) settings.findViewById(R.id.alarm_play_address)).getText().toString());
		assertEquals("移动侦测", ((TextView) settings.findViewById(R.id.alarm_play_subtitle)).getText().toString());
		RealPlay video = (RealPlay) settings.findViewById(R.id.surface_alarm);
		waitFor("the alarm's live video", video::hasFirstFrame);
		assertTrue(server.relayed.contains("login 30010001 10000"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(settings.findViewById(R.id.alarm_play_third_btn));
		waitFor("the snapshot's saved-to prompt", () -> String.valueOf(toastText()).startsWith(settings.getString(R.string.latest_saved_to)));

		TextView play = (TextView) settings.findViewById(R.id.alarm_play_first_btn);
		click(play);
		assertEquals(settings.getString(R.string.continue_play), play.getText().toString());

		click(settings.findViewById(R.id.check));
		assertTrue(((CheckBox) settings.findViewById(R.id.check)).isChecked());
		assertFalse(new PreferenceHelper(app).getBoolean("pushalarm13800138000", true));
		pushAlarm("后门");
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
	}
}
