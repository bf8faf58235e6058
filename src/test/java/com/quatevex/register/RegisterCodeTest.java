package com.quatevex.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.utility.DeviceInfo;
import com.welrovo.DeviceInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testsupport.AppTest;

/** The QR/barcode scanner and the typed barcode: look-up (1084), detail (1085), on to the device screen. */
public class RegisterCodeTest extends AppTest {

	private static BitMatrix qr(String text, int size) throws Exception {
		return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
	}

	private void login() {
		logIn("13800138000", "abc12345");
	}

	@Before
	public void beepPlays() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
	}

	@Test
	public void aCodeInThePreviewBeepsAndGoesToTheBarcodeInput() throws Exception {
		CaptureActivity capture = start(CaptureActivity.class).get();
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// an NV21 frame: its luminance plane holds the code in the middle, then the chroma plane
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		java.util.Arrays.fill(frame, (byte) 255);
		int side = Math.min(size.width, size.height) / 2;
		BitMatrix code = qr("1000A0001", side);
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				if (code.get(x, y)) {
					frame[(y + (size.height - side) / 2) * size.width + x + (size.width - side) / 2] = 0;
				}
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		Intent next = nextStarted();
		assertEquals(SzyBarcodeInputActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1000A0001", next.getStringExtra("barcode"));
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(capture, "beepPlayer")).isPlaying());
	}

	private static Bitmap picture(BitMatrix code) {
		Bitmap bitmap = Bitmap.createBitmap(500, 250, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		for (int y = 0; code != null && y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				bitmap.setPixel(x + 125, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return bitmap;
	}

	private void pick(CaptureActivity capture, Bitmap bitmap) {
		click(capture.findViewById(R.id.scan_relogin_button));
		Intent request = shadowOf(capture).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		shadowOf(capture).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
	}

	@Test
	public void aGalleryPictureIsDecodedOrRefused() throws Exception {
		CaptureActivity capture = start(CaptureActivity.class).get();
		pick(capture, picture(null));
		assertEquals(capture.getString(R.string.noting_scanning), ShadowToast.getTextOfLatestToast());
		pick(capture, picture(qr("1000A0003", 250)));
		assertEquals("1000A0003", nextStarted().getStringExtra("barcode"));
	}

	@Test
	public void aTypedBarcodeIsLookedUpAndOpensTheDeviceScreen() {
		login();
		SzyBarcodeInputActivity input = start(SzyBarcodeInputActivity.class).get();
		input.barcodeEdit.setText("1000A0001");
		click(input.findViewById(R.id.submit_btn));
		Intent next = nextStarted();
		assertEquals(DeviceInfoActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("loginsys", false));
		DeviceInfo device = (DeviceInfo) next.getSerializableExtra("devinfo");
		assertEquals("1000A0001", device.getBarcode());
		assertEquals("高清网络摄像头", device.getDeviceName());
		assertTrue(server.received.containsAll(java.util.List.of("1084", "1085")));
	}

	private String submit(SzyBarcodeInputActivity input, String barcode) {
		ShadowToast.reset();
		input.barcodeEdit.setText(barcode);
		click(input.findViewById(R.id.submit_btn));
		waitFor("a message", () -> toastText() != null);
		return toastText();
	}

	@Test
	public void emptyUnknownAndForeignBarcodesAreRefused() {
		login();
		SzyBarcodeInputActivity input = start(SzyBarcodeInputActivity.class).get();
		assertEquals(input.getString(R.string.barcode_null), submit(input, " "));
		assertEquals(input.getString(R.string.device_null), submit(input, "9999"));
		assertEquals(input.getString(R.string.other_submit), submit(input, "1000A0002"));
		// nothing of the earlier barcode's answer decides the next one
		assertEquals(input.getString(R.string.device_null), submit(input, "9999"));
	}

	@Test
	public void confirmShowsTheRegisterDetailAndAsksForAUserName() {
		SzyBarcodeInputActivity input = start(SzyBarcodeInputActivity.class).get();
		input.barcodeEdit.setText("1000A0001");
		click(input.findViewById(R.id.register_confirm));
		Intent next = nextStarted();
		assertEquals("1000A0001", next.getStringExtra("barcode"));
		SzyRegisterActivity register = start(SzyRegisterActivity.class, next).get();
		waitFor("the device detail", () -> register.nextButton.getVisibility() == View.VISIBLE);
		click(register.nextButton);
		assertEquals(View.GONE, register.doneButton.getVisibility());
		register.inputView.setText("张三");
		click(register.nextButton);
		assertEquals(View.VISIBLE, register.doneButton.getVisibility());
		assertTrue(register.statusView.getText().toString().endsWith("张三"));
	}
}
