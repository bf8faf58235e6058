/*
 * Runs one step of an install guide chosen by the "type" extra: 0 finishes at once, 1 calls an
 * empty method, 2 shows a static image step and 3 shows a looping video step. For the video step
 * the surface callbacks drive the player: surfaceCreated opens the asset and prepares a
 * MediaPlayer, onPrepared sizes the surface and starts it, and surfaceDestroyed or finish stops
 * and releases it.
 */
package com.welrovo;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.core.CommonUtils;
import com.ui.base.BaseActivity;

public class InstallWizardActivity extends BaseActivity implements android.media.MediaPlayer.OnPreparedListener,
android.view.SurfaceHolder.Callback, android.view.View.OnClickListener {
	
	int wizardType = 0;
	ImageView imageView = null;
	SurfaceView surfaceView = null;
	SurfaceHolder surfaceHolder  = null;
	MediaPlayer mediaPlayer = null;
	/**
	 * Opened once in surfaceCreated and kept for later surface recreations; each recreation builds
	 * a new MediaPlayer on it.
	 */
	AssetFileDescriptor videoFd = null;
	
	private void relogin() {

	}
	
	private void setupImageStep() {
		TextView title = (TextView) findViewById(R.id.systemsetting_title_tv);
		title.setText(R.string.installwizard_step2_wizard);
		findViewById(R.id.installwizard_step2).setVisibility(View.VISIBLE);
		Button previousStep = (Button) findViewById(R.id.right_image_action);
		previousStep.setText(R.string.installwizard_backtostep1);
		previousStep.setVisibility(View.VISIBLE);
		previousStep.setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.banner_iv);
		imageView.setImageResource(R.drawable.img02);
		findViewById(R.id.banner_fl).setVisibility(View.VISIBLE);
	}
	
	private void setupVideoStep() {
		findViewById(R.id.surface_fl).setVisibility(View.VISIBLE);
		TextView title = (TextView) findViewById(R.id.systemsetting_title_tv);
		title.setText(R.string.installwizard_step3_wizard);
		Button logoutButton = (Button) findViewById(R.id.right_exit_action);
		logoutButton.setText(R.string.installwizard_finsihwizard);
		logoutButton.setVisibility(View.VISIBLE);
		logoutButton.setOnClickListener(this);
		Button previousStep = (Button) findViewById(R.id.right_image_action);
		previousStep.setText(R.string.installwizard_backtostep1);
		previousStep.setVisibility(View.VISIBLE);
		previousStep.setOnClickListener(this);
		surfaceView = (SurfaceView) findViewById(R.id.surface_sv);
		// Places the video surface above the activity window so it is drawn over the layout.
		surfaceView.setZOrderOnTop(true);
		surfaceHolder = surfaceView.getHolder();
		// Registering the callback is what later triggers surfaceCreated and so starts playback.
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.install_wizard);
		Intent intent = getIntent();
		// A missing extra reads as 0, which finishes the activity; values other than 0 to 3 leave
		// the layout with no step shown.
		wizardType = intent.getIntExtra("type", 0);
		if (wizardType == 0) {
			finish();
		} else if (1 == wizardType) {
			relogin();
		} else if (2 == wizardType) {
			setupImageStep();
		} else if (3 == wizardType) {
			setupVideoStep();
		}
	}
	
	@Override
	protected void initData() {
	}

	@Override
	public void onAfterInit() {
		// Whenever the base class calls this hook, the activity closes.
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// "Back to step 1" only closes this step; finish also releases the player.
		case R.id.right_image_action:
			finish();
			break;
		case R.id.right_exit_action:		
			// Opens the search screen in a new task without finishing this activity.
			Intent intent = new Intent(this, SearchActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
		}
		
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		System.out.println("onPrepared:" + mp.getVideoWidth() + "X" + mp.getVideoHeight());
		RelativeLayout parentView = (RelativeLayout)findViewById(R.id.surface_fl);
		System.out.println("parent:"+parentView.getWidth() + "x" + parentView.getHeight());
		// scale the video to fit inside the parent while keeping its aspect ratio
		float ratio = Math.min((float) parentView.getWidth() / mp.getVideoWidth(), (float) parentView.getHeight() / mp.getVideoHeight());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(mp.getVideoWidth() * ratio), (int)(mp.getVideoHeight() * ratio));
		// -1 is RelativeLayout.TRUE, so the resized surface is centred.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		surfaceView.setLayoutParams(params);
		mp.start();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Fixes the buffer size to the surface's reported dimensions.
		holder.setFixedSize(width, height);	
		System.out.println("surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("surfaceCreated");
		try {
			if (null == videoFd) {
				// Locale code 1 selects the "-en" video asset; any other code uses the default
				// one.
				if (CommonUtils.getLocaleCode() == 1) {
					videoFd = getAssets().openFd("mp4-en.mp4");				
				} else {
					videoFd = getAssets().openFd("mp4.mp4");
				}
			}
			mediaPlayer= new MediaPlayer();
			mediaPlayer.setDataSource(videoFd.getFileDescriptor(), 
									  videoFd.getStartOffset(), 
									  videoFd.getLength());
			mediaPlayer.setLooping(true);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setDisplay(holder);
			// Preparation is asynchronous, so playback starts only in onPrepared. Any failure here
			// is printed and leaves no video playing.
			mediaPlayer.prepareAsync();	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		System.out.println("surfaceDestroyed");
		try {
			// A playing player is stopped. Any existing player is released, including one that
			// is still preparing or has failed.
			if (null != mediaPlayer) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void finish() {
		try {
			// Stops playback and releases the player before finishing, the same way as
			// surfaceDestroyed.
			if (null != mediaPlayer) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		super.finish();
	}
}
