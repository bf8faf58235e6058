/*
 * Reads a barcode either from the live camera preview or from a cropped gallery image, then hands
 * the text to SzyBarcodeInputActivity and closes. The camera opens only once a preview surface
 * exists. onResume opens it directly when hasSurface is already true, and otherwise surfaceCreated
 * does. onPause quits the CaptureHandler and closes the camera driver, so the next resume builds
 * both again. Live results arrive in handleDecodeResult, which may beep first; gallery images go
 * through relogin, onActivityResult and decodeBitmap, and buttons also toggle the torch or open
 * manual entry with no barcode.
 */
package com.quatevex.register;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class CaptureActivity extends BaseActivity implements
		SurfaceHolder.Callback, View.OnClickListener {
	
	/**
	 * Static, so its value survives across instances of this screen; onClick flips it and chooses
	 * turnOnLight or turnOffLight from the new value.
	 */
	public static boolean flashOn = false;

	private CaptureHandler handler;
	private ViewfinderView viewfinder;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume reads it to decide whether the
	 * camera can open at once.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer helper;
	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private boolean resumed;
	private final MediaPlayer.OnCompletionListener beepListener = new BeepListener(
			this);

	private void initCamera(SurfaceHolder surfaceView) {
		try {
			// An IOException or RuntimeException while opening the camera is printed and returns
			// early, leaving handler null, so no CaptureHandler is created.
			CameraManager.get().openDriver(surfaceView);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return;
		}

		// An existing handler is kept; onPause nulls it, so each resume after a pause gets a new
		// one.
		if (handler == null) {
			handler = new CaptureHandler(this, decodeFormats, characterSet);
			Log.d("1234", "启动相机预览");
		}
	}

	private void initBeepSound() {
		// Builds the player at most once while playBeep is on; a failed load sets beepPlayer back
		// to null, which handleDecodeResult treats as no beep.
		if (playBeep && beepPlayer == null) {
			// play the beep on the music stream
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				beepPlayer.setVolume(0.1f, 0.1f);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer = null;
			}
		}
	}

	@Override
	protected void initLayout() {
		long start = System.currentTimeMillis();
		setContentView(R.layout.activity_scan);
		CameraManager.init(getApplication());
		viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		helper = new InactivityTimer(this);
		((Button) findViewById(R.id.scan_relogin_button)).setOnClickListener(this);
		((Button) findViewById(R.id.scan_light_button)).setOnClickListener(this);
		((Button) findViewById(R.id.scan_input_button)).setOnClickListener(this);
		((Button) findViewById(R.id.back_btn)).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.back_btn)).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(getString(R.string.scan_barcode));
		((Button) findViewById(R.id.submit_btn)).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.submit_btn)).setOnClickListener(this);
		((Button) findViewById(R.id.submit_btn)).setText(R.string.input_scan);
		Log.d("1234", "oncreate time=" + (System.currentTimeMillis() - start));
	}

	public void decodeBitmap(Bitmap bitmap){
		try{
			Reader reader = new MultiFormatReader();
			// One ARGB int per pixel; the 500 by 250 crop asked for in relogin gives 125000
			// entries.
			int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
			bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,bitmap.getWidth(), bitmap.getHeight());
			RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(),bitmap.getHeight(),pixels);
			BinaryBitmap bit = new BinaryBitmap(new HybridBinarizer(source));
			Hashtable<DecodeHintType, String> hst = new Hashtable<DecodeHintType, String>();
			hst.put(DecodeHintType.CHARACTER_SET, "UTF-8");
			// MultiFormatReader throws when it finds no code, which lands in the catch below and
			// shows the same noting_scanning toast as a null text.
			Result result=reader.decode(bit,hst);
			String resultStr = result.getText();
			if (resultStr == null) {
				System.out.println("resultStr is null");
				Toast.makeText(CaptureActivity.this, getString(R.string.noting_scanning), Toast.LENGTH_LONG).show();
			} else {
				System.out.println("resultStr:" + resultStr);
				openBarcodeInput(resultStr);
			}		
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("readPhoto:error");
			Toast.makeText(CaptureActivity.this, getString(R.string.noting_scanning), Toast.LENGTH_LONG).show();
		}			
	}
	
	public void handleDecodeResult(Result result, Bitmap barcode) {
		// No beep when the ringer was not in normal mode at resume or the sound failed to load.
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		openBarcodeInput(result.getText());
	}

	
	public void openBarcodeInput(String barcode){
		// A null barcode opens the input screen with no extra, for typing by hand; finish closes
		// the scanner in every case.
		Intent barcodeInputIntent = new Intent(this, SzyBarcodeInputActivity.class);
		if (barcode != null && barcode != null) {
			barcodeInputIntent.putExtra("barcode", barcode);
		}
		startActivity(barcodeInputIntent);
		finish();
	}
	
	@Override
	protected void initData() {
		
	}

	@Override
	public void onAfterInit() {
		// Finishes this activity whenever this hook is called.
		finish();
	}

	
	public void relogin(){
		//调用系统相册
		try {
			// Request code 100 ties the crop result to the first branch of onActivityResult, and
			// return-data asks for the cropped bitmap in the data extra.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 2);// 裁剪框比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 500);// 输出图片大小
			intent.putExtra("outputY", 250);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", true);
			intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
			startActivityForResult(intent, 100);
		} catch (Exception e) {
			// Covers, for example, no app being able to handle the intent; the user gets a warning
			// instead of a crash.
			showWarning(getString(R.string.lw_set_avatar_fail));
			e.printStackTrace();
		}
	}

	public ViewfinderView getViewfinder() {
		return viewfinder;
	}

	public Handler getCaptureHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinder.drawViewfinder();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("requestCode:"+requestCode+";resultCode:"+resultCode);
		/**
		 * 系统裁剪图片时
		 */
		if (100 == requestCode && Activity.RESULT_OK == resultCode
				&& data != null) {
			// 获得图片数据
			Bitmap bm = (Bitmap) data.getParcelableExtra("data");
			if (bm != null) {
				decodeBitmap(bm);
			}
		}
		else if (101 == requestCode && Activity.RESULT_OK == resultCode) {
			System.out.println("requestCode:"+requestCode+";resultCode:"+resultCode);
		} else {
			System.out.println("select photo fail");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_relogin_button:
			relogin();
			break;
		case R.id.back_btn:
			finish();
			break;
		case R.id.scan_light_button:
			flashOn = !flashOn;
			if (flashOn) {
				CameraManager.get().turnOnLight();
				((Button) v).setText(getString(R.string.turn_off));
			} else {
				CameraManager.get().turnOffLight();
				((Button) v).setText(getString(R.string.turn_on));
			}
			break;
		case R.id.submit_btn:
			openBarcodeInput(null);
			break;
		case R.id.scan_input_button:
			openBarcodeInput(null);
			finish();
			break;
		}
	}

	
	@Override
	protected void onDestroy() {
		// Stops the InactivityTimer created in initLayout.
		helper.shutdown();
		handler=null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The handler is quit and dropped before the preview stops and the driver closes;
		// initCamera then creates a new one on the next resume.
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		CameraManager.get().stopPreview();
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		long start = System.currentTimeMillis();
		MobclickAgent.onResume(this);
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view))
				.getHolder();
		// With a surface left over from before a pause the camera opens now; otherwise the
		// surfaceCreated callback opens it.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate modes turn the beep off for this resume.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		resumed = true;
		Log.d("1234", "oncreate time=" + (System.currentTimeMillis() - start));

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag stops a repeated surfaceCreated from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume wait for a new surface.
		hasSurface = false;
	}

}
