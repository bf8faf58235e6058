/*
 * Shows one pushed alarm. The activity lays out a RealPlay video view with portrait and landscape
 * panels. On every resume it reads the RouteInfo carried in the "alarminfo" extra, points the
 * player at that stream and server, and fills the alarm text fields. onNewIntent replaces the
 * intent so the next resume picks up a newer alarm, onPause stops the player, and onResume stops
 * it again before reapplying the stream settings. The constructor builds the handler and click
 * listener; the handler goes to the player as its event handler and the click listener to the four
 * buttons. A preference keyed by the lower-cased alarm name drives the check box.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.core.CommonUtils;
import com.app.core.SessionManager;
import com.quatevex.client2.RecvCallback;
import com.quatevex.model.RouteInfo;
import com.ui.base.BaseActivity;

import newv.szy.util.PreferenceHelper;
import newv.szy.widget.MarqueeText;

@SuppressLint("HandlerLeak")
public class NotificationSetting extends BaseActivity  {
	int portraitPadX;
	int portraitPadY;
	int landscapePad;
	ImageView previewImage;
	TextView headerText;
	Button firstButton;
	Button secondButton;
	private MarqueeText subtitleText;
	private MarqueeText timeText;
	private MarqueeText titleText;
	private MarqueeText addressText;
	private MarqueeText detailText;
	private String alarmTime; // 预警报警事件发生时间
	private String cameraLocation; // 摄像头地点 位置
	private String cameraName; // 摄像头名称
	private String alarmSource;// 预警来源
	private String serverAddress;
	private String serverPort;
	private String streamId;
	private Button thirdButton;
	private Button fourthButton;
	RealPlay player;
	String alarmName;
	LinearLayout portraitPanel;
	LinearLayout landscapePanel;
	LinearLayout controlPanel;
	LinearLayout toolbarLayout;
	LinearLayout overlayLayout;
	/**
	 * Assigned only by isLandscape; until that runs, both stay 0, and onConfigurationChanged uses
	 * them for the landscape region.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Set by onPause and cleared by onResume, which reapplies the stream URL and server to the
	 * player only while this is true.
	 */
	private boolean paused = false;
	int counter = 0;
	private final int requestCode = 77;
	int mode;
	private View.OnClickListener clickListener;
	Handler messageHandler;
	RecvCallback playListener;

    /**
     * These have to exist before initLayout attaches clickListener and relogin passes
     * messageHandler to the player, so they are built at construction.
     */
    public NotificationSetting() {
		mode = 0;
		clickListener = new NotificationToggleListener(this);
		messageHandler = new NotificationHandler(this);
		playListener = new NotificationStatusListener(this);

	}

	/**
	 * Decodes the file at filePath into the preview image, makes it visible and plays the push-out
	 * animation, and TextAnimationListener receives the same path. BitmapFactory.decodeFile
	 * returns null for a file it cannot decode, which leaves the preview empty while the animation
	 * still runs.
	 */
	void showSnapshot(String filePath) {
			Bitmap bitmap = BitmapFactory.decodeFile(filePath);
			previewImage.setImageBitmap(bitmap);
				
				Animation localAnimation = AnimationUtils.loadAnimation(
						this, R.anim.view_push_out);

				localAnimation.setAnimationListener(new  TextAnimationListener(this, filePath));
				this.previewImage.setVisibility(View.VISIBLE);
				this.previewImage.startAnimation(localAnimation);
	}

	/**
	 * Called from onResume, so the fields and views reflect the intent as of the last resume. The
	 * "alarminfo" extra must be present and its remark non-null, because the getter calls and
	 * toLowerCase sit outside the try block and throw on null.
	 */
	private void relogin() {
		// 1.获取通知传递过来的“报警信息”对象
		RouteInfo alarmInfo = (RouteInfo) getIntent().getSerializableExtra(
				"alarminfo");
		// 2.通过报警信息对象获取必要的数据
		System.out.println("播放界面alarmInfo对象=" + alarmInfo);
		cameraName = alarmInfo.getStopId(); // 摄像头名称
		cameraLocation = alarmInfo.getStatus(); // 摄像头位置
		alarmTime = alarmInfo.getPlate(); // 报警时间
		alarmName = alarmInfo.getRemark(); // 报警账号
		alarmSource = alarmInfo.getStopName(); // 预警来源
		streamId = alarmInfo.getLineNo(); // 视频流id
		serverAddress = alarmInfo.getDirection(); // 服务器地址
		serverPort = alarmInfo.getStation(); // 服务器端口号
		// 3.利用报警信息对象初始化视频播放器
		try {
			player.setStreamUrl(streamId);
			// Integer.valueOf throws for a null or non-numeric port; the catch then also skips
			// setEventHandler, so the player keeps whatever handler it had before.
			player.setServer(serverAddress, Integer.valueOf(serverPort));
			player.setEventHandler(messageHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 4.初始化UI
		this.timeText = ((MarqueeText) findViewById(R.id.alarm_play_time));
		this.timeText.setText(alarmTime);
		this.titleText = ((MarqueeText) findViewById(R.id.alarm_play_title));
		this.titleText.setText(alarmName);
		this.subtitleText = ((MarqueeText) findViewById(R.id.alarm_play_subtitle));
		this.subtitleText.setText(alarmSource);
		this.addressText = ((MarqueeText) findViewById(R.id.alarm_play_address));
		this.addressText.setText(cameraName);
		this.detailText = ((MarqueeText) findViewById(R.id.alarm_play_detail));
		this.detailText.setText(cameraLocation);
		CheckBox checkBox = (CheckBox) findViewById(R.id.check);
		PreferenceHelper preferences = new PreferenceHelper(this);
		// The box shows the opposite of the stored flag. For alarmName "Admin" the key is
		// "pushalarmadmin", and if getBoolean returns its default true, the box starts unchecked.
		boolean isChecked = ! preferences.getBoolean("pushalarm" + alarmName.toLowerCase(), true);
		checkBox.setChecked(isChecked);
		checkBox.setOnCheckedChangeListener(new PushAlarmCheckListener(this));
	}

	/**
	 * Besides comparing the sides, this caches the current display width and height in screenWidth
	 * and screenHeight, which onConfigurationChanged reads.
	 */
	final boolean isLandscape() {
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		return screenWidth > screenHeight;
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_alarm_play);
		player = (RealPlay) findViewById(R.id.surface_alarm);
		this.portraitPanel = ((LinearLayout) findViewById(R.id.alarm_play_portrait));
		this.landscapePanel = ((LinearLayout) findViewById(R.id.alarm_play_landscape));
		// INVISIBLE keeps the landscape panel's space in the layout, unlike the GONE used for the
		// bottom bar; onConfigurationChanged swaps this panel with the portrait one.
		this.landscapePanel.setVisibility(View.INVISIBLE);
		this.overlayLayout = ((LinearLayout) findViewById(R.id.bottom_bar));
		this.overlayLayout.setVisibility(View.GONE);
		controlPanel = (LinearLayout) findViewById(R.id.alarm_play_panel);
		toolbarLayout = (LinearLayout) findViewById(R.id.alarm_play_toolbar);
		this.headerText = ((TextView) findViewById(R.id.alarm_play_header_text));
		this.previewImage = ((ImageView) findViewById(R.id.alarm_play_image));
		this.firstButton = ((Button) findViewById(R.id.alarm_play_first_btn));
		this.secondButton = ((Button) findViewById(R.id.alarm_play_second_btn));
		Drawable linkdrawable = getResources().getDrawable(R.drawable.arrow);
		// setCompoundDrawables draws a drawable only when its bounds are set, so the arrow is
		// sized to its minimum size once, and that one instance is shared by both buttons.
		linkdrawable.setBounds(0, 0, linkdrawable.getMinimumWidth(),linkdrawable.getMinimumHeight());
		firstButton.setCompoundDrawables(linkdrawable, null, null, null);
		secondButton.setCompoundDrawables(linkdrawable, null, null, null);
		firstButton.setText(R.string.close_push_alarm);
		secondButton.setText(R.string.close_push_alarm);
		this.thirdButton = ((Button) findViewById(R.id.alarm_play_third_btn));
		this.fourthButton = ((Button) findViewById(R.id.alarm_play_fourth_btn));
		this.firstButton.setOnClickListener(this.clickListener);
		this.secondButton.setOnClickListener(this.clickListener);
		this.thirdButton.setOnClickListener(this.clickListener);
		this.fourthButton.setOnClickListener(this.clickListener);
		TextView textView = (TextView) findViewById(R.id.head_title);
		textView.setText(getString(R.string.push_push_alarm));
		Button button = (Button) findViewById(R.id.btn_head_right);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape hides the portrait and control panels and uses the screen size cached by
		// isLandscape, while portrait restores both panels and uses the portrait pad fields.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.portraitPanel.setVisibility(View.GONE);
			this.landscapePanel.setVisibility(View.VISIBLE);
			this.controlPanel.setVisibility(View.GONE);
			player.setDisplayRegion(screenHeight, screenWidth - landscapePad,
					screenHeight, screenWidth - landscapePad);

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.portraitPanel.setVisibility(View.VISIBLE);
			this.landscapePanel.setVisibility(View.INVISIBLE);
			this.controlPanel.setVisibility(View.VISIBLE);
			player.setDisplayRegion(portraitPadX, portraitPadY, portraitPadX,
					portraitPadY);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = true;
		// Back stops the player with true, finishes the activity and returns true so the key is
		// consumed; every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			player.stop(true);
			finish();
		} else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Without setIntent, getIntent keeps returning the intent that first started the activity,
		// and relogin in the following onResume would show the old alarm.
		setIntent(intent);

		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		this.paused = true;
		// The try keeps a failing stop from skipping super.onPause, which Android requires every
		// override to call.
		try {
			this.toolbarLayout.setVisibility(View.GONE);
			this.overlayLayout.setVisibility(View.GONE);
			player.stop(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();

	}

	@Override
	protected void onResume() {
		SessionManager.getInstance().setAlarmEnabled(false);
		relogin();
		System.out.println("报警播放界面启动，时间=" + alarmTime);
		// 关闭视频流
		if (player != null) {
			// Each resume begins from a stopped player before the stream settings are applied
			// again.
			player.stop(false);
		}

		// relogin has already set the stream and server; this repeat runs only after a pause, and
		// here a bad port is ignored without a trace.
		if (paused) {
			try {
				player.setStreamUrl(streamId);
				player.setServer(serverAddress, Integer.valueOf(serverPort));
			} catch (Exception e) {
			}
			paused = false;
		}

		// Each resume forces portrait, shows the toolbar and keeps the bottom bar hidden.
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.toolbarLayout.setVisibility(View.VISIBLE);
		this.overlayLayout.setVisibility(View.GONE);
		// Message 10 is posted to messageHandler after the views and player settings are in place
		// and before super.onResume.
		Message message = new Message();
		message.what = 10;
		messageHandler.sendMessage(message);
		
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int width;
		ViewGroup.LayoutParams params;
		// 调整所有控件的宽度^_^
		if(hasFocus){
			// Runs only when focus is gained. The width of one label becomes the width of all
			// five: label_alarm_time when getLocaleCode returns 1, label_alarm_address otherwise.
			// The five labels then share one LayoutParams object, so a 120 px address label makes
			// every label 120 px wide, and a later change to that object affects all of them.
			if (CommonUtils.getLocaleCode() == 1) {
				width = findViewById(R.id.label_alarm_time).getWidth();
				params = findViewById(R.id.label_alarm_time).getLayoutParams();
				params.width = width;
			} else {
				width = findViewById(R.id.label_alarm_address).getWidth();
				params = findViewById(R.id.label_alarm_address).getLayoutParams();
				params.width = width;
			}
			findViewById(R.id.label_alarm_time).setLayoutParams( params      );
			findViewById(R.id.label_alarm_level).setLayoutParams( params      );
			findViewById(R.id.label_alarm_subtitle).setLayoutParams( params );
			findViewById(R.id.label_alarm_address).setLayoutParams( params   );
			findViewById(R.id.label_alarm_detail).setLayoutParams( params    );
		}
	}
}
