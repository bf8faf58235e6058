package com.zentalix.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.utility.WifiInfo;
import com.welrovo.MyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** Camera Wi-Fi setup: the add-camera choice, the camera found by the LAN scan, its networks, setting one. */
public class CameraWifiTest extends AppTest {

	/** The setup takes the first camera that answers the scan: let only one answer. */
	@Before
	public void oneCameraOnTheLan() {
		server.data.get("device", "1000A0003").put("lan", "0");
	}

	@Test
	public void theTreesAddButtonOffersTheWifiSetupAndTheWizard() {
		logIn("13800138000", "abc12345");
		MyActivity tree = start(MyActivity.class).get();
		click(tree.findViewById(com.welrovo.R.id.refresh_button));
		Intent next = nextStarted();
		assertEquals(AddCameraActivity.class.getName(), next.getComponent().getClassName());

		AddCameraActivity add = start(AddCameraActivity.class, next).get();
		click(add.findViewById(R.id.layout_cam_wired));
		assertEquals(3, nextStarted().getIntExtra("type", 0));
		click(add.findViewById(R.id.layout_wired));
		click(add.dialog.findViewById(R.id.btn_cancel));
		assertEquals(SetCameraActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	private SetCameraActivity camerasNetworks() {
		SetCameraActivity setup = start(SetCameraActivity.class).get();
		waitFor("the camera's networks", () -> setup.adapter != null);
		assertEquals("客厅摄像头", setup.deviceNameText.getText().toString());
		return setup;
	}

	private String connect(SetCameraActivity setup, String password) {
		ShadowToast.reset();
		setup.passwordInput.setText(password);
		click(setup.connectButton);
		waitFor("the camera's answer", () -> toastText() != null || setup.successDialog != null);
		return toastText();
	}

	@Test
	public void aListedNetworkIsSetWithItsPassword() {
		SetCameraActivity setup = camerasNetworks();
		assertEquals(2, setup.listView.getCount());
		View home = setup.adapter.getView(0, null, setup.listView);
		assertEquals("书房网络", ((TextView) home.findViewById(R.id.wifi_name_text)).getText().toString());
		assertEquals(R.drawable.l_wifil4_locked,
				shadowOf(((ImageView) home.findViewById(R.id.signal_level)).getDrawable()).getCreatedFromResId());
		View guest = setup.adapter.getView(1, null, setup.listView);
		assertEquals(R.drawable.l_wifil2,
				shadowOf(((ImageView) guest.findViewById(R.id.signal_level)).getDrawable()).getCreatedFromResId());

		// an open network needs no password
		setup.listView.performItemClick(guest, 1, 1);
		assertTrue(setup.connectButton.isEnabled());
		assertFalse(setup.passwordInput.isEnabled());

		setup.listView.performItemClick(home, 0, 0);
		assertEquals(View.VISIBLE, setup.adapter.getView(0, null, setup.listView).findViewById(R.id.is_selected).getVisibility());
		assertEquals(View.INVISIBLE, setup.adapter.getView(1, null, setup.listView).findViewById(R.id.is_selected).getVisibility());
		assertFalse(setup.connectButton.isEnabled());
		assertEquals(setup.getString(R.string.bad_set_wifi), connect(setup, "wrong"));
		assertEquals(null, server.data.get("device", "1000A0001").get("wifi"));
		assertEquals(null, connect(setup, "home1234"));
		assertEquals("书房网络", server.data.get("device", "1000A0001").get("wifi"));
		TextView message = setup.successDialog.findViewById(R.id.txt_message);
		assertTrue(message.getText().toString().contains("“书房网络”（密码：home1234）"));
	}

	@Test
	public void aNetworkTypedByHandIsSet() {
		SetOtherWifiActivity other = start(SetOtherWifiActivity.class).get();
		((EditText) other.findViewById(R.id.ssid)).setText("HiddenNet");
		// the spinner tells its listener with the item's view, as on a device
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		((Spinner) other.findViewById(R.id.spi_safe_module)).setSelection(2);
		waitFor("the security choice", () -> "WPA-PSK".equals(other.wifiInfo.getWkType()));
		System.clearProperty("robolectric.useRealSpinnerSelection");
		click(other.findViewById(R.id.btn_left));
		assertEquals(other.getString(R.string.input_pwd), toastText());
		((EditText) other.findViewById(R.id.pwd)).setText("hide5678");
		click(other.findViewById(R.id.btn_left));
		assertEquals(1, shadowOf(other).getResultCode());
		Intent result = shadowOf(other).getResultIntent();
		assertEquals("HiddenNet", ((WifiInfo) result.getSerializableExtra("wifiapinfo")).getSsid());

		SetCameraActivity setup = camerasNetworks();
		click(setup.findViewById(R.id.layout_set_other_wifi));
		shadowOf(setup).receiveResult(shadowOf(setup).getNextStartedActivityForResult().intent, 1, result);
		assertEquals(3, setup.listView.getCount());
		assertEquals(null, connect(setup, "hide5678"));
		assertEquals("HiddenNet", server.data.get("device", "1000A0001").get("wifi"));
	}
}
