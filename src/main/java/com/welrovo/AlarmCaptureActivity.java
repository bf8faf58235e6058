/*
 * Lets the user pick a start and end time and lists alarm or capture pictures for a node or camera
 * within that window. Intent extras and a saved preference fill nodeId, sxtId, nodeName and
 * picType first. initViews then builds the time header and an empty list. queryPictures checks the
 * range and starts a PictureQueryTask, working with the listeners and AlarmCaptureHandler built in
 * the constructor. Tapping an item hands every result array to BrowsePictureActivity.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.core.SessionManager;
import com.quatevex.image.ImageListAdapter;
import com.quatevex.util.playback.ProgressHelper;
import com.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import newv.szy.util.PreferenceHelper;
import newv.szy.widget.DatePickListener;
import newv.szy.widget.DatePickerHelper;

@SuppressLint("HandlerLeak")
public class AlarmCaptureActivity extends BaseActivity {
	/**
	 * Parallel result arrays: entry i of each describes the same picture, and showPictures needs
	 * the others to be at least as long as urlList.
	 */
	String[] urlList;
	String[] sxtIdList;
	String[] sxtNameList;
	String[] timeList;
	String[] typeList;
	String[] nodeIdList;
	String[] msgList;
	ListView listView;
	ImageListAdapter adapter;
	EditText startDateEdit;
	EditText startTimeEdit;
	EditText endDateEdit;
	EditText endTimeEdit;
	DatePickerHelper dialog;
	private final int zero = 0;
	/**
	 * Query window in epoch milliseconds; 0 means unset, and initViews then replaces it with the
	 * last hour.
	 */
	long startMillis = 0, endMillis = 0;
	private String nodeId = "", sxtId = "", nodeName = "";
	private int picType = 1;
	ProgressHelper progress;
	private View.OnClickListener clickListener;
	private View.OnTouchListener touchListener;
	DatePickListener dateChangeListener;
	Handler handler;
	
	/**
	 * Listeners and the handler are built before any layout exists, and each is given this
	 * activity.
	 */
	public AlarmCaptureActivity() {
		progress = new ProgressHelper();
		clickListener = new AlarmCaptureDateClickListener(this);
		touchListener = new DateFieldTouchListener(this);
		dateChangeListener = new DateTimePickListener(this);
		handler = new AlarmCaptureHandler(this);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.alarm_capture);

		// Must run before the title is set, because the title depends on the picType loaded here.
		relogin();
		
		Button backButton = (Button) findViewById(R.id.btn_sub_title_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new AlarmCaptureFinishListener(this));
		
		Button sendButton = (Button) findViewById(R.id.btn_sub_title_right);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setText("查询");
		sendButton.setOnClickListener(new AlarmCaptureSendListener(this));
		((TextView)findViewById(R.id.txt_sub_title)).setText(picType==0?"报警查询":"抓图查询");

		initViews();

		SessionManager.getInstance().startWorker();
		dialog = new DatePickerHelper(this);
		
		Button startDateButton = (Button) findViewById(R.id.today_button);
		Button endDateButton = (Button) findViewById(R.id.yestoday_button);
		
		startDateButton.setOnClickListener(clickListener);
		endDateButton.setOnClickListener(clickListener);

		// When alarms are not enabled on the session, the default window is queried at once.
		if (!SessionManager.getInstance().isAlarmEnabled()) {
			queryPictures("-1");
		}
	}

	void showPictures(int index)
	{
		// A missing or short array stops here with a warning instead of opening the browser.
		if (sxtIdList == null || timeList == null || urlList == null || typeList == null
				|| sxtIdList.length < urlList.length || typeList.length < urlList.length 
				|| timeList.length < urlList.length
				|| msgList.length < urlList.length) {
			showWarning("图片预览失败");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("pic_type", picType);
		Bundle bundle = new Bundle();
		bundle.putString("nodename", nodeName);
		bundle.putStringArray("nodeidlist", nodeIdList);
		bundle.putStringArray("sxtIdList", sxtIdList);
		bundle.putStringArray("sxtnameList", sxtNameList);
		bundle.putStringArray("timeList", timeList);
		bundle.putStringArray("urlList", urlList);
		bundle.putStringArray("typeList", typeList);
		bundle.putStringArray("msgList", msgList);
		bundle.putInt("npos", index);
		intent.putExtras(bundle);
		intent.setClass(AlarmCaptureActivity.this, BrowsePictureActivity.class);
		startActivity(intent);
	}
	
	@SuppressLint("SimpleDateFormat")
	void queryPictures(String index) {
		// The same pattern formats and parses, so the date and time fields together must read as
		// yyyy-MM-dd HH:mm.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String startTimeStr = "";
		String endTimeStr = "";
		// An index of "-1" skips the fields, sends empty time strings and leaves startMillis and
		// endMillis as they are; any other index reads the four fields.
		if (!"-1".equals(index)) {
			try {
				Date startDate = sdf.parse(startDateEdit.getText().toString()
						+ " " + startTimeEdit.getText().toString());
				startMillis = startDate.getTime();
				startTimeStr = sdf.format(startDate);

				Date endDate = sdf.parse(endDateEdit.getText().toString() + " "
						+ endTimeEdit.getText().toString());
				endMillis = endDate.getTime();
				endTimeStr = sdf.format(endDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// checkTimeRange also empties the list, so earlier results are cleared even when the range
		// is rejected.
		if(!checkTimeRange()) {
			return;
		}

		progress.show(activity, null, "正在查询图片列表...");
		PictureQueryTask getListTask = new PictureQueryTask(this,
				startTimeStr, endTimeStr, nodeId, sxtId, index, zero);
		getListTask.start();
	}

	private void relogin() {
		nodeId = getIntent().getStringExtra("nodeid");
		nodeName = getIntent().getStringExtra("nodename");
		sxtId = getIntent().getStringExtra("sxtid");
		// The preference defaults to 0; a picType of 0 picks the first title and the baojing
		// events, and any other value picks the zhuatu ones.
		picType = new PreferenceHelper(activity).getInt("mem-clear_imgtype", 0);
		// An empty sxtId marks a node-level query and selects the node_ analytics events.
		sxtId = sxtId == null ? "" : sxtId;
		nodeName = nodeName == null ? "" : nodeName;
	}

	@SuppressLint("SimpleDateFormat")
	private void initViews() {
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new AlarmItemClickListener(this));
		View view = LayoutInflater.from(this).inflate(
				R.layout.alarm_capture_header, null);
		startDateEdit = (EditText) view.findViewById(R.id.start_date_edit);
		startTimeEdit = (EditText) view.findViewById(R.id.start_time_edit);
		endDateEdit = (EditText) view.findViewById(R.id.end_date_edit);
		endTimeEdit = (EditText) view.findViewById(R.id.end_time_edit);
		startDateEdit.setOnTouchListener(touchListener);
		startTimeEdit.setOnTouchListener(touchListener);
		endDateEdit.setOnTouchListener(touchListener);
		endTimeEdit.setOnTouchListener(touchListener);
		// Passing false makes the header with the four time fields not selectable.
		listView.addHeaderView(view, null, false);
		// Defaults: the start is one hour (1000*60*60 = 3,600,000 ms) before now, and the end is
		// one hour after the start, which is now.
		if (startMillis <= 0)
			startMillis = System.currentTimeMillis() - (1000 * 60 * 60);
		if (endMillis <= 0)
			endMillis = startMillis + (1000 * 60 * 60);
		Date sDate = new Date(startMillis);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String tm = sdf.format(sDate);
		// If results already exist, the last time entry sets the start and the first sets the end,
		// each cut to the 16 characters of yyyy-MM-dd HH:mm.
		if(timeList != null && timeList.length>0) {
			tm = timeList[timeList.length-1].substring(0, tm.length());
			try {
				startMillis = sdf.parse(tm).getTime();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		// Characters 0 to 9 hold the date; from index 11 on is HH:mm, skipping the space at index
		// 10.
		startDateEdit.setText(tm.substring(0, 10));
		startTimeEdit.setText(tm.substring(11, tm.length()));

		tm = sdf.format(new Date(endMillis));
		if(timeList != null && timeList.length>0) {
			tm = timeList[0].substring(0, tm.length());
			try {
				endMillis = sdf.parse(tm).getTime();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		endDateEdit.setText(tm.substring(0, 10));
		endTimeEdit.setText(tm.substring(11, tm.length()));

		String[] tmpArray = new String[] {};
		adapter = new ImageListAdapter(this, tmpArray, tmpArray, tmpArray, tmpArray);
		listView.setAdapter(adapter);
	}
	
	private boolean checkTimeRange() {
		String[] tmpArray = new String[] {};
		adapter = new ImageListAdapter(this, tmpArray, tmpArray, tmpArray, tmpArray);
		listView.setAdapter(adapter);
		// An end before the start is rejected.
		if (endMillis < startMillis) {
			showWarning("开始时间不能早于结束时间!");
			return false;
		}

		// 1000*60*60*24 = 86,400,000 ms is one day, and a longer window is refused; the product
		// fits in an int.
		if (endMillis - startMillis > (1000 * 60 * 60 * 24)) {
			showWarning("查询时间不能超过一天!");
			return false;
		}

		// Equal times give an empty window, so they are refused too.
		if (endMillis == startMillis) {
			showWarning("开始时间不能等于结束时间!");
			return false;
		}
		return true;
	}
	
	@Override
	protected void initData() {
		queryPictures("-1");
	}

	protected void onDestroy() {
		// Dismisses the progress dialog so it does not outlive the activity.
		if (progress != null)
			progress.dismiss();
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			retValue = true;
			break;
		default:
			retValue = super.onKeyDown(keyCode, event);
			break;
		}
		return retValue;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The event name depends on picType and on whether a camera id is set; onResume begins the
		// same name, so each stay is timed from resume to pause.
		if(picType == 0) 
			if(sxtId==null || sxtId.equals(""))
				MobclickAgent.onEventEnd(AlarmCaptureActivity.this, "node_baojing_staytime");
			else 
				MobclickAgent.onEventEnd(AlarmCaptureActivity.this, "camera_baojing_staytime");
		else 
			if(sxtId==null || sxtId.equals(""))
				MobclickAgent.onEventEnd(AlarmCaptureActivity.this, "node_zhuatu_staytime");
			else 
				MobclickAgent.onEventEnd(AlarmCaptureActivity.this, "camera_zhuatu_staytime");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(picType == 0) 
			if(sxtId==null || sxtId.equals(""))
				MobclickAgent.onEventBegin(AlarmCaptureActivity.this, "node_baojing_staytime");
			else 
				MobclickAgent.onEventBegin(AlarmCaptureActivity.this, "camera_baojing_staytime");
		else 
			if(sxtId==null || sxtId.equals(""))
				MobclickAgent.onEventBegin(AlarmCaptureActivity.this, "node_zhuatu_staytime");
			else 
				MobclickAgent.onEventBegin(AlarmCaptureActivity.this, "camera_zhuatu_staytime");
	}

	protected void onStop() {
		super.onStop();
	}
}
