package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import com.app.core.SessionManager;
import com.quatevex.register.CaptureActivity;
import com.utility.DeviceInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** Adding a device: the install wizard, the LAN search and the device screen's bind and "play now". */
public class AddDeviceTest extends AppTest {

	private Intent login() {
		return logIn("13800138000", "abc12345");
	}

	@Test
	public void wizardShowsTheImageStepAndLoopsTheVideoBeforeTheSearch() {
		InstallWizardActivity image = start(InstallWizardActivity.class,
				new Intent(app, InstallWizardActivity.class).putExtra("type", 2)).get();
		assertEquals(View.VISIBLE, image.findViewById(R.id.banner_fl).getVisibility());
		click(image.findViewById(R.id.right_image_action));
		assertTrue(image.isFinishing());

		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		InstallWizardActivity video = start(InstallWizardActivity.class,
				new Intent(app, InstallWizardActivity.class).putExtra("type", 3)).get();
		SurfaceView surface = video.findViewById(R.id.surface_sv);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		waitFor("the video to play", () -> video.mediaPlayer.isPlaying());
		assertTrue(video.mediaPlayer.isLooping());
		click(video.findViewById(R.id.right_exit_action));
		assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void searchListsTheLanCamerasAndOpensARegisteredOne() {
		login();
		SearchActivity search = start(SearchActivity.class).get();
		waitFor("the found cameras", () -> search.resultLayout.getVisibility() == View.VISIBLE);
		assertTrue(server.received.contains("1084"));
		// the new camera first, then the registered one; the list's first row is its header
		assertEquals("1000A0001", search.deviceList.get(0).getBarcode());
		assertEquals("1000A0003", search.deviceList.get(1).getBarcode());
		search.deviceListView.getRefreshableView().performItemClick(null, 2, 1);
		Intent next = nextStarted();
		assertEquals(DeviceInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("门口摄像头", ((DeviceInfo) next.getSerializableExtra("devinfo")).getDeviceName());
	}

	@Test
	public void anEmptySearchGoesToTheCodeScanner() {
		for (java.util.Map<String, String> device : server.data.all("device")) {
			device.put("lan", "0");
		}
		SearchActivity search = start(SearchActivity.class).get();
		assertEquals(CaptureActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(search.isFinishing());
	}

	private DeviceInfoActivity deviceScreen(String barcode) {
		DeviceInfo device = new DeviceInfo();
		device.setBarcode(barcode);
		device.setProductTypeId("1");
		return start(DeviceInfoActivity.class, new Intent(app, DeviceInfoActivity.class).putExtra("devinfo", device)
				.putExtra("loginsys", true)).get();
	}

	private void deviceLogin(DeviceInfoActivity screen) {
		screen.usernameInput.setText("admin");
		screen.passwordInput.setText("123456");
		click(screen.findViewById(R.id.rebtn_ok));
	}

	@Test
	public void deviceLoginBindsTheDeviceAndPlayNowKeepsTheTabs() {
		TabActivity tabs = start(TabActivity.class, login()).get();
		android.app.Activity tree = tabs.getLocalActivityManager().getCurrentActivity();
		InstallWizardActivity other = start(InstallWizardActivity.class,
				new Intent(app, InstallWizardActivity.class).putExtra("type", 2)).get();
		DeviceInfoActivity screen = deviceScreen("1000A0001");
		deviceLogin(screen);
		waitFor("the bound device", () -> screen.cardLayoutC.getVisibility() == View.VISIBLE);
		assertEquals("13800138000", server.data.get("device", "1000A0001").get("owner"));
		assertEquals("1000A0001", SessionManager.getInstance().getDeviceList().getLast().getBarcode());

		click(screen.findViewById(R.id.skip_button));
		assertEquals(VideoPlayActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		assertTrue(other.isFinishing());
		// a tab that finishes takes the tab host with it
		assertFalse(tree.isFinishing());
		assertFalse(tabs.isFinishing());
	}

	@Test
	public void aDeviceBoundToAnotherUserIsRefused() {
		login();
		DeviceInfoActivity screen = deviceScreen("1000A0002");
		deviceLogin(screen);
		waitFor("the refusal", () -> "设备已被其他用户绑定".equals(toastText()));
		assertEquals("demo", server.data.get("device", "1000A0002").get("owner"));
		assertEquals(View.GONE, screen.cardLayoutC.getVisibility());
	}

	@Test
	public void channelsAreSelectedOneByOneOrAllAtOnce() {
		DeviceInfo device = new DeviceInfo();
		device.setBarcode("1000A0004");
		DeviceInfoActivity screen = start(DeviceInfoActivity.class,
				new Intent(app, DeviceInfoActivity.class).putExtra("devinfo", device)).get();
		((EditText) screen.findViewById(R.id.input_barcode_text)).setText("1000A0004");
		click(screen.findViewById(R.id.confirm_barcode_button));
		assertEquals(View.VISIBLE, screen.barcodeLayout.getVisibility());
		// the first of the three channels starts selected: unselect it
		click(screen.selectListView.getChildAt(0).findViewById(R.id.state_icon));
		click(screen.findViewById(R.id.confirm_button));
		assertEquals(screen.getString(R.string.select_channel), toastText());
		click(screen.scanButtonIcon);
		for (int i = 0; i < 3; i++) {
			assertEquals(R.drawable.html_selected, shadowOf(((android.widget.ImageView) screen.selectListView
					.getChildAt(i).findViewById(R.id.state_icon)).getDrawable()).getCreatedFromResId());
		}
		ShadowToast.reset();
		click(screen.findViewById(R.id.confirm_button));
		assertEquals(null, toastText());
	}
}
