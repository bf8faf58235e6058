/*
 * Plays back one camera's recorded video a calendar day at a time and lists that camera's
 * recordings for a separately chosen day, switching between the two through a pair of radio tabs.
 * A Handler drives playback: scheduleStartPlay stops any running session and posts message 49,
 * optionally delayed, and handleMessage turns it into playFromTime. playFromTime builds a
 * PlaybackSession that fills two DataBuffers the PlayView also holds, and the session reports
 * status back through the same handler. The list side first asks the CommandSender for camera
 * info, because records can only be queried once onInfo has stored a cameraId; later results
 * arrive in onRecord. qdDate is the day being played and ydDate the day being listed. Orientation
 * changes swap a portrait and a landscape control panel that are always updated together.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.core.CommonUtils;
import com.app.core.SessionManager;
import com.eldaro.list.BitmapLoadListener;
import com.eldaro.list.VideoListAdapter;
import com.quatevex.client2.RecvCallback;
import com.quatevex.command.model.CameraResponse;
import com.quatevex.command.model.PlaybackListResponse;
import com.quatevex.playback.PlayView;
import com.quatevex.playback.PlaybackRecord;
import com.quatevex.playback.PlaybackSession;
import com.quatevex.remote.CommandListener;
import com.quatevex.remote.CommandSender;
import com.quatevex.util.playback.ToastUtil;
import com.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.utility.DataBuffer;
import com.utility.FullscreenHelper;
import com.utility.FullscreenListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

import newv.szy.widget.CalendarListener;
import newv.szy.widget.CalendarView;
import newv.szy.widget.DatePickListener;
import newv.szy.widget.DatePickerHelper;
import newv.szy.widget.VerticalSeekBar2;
import newv.szy.widget.VerticalSeekBarListener;
import newv.szy.widget.listview.ListScrollListener;
import newv.szy.widget.listview.LoadMoreListener;
import newv.szy.widget.listview.XListView;

@SuppressLint("SimpleDateFormat")
@TargetApi(9)
public class PlaybackActivity2 extends BaseActivity implements Handler.Callback,
		View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener,
		SeekBar.OnSeekBarChangeListener, CommandListener, CalendarListener,
		LoadMoreListener, VerticalSeekBarListener {

	/**
	 * Sent as the page size for every record query, both the first page and each load-more page.
	 */
	public final int pageSize = 20;
	/**
	 * 86,400,000 ms, the step applied to qdDate by a horizontal swipe on the video area.
	 */
	public final int dayMillis = 24 * 60 * 60 * 1000;
	/**
	 * The adapter is built over this same list instance, so changes show on the next notify or
	 * refresh; loadMoreRecords reads its last element.
	 */
	LinkedList<PlaybackRecord> itemList = new LinkedList<PlaybackRecord>();
	XListView listView = null;
	/**
	 * Set by loadMoreRecords and read by onRecord to choose between appending a page and replacing
	 * the list; onRecord clears it before appending.
	 */
	boolean loadingMore = false;
	private RelativeLayout rootLayout;
	/**
	 * Makes only the first query for a day show the loading dialog; onDateSelected and
	 * prepareReload set it back to true for a new day.
	 */
	boolean firstLoad = true;
	Dialog loadingDialog;
	LinearLayout playbackPanel;
	TextView messageText;
	PlayView playView;
	private FullscreenHelper orientationHelper;
	private Handler handler;
	/**
	 * Filled from the *_portrait views in initLayout, so this holder drives the portrait controls;
	 * every state change is applied to both holders so they never disagree after a rotation.
	 */
	PanelHolder topPanel = new PanelHolder(this);
	PanelHolder bottomPanel = new PanelHolder(this);
	/**
	 * The two buffers are shared between the PlaybackSession and the PlayView; the view receives
	 * them in the opposite argument order from the session, so keep both call sites in step when
	 * changing either.
	 */
	private DataBuffer buffer1;
	private DataBuffer buffer2;
	private View volumePopupView;
	PopupWindow volumePopup;
	private VerticalSeekBar2 volumeSeekBar;
	/**
	 * Pointer x at ACTION_DOWN, compared with the x at ACTION_UP to detect a swipe.
	 */
	float touchStartX;
	// 用于检测是否手动旋转为横屏
	int orientation = Configuration.ORIENTATION_PORTRAIT;
	/**
	 * Set by the stop buttons, which act as manual rotation toggles, and cleared when the past tab
	 * is chosen.
	 */
	boolean manualRotate = false;
	private View topBar;
	private TextView titleText;
	private RadioGroup dateRadioGroup;
	RadioButton pastRadio;
	RadioButton liveRadio;
	private AudioManager audioManager;
	private DatePickerHelper datePicker;
	private View datePanel;
	private CalendarView calendarView;

	/**
	 * Stays null until onInfo receives result 10000; loadRecordList queries camera info while it
	 * is null and queries records once it is set.
	 */
	private String cameraId = null;
	// 录像回放
	private CommandSender recordRequester;
	/**
	 * Read from the "treenode" intent extra in initLayout; its name is passed as the first
	 * argument of every playback command.
	 */
	com.eldaro.list.PlaybackRecord cameraNode;
	VideoListAdapter listAdapter;
	/**
	 * Seeks only when a session exists, the view is ready and the session has play info, since the
	 * command needs its socket id and process id; seek is the second offset derived from the
	 * progress bar.
	 */
	private void seekPlayback(int seek) {
		if (playback != null && playView.isReady() && playback.getPlayInfo() != null) {
			playback.sendCommand(
					cameraNode.getName(), 
					playback.getPlayInfo().getSockIdNum(),
					playback.getPlayInfo().getProcessId(),
					"4", String.valueOf(seek));
			Log.d("PlayBack", "拖动位置："+seek);
		}
	}

	/**
	 * Both tabs are disabled so a new tab change cannot start while views slide; the incoming
	 * animation is handed to the listener of the outgoing one, together with the view it should
	 * show.
	 */
	private void animateSwitch(View viewFrom, View viewTo, int anim1, int anim2) {
		pastRadio.setEnabled(false);
		liveRadio.setEnabled(false);
		Animation animation2 = AnimationUtils.loadAnimation(PlaybackActivity2.this,  anim2);
		animation2.setAnimationListener(new ShowViewAnimationListener(this,  viewTo));
		Animation animation = AnimationUtils.loadAnimation(PlaybackActivity2.this,  anim1);
		animation.setAnimationListener(new HideViewAnimationListener(this,  viewFrom, viewTo,  animation2));
		viewFrom.startAnimation(animation);
	}

	/**
	 * Restarts playback of qdDate: the title shows the day as yyyy-MM-dd, the time labels are
	 * hidden, and message 53 shows the placeholder and disables the controls until the handler
	 * receives 52 or 155.
	 */
	private void startCameraVideo(long seek) {
		Date now;
		now = qdDate;
		SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = dateFormater.format(now);
		titleText.setText(dateString);
		
		((TextView)findViewById(R.id.index_device_name)).setText(cameraNode.getUrl());
		((TextView)findViewById(R.id.cameraid)).setText(cameraNode.getPlayUrl());
		bottomPanel.titleText.setVisibility(View.INVISIBLE);
		topPanel.titleText.setVisibility(View.INVISIBLE);
		bottomPanel.subtitleText.setVisibility(View.INVISIBLE);
		topPanel.subtitleText.setVisibility(View.INVISIBLE);
		// 显示播放区域
		playView.setVisibility(View.VISIBLE);
		playbackPanel.setVisibility(View.VISIBLE);
		// Called after playView is made visible; the start itself runs later from the handler,
		// possibly after a delay.
		scheduleStartPlay(seek);
		messageText.setTextColor(Color.WHITE);
		messageText.setText(R.string.playback_loading_message);
		
		handler.sendEmptyMessage(53);
		System.out.println("startCameraVideo");
	}

	/**
	 * stopPlayback(true) runs first and sets lastStopTime to now if a session was running, so in
	 * that case the delay is about 2000 ms; with no running session it is 2000 minus the time
	 * since the last stop, e.g. stopped 500 ms ago gives 1500 ms, stopped 3 s ago gives 0 after
	 * clamping. The first play never waits.
	 */
	@SuppressLint("SimpleDateFormat")
	protected void scheduleStartPlay(long seek) {
		
		long timeout = 0;
		stopPlayback(true);
		if (playView != null && !firstPlay) {
			timeout = 2000 - (System.currentTimeMillis() - lastStopTime);
			if (timeout < 0) {
				timeout = 0;
			}
		}
		Message msg = new Message();
		msg.what = 49;
		// Boxed as a Long, which handleMessage casts back before calling playFromTime.
		msg.obj = seek;
		handler.sendMessageDelayed(msg, timeout);
		
	}

	/**
	 * Absolute start time in epoch ms; updateStatus compares it with dayStart to word an
	 * end-of-records message.
	 */
	private long playStartTime;
	private long dayStart;
	private long dayEnd;
	/**
	 * Until the first start, scheduleStartPlay skips the cooldown.
	 */
	private boolean firstPlay = true;
	/**
	 * 启动回放
	 */
	void playFromTime(long seek) {
		// A seek of 0 means midnight of qdDate, anything else is used as an absolute epoch-ms
		// start. The day bounds come from formatting qdDate and parsing it back with 00:00:00 and
		// 23:59:59 in the default time zone, so the session runs from playStartTime to one second
		// before the next midnight. Any exception, such as a parse failure, is only logged and no
		// session starts.
		try {
			SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String startString = mSimpleDateFormat.format(qdDate) + " 00:00:00";
			String endString = mSimpleDateFormat.format(qdDate) + " 23:59:59";
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date startDate = sdf.parse(startString);
			if (seek == 0) {
				playStartTime = startDate.getTime();
			} else {
				playStartTime = seek;
			}
			dayStart = startDate.getTime();
			dayEnd = sdf.parse(endString).getTime();
			// The session must be built, attached and started before the view starts drawing from
			// the shared buffers.
			playback = new PlaybackSession(
					SessionManager.getInstance().getLastFunction(),
					SessionManager.getInstance().getSelectedChannel(),
					cameraNode.getParentId(),cameraNode.getName(),cameraNode.getUrl(),	playStartTime,	dayEnd,	buffer1,	buffer2,	handler);
			playback.attach(this,	this,streamListener);
			playback.start();
			playView.setTimestampMode(0);
			playView.setShowTimeTop(false);
			playView.startPlay();
			// Later calls to scheduleStartPlay now apply the two-second cooldown.
			firstPlay = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null whenever no session is running; set in playFromTime and cleared by stopPlayback and
	 * releasePlayer, so every use checks for null first.
	 */
	private PlaybackSession playback = null;
	/**
	 * Time of the last stop of a real session, read by scheduleStartPlay for its cooldown.
	 */
	private long lastStopTime = 0;
	private BitmapLoadListener dateItemListener = new PlaybackCallback(this);
	private FullscreenListener orientationListener = new OrientationListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new CloudFileClickListener(
			this);
	private ListScrollListener scrollListener = new ScrollHandler(this);
	/**
	 * Lets onWindowFocusChanged start playback only on the first focus gain; initLayout resets it.
	 */
	private boolean initialized = false;
	/**
	 * Day whose recordings are listed; replaced on date selection.
	 */
	Date ydDate = Calendar.getInstance().getTime();
	/**
	 * Day being played; a swipe changes this Date in place instead of replacing it.
	 */
	private Date qdDate = Calendar.getInstance().getTime();
	/**
	 * Set only when onPause paused a playing video, so onResume resumes only what it paused;
	 * onResume always clears it.
	 */
	private boolean pausedPlaying = false;

	/**
	 * Needs a ready view and a session; the command is sent only when play info exists, but the
	 * local resume, play mode 0 and pause icons are applied either way.
	 */
	private void playVideo() {
		if (playView.isReady() && playback != null) {
			if (playback.getPlayInfo() != null) {
				playback.sendCommand(
						cameraNode.getName(), 
						playback.getPlayInfo().getSockIdNum(),
						playback.getPlayInfo().getProcessId(),
						"2", "0");
			}
			// The session's pause toggles, so after pauseVideo this resumes it.
			playback.pause();
			playView.setPlayMode(0);
			bottomPanel.playButton.setImageResource(R.drawable.video_pause_image);
			topPanel.playButton.setImageResource(R.drawable.video_pause_image);
		}
	}

	/**
	 * Mirror of playVideo: it sends command 1 instead of 2, sets play mode 1 and shows the play
	 * icon on both panels.
	 */
	private void pauseVideo() {
		if (playView.isReady() && playback != null) {
			if (playback.getPlayInfo() != null) {
				playback.sendCommand(
						cameraNode.getName(), 
						playback.getPlayInfo().getSockIdNum(),
						playback.getPlayInfo().getProcessId(),
						"1", "0");
			}
			playback.pause();
			playView.setPlayMode(1);
			bottomPanel.playButton.setImageResource(R.drawable.video_play_image);
			topPanel.playButton.setImageResource(R.drawable.video_play_image);
		}
	}
	/**
	 * Passed to the session through attach in playFromTime.
	 */
	private RecvCallback streamListener = new StreamHandler(this);
	/**
	 * The old adapter's bitmaps are recycled before it is replaced, so it must not be used
	 * afterwards; the new adapter wraps the same itemList.
	 */
	final void refreshAdapter() {
		if (listAdapter != null) {
			listAdapter.recycleBitmaps();
		}
		listAdapter = new VideoListAdapter(this, R.layout.cloud_video_item, itemList);
		listAdapter.setLoadListener(dateItemListener);
		listView.setAdapter(listAdapter);
	}
	/**
	 * Unlike stopPlayback it also stops and nulls playView, so it is only called right before
	 * finish; later code that reaches playView would fail.
	 */
	private void releasePlayer() {
		if (playback != null) {
			playback.stop(true);
			playback = null;
		}
		if (playView != null) {
			playView.stop();
			playView = null;
		}
	}

	/**
	 * 加载录像列表
	 */
	final void loadRecordList() {
		// Without a cameraId only the info query goes out and the list waits for onInfo; with one,
		// the first page of the whole ydDate day is requested. The date tip shows ydDate in both
		// cases.
		SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
		if (cameraId == null) {
			showLoading(getString(R.string.check_device_online_message));
			recordRequester.queryInfo(cameraNode.getName());
		} else {
			if (firstLoad) {
				showLoading(getString(R.string.check_device_find_message));
				firstLoad = false;
			}
			String startString = dateFormater.format(ydDate) + " 00:00:00";
			String endString = dateFormater.format(ydDate) + " 23:59:59";
			recordRequester.queryRecords(cameraId, startString, endString,
					pageSize + "");
		}
		((TextView) this.findViewById(R.id.date_tip)).setText(dateFormater
				.format(ydDate));
	}

	/**
	 * 加载更多录像
	 */
	private void loadMoreRecords() {
		// Makes onRecord append the result instead of replacing the list.
		loadingMore = true;
		SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
		// getLast throws NoSuchElementException on an empty LinkedList, so load-more must only
		// fire when at least one record is listed.
		String startString = dateFormater.format(ydDate)
				+ " "
				+ formatDuration(itemList.getLast()
						.sizeBytes + 1);
		String endString = dateFormater.format(ydDate) + " 23:59:59";
		recordRequester.queryRecords(cameraId, startString, endString,
				pageSize + "");
	}

	/**
	 * 重置播放器
	 */
	final void resetPlayer() {
		if (playback != null) {
			playback.stop(true);
		}
		if (playView != null) {
			playView.stop();
		}
		bottomPanel.playButton.setImageResource(R.drawable.video_play_image);
		topPanel.playButton.setImageResource(R.drawable.video_play_image);
		bottomPanel.progressBar.setProgress(0);
		topPanel.progressBar.setProgress(0);
		bottomPanel.titleText.setText("00:00:00");
		topPanel.titleText.setText("00:00:00");
	}

	/**
	 * 显示播放失败LOGO
	 */
	private void showPlaceholder() {
		// Exceptions, such as a missing view, are only logged.
		try {
			playView.setVisibility(View.GONE);
			playbackPanel.setVisibility(View.VISIBLE);
			findViewById(R.id.placeholder).setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示播放视图
	 */
	private void showPlayView() {
		// Inverse of showPlaceholder: the video is shown and the info panel hidden.
		try {
			playView.setVisibility(View.VISIBLE);
			playbackPanel.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Also zeroes both progress bars; enableControls does not restore progress.
	 */
	final void disableControls() {
		topPanel.playButton.setEnabled(false);
		topPanel.nextButton.setEnabled(false);
		topPanel.previousButton.setEnabled(false);
		topPanel.stopButton.setEnabled(false);
		topPanel.muteButton.setEnabled(false);
		topPanel.durationText.setEnabled(false);
		topPanel.progressBar.setEnabled(false);
		topPanel.progressBar.setProgress(0);
		bottomPanel.playButton.setEnabled(false);
		bottomPanel.nextButton.setEnabled(false);
		bottomPanel.previousButton.setEnabled(false);
		bottomPanel.stopButton.setEnabled(false);
		bottomPanel.muteButton.setEnabled(false);
		bottomPanel.durationText.setEnabled(false);
		bottomPanel.progressBar.setEnabled(false);
		bottomPanel.progressBar.setProgress(0);
	}

	private void enableControls() {
		topPanel.playButton.setEnabled(true);
		topPanel.nextButton.setEnabled(true);
		topPanel.previousButton.setEnabled(true);
		topPanel.stopButton.setEnabled(true);
		topPanel.muteButton.setEnabled(true);
		topPanel.durationText.setEnabled(true);
		topPanel.progressBar.setEnabled(true);
		bottomPanel.playButton.setEnabled(true);
		bottomPanel.nextButton.setEnabled(true);
		bottomPanel.previousButton.setEnabled(true);
		bottomPanel.stopButton.setEnabled(true);
		bottomPanel.muteButton.setEnabled(true);
		bottomPanel.durationText.setEnabled(true);
		bottomPanel.progressBar.setEnabled(true);
	}

	/**
	 * Created with the dialog and updated by later showLoading calls.
	 */
	private TextView dialogText2;
	private void showLoading(String message) {
		// The dialog is created once, 86% of the display width wide (1080 px gives 928 after
		// truncation) and not cancelable. Later calls update the text and show it only while the
		// text view is not shown, so a new message sent while it is visible is dropped.
		if (loadingDialog == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(activity);
			View mainView = layoutInflater.inflate(R.layout.loading_dialog, null);
			dialogText2 = (TextView) mainView.findViewById(R.id.loading_prompt);
			dialogText2.setText(message);
			Display display = this.getWindowManager().getDefaultDisplay();
			loadingDialog = new Dialog(activity, R.style.new_circle_progress);
			loadingDialog.setContentView(mainView);
			loadingDialog.getWindow().setLayout(
					(int) (display.getWidth() * 0.86),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			loadingDialog.getWindow().setWindowAnimations(R.style.Animation_Clound_PopDownMenu_Center);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		} else if (!dialogText2.isShown()) {
			dialogText2.setText(message);
			loadingDialog.show();
		}
	}
	/**
	 * 刷新列表
	 */
	final void refreshListView() {
		// Ends both pull states, then shows the current HH:mm:ss as the header hint.
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String curTime = sdf.format(new Date(System.currentTimeMillis()));
		listView.setHeaderHint(curTime);
	}

	/**
	 * 将dp转为px，用于适配不同分辨率手机
	 * 
	 * @param pxValue
	 * @return
	 */
	public int dpToPx(float pxValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 1.5 is 22.5 +
		// 0.5, giving 23 px.
		float scale = getResources().getDisplayMetrics().density;
		return (int) (pxValue * scale + 0.5f);
	}

	/**
	 * 将秒转为时分秒
	 * 
	 * @param duration
	 * @return
	 */
	public String formatDuration(long duration) {
		// Hours are not wrapped at 24: 3725 gives 01:02:05 and 90000 gives 25:00:00.
		String result = "";
		try {
			long hs = duration / 3600;
			long ms = (duration % 3600) / 60;
			long ss = duration % 60;
			result = String.format("%02d:%02d:%02d", hs, ms, ss);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/*
	 * 初始化布局
	 */
	@Override
	protected void initLayout() {
		
		// Portrait is forced while views are bound and switched to sensor rotation only at the
		// end.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initialized = false;
		setContentView(R.layout.playback_activity);
		cameraNode = (com.eldaro.list.PlaybackRecord) getIntent().getSerializableExtra(
				"treenode");
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		// Must exist before playView.init and any playback, since both the view and the session
		// post to it.
		handler = new Handler(this);

		// 顶部栏
		topBar = findViewById(R.id.header);
		titleText = (TextView) findViewById(R.id.title);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.calendar).setOnClickListener(this);
		topBar.setOnClickListener(this);
		findViewById(R.id.live).setOnClickListener(this);// 实时
		findViewById(R.id.past).setOnClickListener(this);// 回放
		dateRadioGroup = (RadioGroup) findViewById(R.id.miniTab);
		pastRadio = (RadioButton) findViewById(R.id.past);
		liveRadio = (RadioButton) findViewById(R.id.live);
		dateRadioGroup.setOnCheckedChangeListener(this);
		// 日期选择
		datePanel = findViewById(R.id.dateContainer);
		datePanel.setOnClickListener(this);
		calendarView = (CalendarView) findViewById(R.id.calendarView);
		calendarView.setSelectionListener(this);
		// The calendar range runs from 0 to the last second of the current day; a parse failure is
		// only logged and leaves no range set.
		try {
			Date currentDate = new Date(System.currentTimeMillis());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String endString = sdf.format(currentDate) + " 23:59:59";
			SimpleDateFormat fullFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date endDate = fullFormat.parse(endString);
			calendarView.setDateRange(0, endDate.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 播放器下方控制栏
		topPanel.rootView = findViewById(R.id.controls_portrait);
		topPanel.titleText = (TextView) findViewById(R.id.video_play_title_portrait);
		topPanel.subtitleText = (TextView) findViewById(R.id.video_play_duration_portrait);
		topPanel.progressBar = (SeekBar) findViewById(R.id.video_play_progress_portrait);
		topPanel.playButton = (ImageView) findViewById(R.id.video_play_image_portrait);
		topPanel.muteButton = (ImageView) findViewById(R.id.video_play_mute_portrait);
		topPanel.durationText = (TextView) findViewById(R.id.video_play_volume_portrait);
		topPanel.nextButton = (ImageView) findViewById(R.id.video_play_next_portrait);
		topPanel.previousButton = (ImageView) findViewById(R.id.video_play_previous_portrait);
		topPanel.stopButton = (ImageView) findViewById(R.id.video_play_stop_portrait);
		topPanel.progressBar.setThumb(getResources().getDrawable(
				R.drawable.progress_indicator_history));
		topPanel.progressBar.setOnSeekBarChangeListener(this);
		topPanel.playButton.setOnClickListener(this);
		topPanel.muteButton.setOnClickListener(this);
		topPanel.nextButton.setOnClickListener(this);
		topPanel.previousButton.setOnClickListener(this);
		topPanel.stopButton.setOnClickListener(this);
		// The volume label shows the music stream volume as two digits; onKeyDown parses it back
		// as the current volume, so it must stay a plain number.
		topPanel.durationText.setText(String.format("%02d",
				audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)));

		findViewById(R.id.controls).setOnClickListener(this);
		findViewById(R.id.controls_portrait).setOnClickListener(this);

		bottomPanel.rootView = findViewById(R.id.controls);
		bottomPanel.titleText = (TextView) findViewById(R.id.video_play_title_landscape);
		bottomPanel.subtitleText = (TextView) findViewById(R.id.video_play_duration_landscape);
		bottomPanel.progressBar = (SeekBar) findViewById(R.id.video_play_progress_landscape);
		bottomPanel.playButton = (ImageView) findViewById(R.id.video_play_image_landscape);
		bottomPanel.muteButton = (ImageView) findViewById(R.id.video_play_mute_landscape);
		bottomPanel.durationText = (TextView) findViewById(R.id.video_play_volume_landscape);
		bottomPanel.nextButton = (ImageView) findViewById(R.id.video_play_next_landscape);
		bottomPanel.previousButton = (ImageView) findViewById(R.id.video_play_previous_landscape);
		bottomPanel.stopButton = (ImageView) findViewById(R.id.video_play_stop_landscape);
		bottomPanel.progressBar.setThumb(getResources().getDrawable(
				R.drawable.progress_indicator_history));
		bottomPanel.progressBar.setOnSeekBarChangeListener(this);
		bottomPanel.playButton.setOnClickListener(this);
		bottomPanel.muteButton.setOnClickListener(this);
		bottomPanel.nextButton.setOnClickListener(this);
		bottomPanel.previousButton.setOnClickListener(this);
		bottomPanel.stopButton.setOnClickListener(this);
		bottomPanel.durationText.setText(String.format("%02d",
				audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)));

		// Controls start enabled, though startCameraVideo disables them again until playback is
		// ready.
		enableControls();
		this.orientation = getResources().getConfiguration().orientation;
		// Its listener is the OrientationListener built with this activity.
		orientationHelper = new FullscreenHelper(this);
		orientationHelper.setListener(orientationListener);
		this.buffer2 = new DataBuffer();
		this.buffer1 = new DataBuffer();
		playView = (PlayView) this.findViewById(R.id.videobg);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		float f2 = metric.density;
		// Receives the handler, both buffers and the screen density; the buffers must be created
		// before this call.
		playView.init(handler, buffer2, buffer1, f2);
		playbackPanel = (LinearLayout) this.findViewById(R.id.pic_info);
		messageText = (TextView) this.findViewById(R.id.message);
		// Reports back through onInfo, onRecord and relogin, since this activity is its listener.
		recordRequester = new CommandSender(this);
		listView = (XListView) findViewById(R.id.dataList);
		listView.setSwipeListener(scrollListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.setPullListener(this);
		rootLayout = (RelativeLayout) findViewById(R.id.videolayout);
		// The video area's touch listener is onTouch, which handles day swipes.
		rootLayout.setOnTouchListener(this);
		datePicker = new DatePickerHelper(this);
		
		// Rotation follows the sensor only after all views are bound.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	@Override
	public void onInfo(CameraResponse infoReponse) {
		if (infoReponse != null) {
			System.out.println("*******************************");
			System.out.println("result:" + infoReponse.getResult());
			System.out.println("message:" + infoReponse.getMessage());
			System.out.println("cameraid:" + infoReponse.getCameraId());
			System.out.println("processid:" + infoReponse.getProcessId());
			System.out.println("*******************************");
		}
		int state = 0;
		if (infoReponse != null) {
			if (infoReponse.getResult().equals("10000")) {
				cameraId = infoReponse.getProcessId();
				state = 1;
			} else if (infoReponse.getResult().equals("10915")) {// 设备离线
				state = 2;
			} else {
				state = 3;
			}
		}
		runOnUiThread(new CameraStatusRunnable(this, state));
	}

	@Override
	public void onRecord(PlaybackListResponse fileListResponse) {
		System.out.println("onRecvFileListResponse");
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (fileListResponse != null) {
			if (!loadingMore) {
				runOnUiThread(new FileListRunnable(this, fileListResponse));
			} else {
				loadingMore = false;
				runOnUiThread(new AppendPageRunnable(this, fileListResponse));
			}
		} else {
			runOnUiThread(new ClearListRunnable(this));
		}
	}

	

	/** The next record list loads as a first page of a new day. */
	void prepareReload() {
		// Same reset onDateSelected performs before loading a newly chosen day.
		firstLoad = true;
		loadingMore = false;
	}

	@Override
	public void onDateSelected(Date date) {
		this.datePanel.setVisibility(View.GONE);
		if (dateRadioGroup.getCheckedRadioButtonId() == pastRadio
				.getId()) {
			ydDate = date;
			firstLoad = true;
			loadingMore = false;
			loadRecordList();
		} else {
			qdDate = date;
			startCameraVideo(0);
		}
	}

	@Override
	public void onMonthChanged(Date date) {
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onStartTrackingTouch(VerticalSeekBar2 verticalSeekBar) {
	}

	@Override
	public void onStopTrackingTouch(VerticalSeekBar2 verticalSeekBar) {
	}

	@Override
	public void onProgressChanged(VerticalSeekBar2 verticalSeekBar, int progress, boolean fromUser) {
		if (!fromUser){
			int level = this.volumeSeekBar.getProgress() -2;
			this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
			this.bottomPanel.durationText.setText(String.format("%02d", Integer.valueOf(level)));
			this.topPanel.durationText.setText(String.format("%02d", Integer.valueOf(level)));
		}
	}

	@Override
	public void relogin() {
		loadingMore = false;
		loadRecordList();
	}

	@Override
	public void onLoadMore() {
		loadMoreRecords();
	}

	public void showVolumePopup() {
		// The popup is built once and then toggled on each call. When shown, it is centered over
		// the portrait or landscape volume layout and raised 15 dp above it: at density 2 with the
		// layout at x 100, y 1500 and 200 px wide, x is (200 - 72) / 2 + 100 = 164 and y is 1500 -
		// 400 - 30 = 1070.
		if (volumePopupView == null) {
			volumePopupView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.vertical_seekbar_layout, null);
			volumeSeekBar = ((VerticalSeekBar2) volumePopupView.findViewById(R.id.audio_volume));
			volumeSeekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb));
			volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			// The seek bar keeps the volume shifted by 2: progress = volume + 2.
			// onProgressChanged and onKeyDown undo and apply the same offset.
			volumeSeekBar.setProgress(2 + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			volumeSeekBar.setOnSeekBarChangeListener(this);
			volumePopup = new PopupWindow(volumePopupView, -2, -2);
		}
		if (volumePopup.isShowing()) {
			volumePopup.dismiss();
		} else {
			int width = dpToPx(36.0f);
			int height = dpToPx(200.0f);
			int[] position = new int[2];
			View toolBar =  (orientation == Configuration.ORIENTATION_PORTRAIT ? 
					findViewById(R.id.volume_layout_portrait) : findViewById(R.id.volume_layout_landscape));
			toolBar.getLocationOnScreen(position);
			volumePopup.setAnimationStyle(R.style.Animation_Clound_PopDownMenu_Center);
			volumePopup.setBackgroundDrawable(new BitmapDrawable());
			volumePopup.setFocusable(false);
			volumePopup.setTouchInterceptor(new PopupTouchInterceptor(this));
			volumePopup.showAtLocation(toolBar, 0, (toolBar.getWidth() - width) / 2 + position[0], (position[1] - height) - dpToPx(15.0f));
		}
		
	}

	@Override
	public boolean handleMessage(Message msg) {
		try {
		switch (msg.what) {
		
		// Posted by scheduleStartPlay; stopPlayback and onDestroy remove it so a pending delayed
		// start cannot fire.
		case 49:
			playFromTime((Long) msg.obj);
			break;
		case 159:
			stopPlayback(false);
			break;
		// Both codes put the screen in the playing state with sensor rotation; if the past tab is
		// selected the video is paused at once, since the list is shown instead.
		case 52:
		case 155:
			setRequestedOrientation(4);
			showPlayView();
			bottomPanel.playButton
					.setImageResource(R.drawable.video_pause_image);
			topPanel.playButton.setImageResource(R.drawable.video_pause_image);
			if (dateRadioGroup.getCheckedRadioButtonId() == pastRadio
					.getId()) {
				pauseVideo();
			}
			enableControls();// 启用控制按钮
			break;
		case 53:
			showPlaceholder();
			disableControls();
			break;
		case 57:
			showToast(getResources().getString(R.string.snapshot_failed), R.drawable.tips_error);
			break;
		case 56:// 截图已保存
			String rate = (String) msg.obj;
			showSuccess((getString(R.string.snapshot_saved) + rate));
			break;
		// The status code travels in arg1.
		case 54:
			updateStatus(msg.arg1);
			break;
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void updateStatus(int status) {
		// Status 1 is ignored. Any other status stops playback and shows a red message; status 0
		// reads the date plus the end tip when play began at midnight, else the start time plus
		// the start tip. Only play, previous and stop are re-enabled afterwards, so next and the
		// volume button stay disabled.
		if (status != 1) {
			try{

			String errorMessage = getString(R.string.play_back_failed_message);;
			switch (status) {
			case 0:
				SimpleDateFormat sdf;
				sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String timeString = sdf.format(Long.valueOf(playStartTime));
							
				sdf = new SimpleDateFormat("yyyy-MM-dd");
				String dateString = sdf.format(Long.valueOf(playStartTime));						
				
				if (dayStart == playStartTime) {
					dateString = dateString + getString(R.string.end_tips);
					
					errorMessage = dateString;
				} else {
					timeString = timeString + getString(R.string.start_tips);								
					errorMessage = timeString;
				}
				break;
			case 2:
				errorMessage = getString(R.string.play_back_error_message);
				break;
			case 3:
				errorMessage = getString(R.string.no_record_message);
				break;
			case 4:
				errorMessage = getString(R.string.play_back_failed_message);
				break;
			case 5:
				errorMessage = getString(R.string.play_record_network_error);
				break;
			case 6:
				errorMessage = getString(R.string.play_record_connect_timeout);
				break;
			default:
				break;
			}
			
			stopPlayback(false);
			showError(errorMessage);
			bottomPanel.playButton.setEnabled(true);
			bottomPanel.previousButton.setEnabled(true);
			bottomPanel.stopButton.setEnabled(true);
			topPanel.playButton.setEnabled(true);
			topPanel.previousButton.setEnabled(true);
			topPanel.stopButton.setEnabled(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示错误说明图标或提示
	 * 
	 * @param message
	 */
	public void showError(String message) {
		try {
			// The placeholder is made INVISIBLE rather than GONE, so it keeps its space while the
			// red message shows.
			playView.setVisibility(View.GONE);
			playbackPanel.setVisibility(View.VISIBLE);
			findViewById(R.id.placeholder).setVisibility(View.INVISIBLE);
			messageText.setTextColor(Color.RED);
			messageText.setText(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopPlayback(boolean clear) {
		// Pending start messages are removed before anything else; lastStopTime only changes when
		// a session was running. A null playView, as after releasePlayer, ends in the catch block.
		try {
			handler.removeMessages(49);
			if (playback != null) {
				playback.stop(clear);
				playback = null;
				lastStopTime = System.currentTimeMillis(); 
			}
			playView.stop();
			showPlayView();
			bottomPanel.playButton.setImageResource(R.drawable.video_play_image);
			topPanel.playButton.setImageResource(R.drawable.video_play_image);
			bottomPanel.progressBar.setProgress(0);
			topPanel.progressBar.setProgress(0);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any open volume popup and toast go away first. The past tab pauses a playing video,
		// locks portrait and slides the live view out; the other tab allows sensor rotation,
		// slides it back, and resumes or reloads according to play mode, leaving a playing video
		// alone.
		try {
			if (volumePopup != null && volumePopup.isShowing()) {
				volumePopup.dismiss();
			}
			hideToast();
			if (checkedId == pastRadio
					.getId()) {
				if (playView != null && playView.getPlayMode() == 0) {
					pauseVideo();
				}
				manualRotate = false;
				setRequestedOrientation(1);
				animateSwitch(findViewById(R.id.cameraChannel),
						findViewById(R.id.cameraChannel_YD), R.anim.slide_right_out, R.anim.slide_left_in);
			} else {
				setRequestedOrientation(4);
				animateSwitch(findViewById(R.id.cameraChannel_YD),
						findViewById(R.id.cameraChannel), R.anim.slide_left_out,R.anim.slide_right_in);
				if (playView != null) {
					// 播放模式：0 播放中，1 已暂停，2 需重新加载
					switch (playView.getPlayMode()) {
					case 1:
						playVideo();
						break;
					case 2:
						startCameraVideo(0);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The volume popup closes on every click except the volume buttons, which toggle it
		// themselves; the date panel closes on every click except the calendar button.
		if (volumePopup != null && volumePopup.isShowing() && v.getId() != R.id.video_play_mute_portrait && v.getId() != R.id.video_play_mute_landscape) {
			volumePopup.dismiss();
		}
		if (v.getId() != R.id.calendar) {
			datePanel.setVisibility(View.GONE);
		}
		switch (v.getId()) {
		case R.id.dateContainer:
			datePanel.setVisibility(View.GONE);
			break;
		case R.id.back:
			releasePlayer();
			this.finish();
			break;
		case R.id.calendar:{
			if (datePanel.getVisibility() == View.VISIBLE) {
				datePanel.setVisibility(View.GONE);
			} else {
				// The calendar opens on the date belonging to the checked tab.
				if (dateRadioGroup.getCheckedRadioButtonId() == pastRadio
						.getId()) {
					calendarView.setDate(ydDate.getTime());
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Log.d("3215","mCurrentDateYD="+format.format(ydDate));
				} else {
					calendarView.setDate(qdDate.getTime());
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Log.d("3215","mCurrentDateQD="+format.format(qdDate));
				}
				datePanel.setVisibility(View.VISIBLE);
			}
			}
			break;
		case R.id.video_play_image_portrait:
		case R.id.video_play_image_landscape:
			// Three-way toggle: playing pauses, paused resumes, and mode 2 starts the day over
			// from midnight.
			if (playView.getPlayMode() == 0) {
				pauseVideo();
			} else if (playView.getPlayMode() == 1) {
				playVideo();
			} else {
				if (playView.getPlayMode() == 2) {
					startCameraVideo(0);
				}
			} 
			break;
		// The stop buttons rotate the screen by hand: the landscape one requests portrait (1) and
		// the portrait one landscape (0), with orientation set to the matching Configuration
		// value.
		case R.id.video_play_stop_landscape:
			manualRotate = true;
			setRequestedOrientation(1);
			orientation = 1;
			break;
		case R.id.video_play_stop_portrait:
			manualRotate = true;
			setRequestedOrientation(0);
			orientation = 2;
			break;
		case R.id.video_play_previous_landscape:
		case R.id.video_play_previous_portrait:{
			// The time picker opens at the current playStartTime, and the clicked view id is
			// passed along with datePickListener.
			Calendar calendar = Calendar.getInstance(); 
			calendar.setTimeInMillis(playStartTime); 
			datePicker.showTimePicker(calendar, datePickListener, v.getId());
			}
			break;
		case R.id.video_play_mute_landscape:
		case R.id.video_play_mute_portrait:
			
			showVolumePopup();
			break;
		case R.id.video_play_next_portrait:
		case R.id.video_play_next_landscape:
			// A snapshot is requested only when the view is ready.
			if (playView.isReady()) {
				playView.requestSnapshot();
				return;
			}
			break;
			}
		}


	private DatePickListener datePickListener = new DatePickHandler(this);

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.d("3434", "LANDSCAPE");
			orientation = 2;
			getWindow().setFlags(1024, 1024);
			playView.setShowTimeTop(true);
			if (volumePopup != null && volumePopup.isShowing()) {
				volumePopup.dismiss();
			}
			this.topBar.setVisibility(View.GONE);
			this.dateRadioGroup.setVisibility(View.GONE);
			this.titleText.setVisibility(View.GONE);
			this.bottomPanel.rootView.setVisibility(View.VISIBLE);
			this.topPanel.rootView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
			params.addRule(3, R.id.playback_anchor_top);
			this.rootLayout.setLayoutParams(params);
			this.bottomPanel.rootView.bringToFront();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = 1;
			android.view.WindowManager.LayoutParams attrs = getWindow()
					.getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			playView.setShowTimeTop(false);
			if (volumePopup != null && volumePopup.isShowing()) {
				volumePopup.dismiss();
			}
			this.topBar.setVisibility(View.VISIBLE);
			this.dateRadioGroup.setVisibility(View.VISIBLE);
			this.titleText.setVisibility(View.VISIBLE);
			this.bottomPanel.rootView.setVisibility(View.GONE);
			this.topPanel.rootView.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
			params.addRule(3, R.id.playback_anchor_top);
			params.addRule(2, R.id.playback_anchor_bottom);
			this.rootLayout.setLayoutParams(params);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		// Removes what could outlive the activity: the loading dialog, outstanding requests for
		// cameraId, adapter bitmaps, pending start messages and the orientation helper.
		super.onDestroy();
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
			this.loadingDialog.dismiss();
		}
		if (this.cameraId != null) {
			this.recordRequester.cancel(this.cameraId);
		}
		if (this.listAdapter != null) {
			this.listAdapter.recycleBitmaps();
		}
		if (this.handler != null) {
			this.handler.removeMessages(49);
		}
		if (this.orientationHelper != null) {
			this.orientationHelper.release();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back releases the player and finishes. The volume keys step the label value by 1,
		// clamped to 0 and the stream maximum, then sync the seek bar (plus 2), the stream and
		// both labels: label 05 with volume down gives 4. For volume keys flag stays false, so the
		// key is reported as not handled.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releasePlayer();
			this.finish();
			flag = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			int current = Integer.parseInt(this.bottomPanel.durationText.getText().toString()) - 1;
			if (current <= 0) {
				current = 0;
			}
			if (this.volumeSeekBar != null){
				this.volumeSeekBar.setProgress(2 + current);
			}
			this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
			this.bottomPanel.durationText.setText(String.format("%02d", Integer.valueOf(current)));
			this.topPanel.durationText.setText(String.format("%02d", Integer.valueOf(current)));
		} 
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			int current = Integer.parseInt(this.bottomPanel.durationText.getText().toString()) + 1;
			int max = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			if (current >= max) {
				current = max;
			}
			if (this.volumeSeekBar != null){
				this.volumeSeekBar.setProgress(2 + current);
			}
			this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
			this.bottomPanel.durationText.setText(String.format("%02d", Integer.valueOf(current)));
			this.topPanel.durationText.setText(String.format("%02d", Integer.valueOf(current)));
		} 
		else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		try {
			// The session's pause toggles, so only a playing video is paused here.
			if (playback != null && playView.getPlayMode() == 0) {
				pauseVideo();
				pausedPlaying = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			if (this.volumePopup != null && this.volumePopup.isShowing()) {
				this.volumePopup.dismiss();
			}
			if ((this.playback != null) && (this.playback.getPlayInfo() != null)) {
				// The end text is parsed as the total length in seconds.
				int max = Integer.parseInt(this.playback.getPlayInfo().getEndText());
				if (max > 0) {
					int seconds = secondsAt(progress, seekBar.getMax(), max);
					this.bottomPanel.titleText.setText(String.valueOf(seconds));
					this.topPanel.titleText.setText(String.valueOf(seconds));
				}
			}
		}
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		CommonUtils.cancelNotification(this, 0);
		try {
			if ((this.pausedPlaying) && (this.playback != null) && (this.dateRadioGroup.getCheckedRadioButtonId() == this.liveRadio.getId())) {
				playVideo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.pausedPlaying = false;
		super.onResume();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Both bars get the released progress so the hidden panel matches, then the second is
		// seeked only when the session has play info and a positive length.
		this.bottomPanel.progressBar.setProgress(seekBar.getProgress());
		this.topPanel.progressBar.setProgress(seekBar.getProgress());
		if (playback == null || playback.getPlayInfo() == null) {
			return;
		}
		int max = Integer.parseInt(playback.getPlayInfo().getEndText());
		if (max > 0) {
			seekPlayback(secondsAt(seekBar.getProgress(), seekBar.getMax(), max));
		}
	}

	/**
	 * The whole second of a recording max seconds long that a progress stands for. The bar's range
	 * is split evenly across it: with a bar max of 6000 and 600 s, each second is 10 units, and
	 * progress 1234 gives 124, because any remainder rounds up. The result is capped at max. A
	 * recording with more seconds than the bar has units is scaled instead.
	 */
	private static int secondsAt(int progress, int barMax, int max) {
		// Callers only pass a positive max, so this division cannot fail on max.
		int perSecond = barMax / max;
		// Scaled case: a bar max of 100 with 600 s gives perSecond 0, so progress 50 maps to 50 *
		// 600 / 100 = 300; the long product avoids int overflow.
		int seconds = perSecond > 0 ? progress / perSecond : (int) ((long) progress * max / barMax);
		if (perSecond > 0 && progress % perSecond > 0){
			seconds += 1;
		}
		if (seconds > max){
			seconds = max;
		}
		return seconds;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (volumePopup != null && volumePopup.isShowing()) {
			volumePopup.dismiss();
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchStartX = event.getX();
			return true;
		}
		else if (event.getAction() == MotionEvent.ACTION_UP){
			float x = event.getX();
			if (touchStartX - x > 100) {
				long now = System.currentTimeMillis();
				if (now - qdDate.getTime() < dayMillis){
					ToastUtil.showToast(this, getString(R.string.latest_day));
					return true;
				}
				// qdDate is changed in place, so every holder of this Date sees the new day.
				qdDate.setTime(qdDate.getTime() + dayMillis);
				startCameraVideo(0);
				return true;
			} 
			else if (x - touchStartX > 100) {
				qdDate.setTime(qdDate.getTime() - dayMillis);
				startCameraVideo(0);
			}
		}
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Playback first starts here rather than in initLayout, once the window has focus;
		// initialized prevents a restart on later focus gains.
		if ((hasFocus) && (!this.initialized)) {
			this.initialized = true;
			startCameraVideo(0);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	
}
