package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.utils.WXAppExtendObject;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;
import com.quatevex.model.NoticeItem;
import com.quatevex.util.playback.RvmInstaller;
import com.quatevex.util.playback.ShareDialog;
import com.sun.net.httpserver.HttpServer;
import com.zentalix.wxapi.WXEntryActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTest;

@Config(qualifiers = "zh-rCN")
public class ShareTest extends AppTest {

	private static byte[] jpeg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** Clicks the share sheet's button labelled {@code label}. */
	private static void clickSheet(String label) {
		ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		ViewGroup buttons = (ViewGroup) sheet.getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			if (label.equals(((Button) buttons.getChildAt(i)).getText().toString())) {
				click(buttons.getChildAt(i));
				return;
			}
		}
		throw new AssertionError("no sheet button " + label);
	}

	private List<Platform.ShareParams> sharedToWechat() {
		return ShareSDK.getPlatform(app, "Wechat").getShared();
	}

	private void installWechat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(wechat);
	}

	@Test
	public void liveSnapshotIsSharedToWechat() throws Exception {
		File snapshot = new File(app.getCacheDir(), "snapshot.jpg");
		try (FileOutputStream out = new FileOutputStream(snapshot)) {
			out.write(jpeg());
		}
		Activity host = Robolectric.setupActivity(Activity.class);
		new ShareDialog().show(host, snapshot.getPath());
		Dialog preview = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) preview.findViewById(R.id.share_desc)).getText().toString().endsWith(snapshot.getPath()));
		click(preview.findViewById(R.id.share));
		int before = sharedToWechat().size();
		clickSheet(host.getString(R.string.send));
		assertEquals(host.getString(R.string.wechat_client_inavailable), toastText());
		assertEquals(before, sharedToWechat().size());

		installWechat();
		click(preview.findViewById(R.id.share));
		Dialog sheet = ShadowDialog.getLatestDialog();
		clickSheet(host.getString(R.string.send));
		assertFalse(sheet.isShowing());
		HashMap<String, Object> shared = sharedToWechat().get(before).toMap();
		assertEquals(snapshot.getPath(), shared.get("imagePath"));
		assertEquals(2, shared.get("shareType"));
	}

	@Test
	public void messagePictureIsSharedToWechat() throws Exception {
		byte[] picture = jpeg();
		HttpServer pictures = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		pictures.createContext("/p.jpg", exchange -> {
			exchange.sendResponseHeaders(200, picture.length);
			exchange.getResponseBody().write(picture);
			exchange.close();
		});
		pictures.start();
		try {
			NoticeItem message = new NoticeItem();
			message.setDateTime("2026-12-13 16:00:00");
			message.setName("大门");
			message.setType("1");
			message.setImagePath("http://127.0.0.1:" + pictures.getAddress().getPort() + "/p.jpg");
			MsgDetailActivity detail = start(MsgDetailActivity.class,
					new Intent(app, MsgDetailActivity.class).putExtra("message", message)).get();
			View share = detail.findViewById(R.id.share_via);
			waitFor("the picture", share::isEnabled);
			installWechat();
			click(share);
			int before = sharedToWechat().size();
			clickSheet(detail.getString(R.string.mecode));
			assertEquals(message.getImagePath(), sharedToWechat().get(before).toMap().get("imageUrl"));
		} finally {
			pictures.stop(0);
		}
	}

	@Test
	public void wechatReturnOpensTheWelcomeScreen() {
		start(WXEntryActivity.class, new Intent(app, WXEntryActivity.class)
				.putExtra("_wxapi_command_type", 4)
				.putExtra("_wxobject_identifier_", WXAppExtendObject.class.getName()));
		Intent welcome = nextStarted();
		assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
		assertEquals(app.getPackageName(), welcome.getComponent().getPackageName());
	}

	private Intent lastBroadcast(String action) {
		Intent last = null;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				last = intent;
			}
		}
		return last;
	}

	@Test
	public void rvmCompanionIsOfferedThenStartedWithTheLogin() {
		SessionManager.getInstance().setServerUrl("13800138000");
		SessionManager.getInstance().setIpAddress("abc12345");
		PlaybackRecord camera = new PlaybackRecord();
		camera.setName("cam1");
		camera.setDescription("127.0.0.1");
		camera.setViewCount(9000);
		Activity host = Robolectric.setupActivity(Activity.class);
		RvmInstaller installer = new RvmInstaller();
		installer.checkAndStart(host, host, camera);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
		assertEquals(Uri.parse("http://download.example/app"), nextStarted().getData());

		host.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.shenzy.rvm")));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog installed = (AlertDialog) ShadowDialog.getLatestDialog();
		installed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent startRvm = lastBroadcast("szy.rvm.start");
		assertEquals("com.shenzy.rvm", startRvm.getPackage());
		assertEquals("13800138000", startRvm.getStringExtra("szy_name"));
		assertEquals("cam1", startRvm.getStringExtra("szy_id"));
		assertEquals(9000, startRvm.getIntExtra("szy_port", 0));
		installer.unregister(host);
	}

	@Test
	public void rvmRequestIsAnsweredWithTheSavedLogins() {
		app.getSharedPreferences("logindata", Context.MODE_PRIVATE).edit()
				.putString("LoginInfo", "13800138000:abc12345:1:1;").commit();
		app.sendBroadcast(new Intent("szy.rvm.request.userinfo"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent answer = lastBroadcast("szy.rvm.response.userinfo");
		assertEquals("13800138000:abc12345:1:1;", answer.getStringExtra("userinfo"));
		assertEquals("only the RVM app is answered", "com.shenzy.rvm", answer.getPackage());
	}
}
