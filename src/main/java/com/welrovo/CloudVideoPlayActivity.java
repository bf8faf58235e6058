package com.welrovo;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.sdk.BEngineManager;
import com.baidu.cyberplayer.sdk.BVideoView;
import com.quatevex.playback.PlaybackRecord;
import com.ui.base.BaseActivity;
import com.utility.FullscreenHelper;

import java.util.Calendar;
import java.util.Timer;

import newv.szy.widget.DatePickerHelper;
import newv.szy.widget.VerticalSeekBar2;
import newv.szy.widget.VerticalSeekBarListener;

/**
 * Plays one cloud recording ("cloudfileinfo") of a camera ("treenode") with the cyberplayer.
 * The player engine is installed first when missing. Two control sets (portrait, landscape) show
 * play/pause, a seek bar and the position, which a one-second timer advances; the position can
 * also be picked as a time of day. playState: 0 stopped, 1 paused, 2 playing.
 */
public class CloudVideoPlayActivity extends BaseActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, VerticalSeekBarListener {

	Dialog dialog;
	TextView messageText;
	int playState = 0;
	PlayerViewHolder landscapeControls = new PlayerViewHolder(this);
	PlayerViewHolder portraitControls = new PlayerViewHolder(this);
	BVideoView videoView;
	int seekPosition = 0;
	boolean isSeeking = false;
	boolean buffering = false;
	PlaybackRecord cloudFileInfo;
	PopupWindow volumePopup;
	FullscreenHelper fullscreenHelper;
	private com.eldaro.list.PlaybackRecord treeNode;
	private Timer progressTimer;
	private AudioManager audioManager;
	private DatePickerHelper timePicker;

	@Override
	protected void initLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cloud_video_play);
		treeNode = (com.eldaro.list.PlaybackRecord) getIntent().getSerializableExtra("treenode");
		cloudFileInfo = (PlaybackRecord) getIntent().getSerializableExtra("cloudfileinfo");
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		timePicker = new DatePickerHelper(this);
		bindControls(portraitControls, findViewById(R.id.cloud_controls_portrait));
		bindControls(landscapeControls, findViewById(R.id.cloud_controls_landscape));
		fullscreenHelper = new FullscreenHelper(this);
		fullscreenHelper.setListener(new PortraitRestoreListener(this));

		videoView = (BVideoView) findViewById(R.id.cloud_video_view);
		videoView.setOnPreparedListener(new BVideoView.OnPreparedListener() {
			@Override
			public void onPrepared() {
				buffering = false;
				runOnUiThread(new OrientationRunnable(CloudVideoPlayActivity.this));
				runOnUiThread(new PlayPauseRunnable(CloudVideoPlayActivity.this));
			}
		});
		videoView.setOnCompletionListener(new BVideoView.OnCompletionListener() {
			@Override
			public void onCompletion() {
				runOnUiThread(new ResetPlaybackRunnable(CloudVideoPlayActivity.this));
			}
		});
		videoView.setOnErrorListener(new BVideoView.OnErrorListener() {
			@Override
			public boolean onError(int what, int extra) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showWarning(getString(R.string.play_back_failed_message));
					}
				});
				videoView.stopPlayback();
				return true;
			}
		});

		BEngineManager engineManager = new BEngineManager(this);
		if (engineManager.isInstalled()) {
			complete();
		} else {
			View view = LayoutInflater.from(this).inflate(R.layout.loading_dialog, null);
			messageText = (TextView) view.findViewById(R.id.loading_prompt);
			messageText.setText(getString(R.string.plugin_download_progress) + "0%");
			dialog = new Dialog(this, R.style.new_circle_progress);
			dialog.setContentView(view);
			dialog.setCancelable(false);
			dialog.show();
			engineManager.installAsync(new EngineInstallListener(this));
		}
	}

	private void bindControls(PlayerViewHolder holder, View root) {
		holder.rootView = root;
		holder.titleText = (TextView) root.findViewById(R.id.cloud_title);
		holder.timeText = (TextView) root.findViewById(R.id.cloud_time);
		holder.seekBar = (SeekBar) root.findViewById(R.id.cloud_seek);
		holder.playButton = (ImageView) root.findViewById(R.id.cloud_play);
		holder.durationText = (ImageView) root.findViewById(R.id.cloud_volume);
		holder.fullscreenButton = (ImageView) root.findViewById(R.id.cloud_rotate);
		holder.closeButton = (TextView) root.findViewById(R.id.cloud_back);
		holder.titleText.setText(treeNode != null ? treeNode.getUrl() : "");
		holder.timeText.setText("00:00:00");
		// The recording's length in seconds is in endSec (see PlaybackRecord's callers).
		holder.seekBar.setMax((int) cloudFileInfo.endSec);
		holder.seekBar.setOnSeekBarChangeListener(this);
		holder.seekBar.setEnabled(false);
		holder.playButton.setEnabled(false);
		holder.playButton.setOnClickListener(this);
		holder.durationText.setOnClickListener(this);
		holder.fullscreenButton.setOnClickListener(this);
		holder.closeButton.setOnClickListener(this);
		holder.timeText.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	/** The player engine is ready: play the recording. */
	void complete() {
		playState = 2;
		buffering = true;
		landscapeControls.playButton.setImageResource(R.drawable.pause_yellow);
		portraitControls.playButton.setImageResource(R.drawable.pause_yellow);
		videoView.setVideoPath(cloudFileInfo.device);
		videoView.start();
	}

	void enableControls() {
		landscapeControls.playButton.setEnabled(true);
		portraitControls.playButton.setEnabled(true);
		landscapeControls.seekBar.setEnabled(true);
		portraitControls.seekBar.setEnabled(true);
	}

	void startProgressTimer() {
		stopProgressTimer();
		progressTimer = new Timer();
		progressTimer.schedule(new ProgressTimerTask(this), 1000, 1000);
	}

	private void stopProgressTimer() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
	}

	/** Playback has ended: stop the clock before the controls are reset. */
	void relogin() {
		stopProgressTimer();
	}

	void seekTo(int seconds) {
		if (playState == 0) {
			complete();
		} else {
			videoView.seekTo(seconds);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cloud_play:
			if (buffering) {
				break;
			}
			if (playState == 0) {
				complete();
			} else if (playState == 2) {
				videoView.pause();
				stopProgressTimer();
				playState = 1;
				landscapeControls.playButton.setImageResource(R.drawable.play_yellow);
				portraitControls.playButton.setImageResource(R.drawable.play_yellow);
			} else {
				runOnUiThread(new PlayPauseRunnable(this));
			}
			break;
		case R.id.cloud_time: {
			int at = (int) cloudFileInfo.startSec + seekPosition;
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, at / 3600 % 24);
			calendar.set(Calendar.MINUTE, at % 3600 / 60);
			calendar.set(Calendar.SECOND, at % 60);
			timePicker.showTimePicker(calendar, new TimePickerCallback(this), v.getId());
			break;
		}
		case R.id.cloud_volume:
			showVolumePopup(v);
			break;
		case R.id.cloud_rotate:
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			break;
		case R.id.cloud_back:
			finish();
			break;
		}
	}

	private void showVolumePopup(View anchor) {
		if (volumePopup == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.vertical_seekbar_layout, null);
			VerticalSeekBar2 volumeBar = (VerticalSeekBar2) view.findViewById(R.id.audio_volume);
			volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			// The bar keeps its progress 2 steps from either end: progress = volume + 2.
			volumeBar.setProgress(2 + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			volumeBar.setOnSeekBarChangeListener(this);
			volumePopup = new PopupWindow(view, -2, -2);
			volumePopup.setBackgroundDrawable(new BitmapDrawable());
			volumePopup.setOutsideTouchable(true);
			volumePopup.setTouchInterceptor(new TouchDismissListener(this));
		}
		if (volumePopup.isShowing()) {
			volumePopup.dismiss();
		} else {
			volumePopup.showAsDropDown(anchor);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		landscapeControls.rootView.setVisibility(landscape ? View.VISIBLE : View.GONE);
		portraitControls.rootView.setVisibility(landscape ? View.GONE : View.VISIBLE);
		fullscreenHelper.apply();
	}

	@Override
	protected void onDestroy() {
		stopProgressTimer();
		videoView.setOnCompletionListener(null);
		videoView.stopPlayback();
		fullscreenHelper.release();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	private void showPosition(int seconds) {
		String timeStr = String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
		landscapeControls.timeText.setText(timeStr);
		portraitControls.timeText.setText(timeStr);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			showPosition(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		isSeeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		seekPosition = seekBar.getProgress();
		landscapeControls.seekBar.setProgress(seekPosition);
		portraitControls.seekBar.setProgress(seekPosition);
		showPosition(seekPosition);
		seekTo(seekPosition);
		isSeeking = false;
	}

	@Override
	public void onProgressChanged(VerticalSeekBar2 seekBar, int progress, boolean fromUser) {
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress - 2, 0);
	}

	@Override
	public void onStartTrackingTouch(VerticalSeekBar2 seekBar) {
	}

	@Override
	public void onStopTrackingTouch(VerticalSeekBar2 seekBar) {
	}
}
