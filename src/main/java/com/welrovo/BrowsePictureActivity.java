/*
 * Pages through pictures whose details arrive as parallel arrays in the intent bundle, in a
 * ViewPager fed by PictureAdapter, starting at index npos. relogin resolves the camera channel for
 * the current position, fetching it through ListManager when the session does not have it. While
 * the screen lives, its handler is published in the static currentHandler, which onDestroy clears.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;
import com.quatevex.image.CachedImageLoadTask;
import com.quatevex.remote.ListManager;
import com.quatevex.util.playback.ProgressHelper;
import com.ui.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class BrowsePictureActivity extends BaseActivity {
	private ViewPager viewPager;
	LayoutInflater inflater;
	private LinearLayout leftButton, rightButton;
	private Button playButton;
	private PopupWindow popupWindow;
	/**
	 * Indexed by position: entry i of each array is the same picture.
	 */
	String[] sxtIds;
	String[] timeList;
	String[] urlList;
	String nodeName = "";
	String[] sxtNames;
	int position = 0;
	String[] typeList;
	ProgressHelper progress = new ProgressHelper();
	Handler handler = new PictureHandler(this);
	String[] msgList;

	/**
	 * Clears the reference after dismissing, so a second call does nothing.
	 */
	final void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	@SuppressLint("SimpleDateFormat")
	final void relogin() {
		try {
			// Looks up the channel for the current picture's node id and camera id.
			PlaybackRecord record = SessionManager.getInstance().findChannel(this.nodeIds[position], this.sxtIds[position]);
			// When the channel is not cached, a one-record list named with the camera id goes to
			// ListManager, and CameraInfoCallback gets the result while the progress dialog shows.
			if (record == null) {
				this.progress.show(this.activity, null, "正在获取摄像头信息...");
				ListManager fm = new ListManager(this.activity);
				fm.setFilterListener(new CameraInfoCallback(this));
				ArrayList<PlaybackRecord> list = new ArrayList<PlaybackRecord>();
				PlaybackRecord record2 = new PlaybackRecord();
				record2.setName(this.sxtIds[position]);
				Log.d("PlayBack", "sxtid=" + record2.getName());
				list.add(record2);
				fm.filterList(list, this.nodeIds[position]);
			} else if (!record.getSelected()) {
				Intent intent = new Intent(this, PlaybackActivity2.class);
				intent.putExtra("treenode", record);
				startActivity(intent);
			} else {
				showWarning("服务到期,请充值!");
			}
		} catch (Exception eetr) {
			eetr.printStackTrace();
		}
	}

	String getDownloadFilePath(String picName, Context context) {
		String path = null;
		// "mounted" is the ready state of external storage; otherwise a warning is shown and null
		// is returned.
		if (Environment.getExternalStorageState().equals("mounted")) {
			// where the picture list downloaded the picture to
			File file = CachedImageLoadTask.cacheFile(context, picName);
			path = file == null ? null : file.getPath();
		} else {
			this.showWarning("检测不到SD卡");
		}
		return path;
	}

	String getDcimFilePath(String picName) {
		String tmp = null;
		String path = null;
		if (Environment.getExternalStorageState().equals("mounted")) {
			// Builds the path as external storage, then DCIM/, then the last path segment of
			// picName; for example, a/b/c.jpg gives DCIM/c.jpg. The result is null when storage is
			// absent or the folder cannot be made.
			path = Environment.getExternalStorageDirectory().toString() + "/";
			path = path + "DCIM/";

			String fName = picName.substring(picName.lastIndexOf("/") + 1);

			File dirFile = new File(path);
			if (!dirFile.exists()) {
				if (dirFile.mkdirs())
					tmp = path + fName;
			} else
				tmp = path + fName;
		}
		return tmp;

	}

	/**
	 * Copies in 8 KB chunks, flushing after each one. Errors while opening or copying are printed,
	 * not thrown, so only a failing close raises IOException.
	 */
	public void copyFile(File oldfile, File newfile) throws IOException {
		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			fileInputStream = new FileInputStream(oldfile);
			fileOutputStream = new FileOutputStream(newfile);
			byte[] byteBuffer = new byte[8192];
			while (true) {
				int i = fileInputStream.read(byteBuffer);
				if (i == -1)
					break;
				fileOutputStream.write(byteBuffer, 0, i);
				fileOutputStream.flush();
			}

		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			// Either stream may still be null if opening failed, so each is checked before
			// closing.
			if (fileOutputStream != null)
				fileOutputStream.close();
			if (fileInputStream != null)
				fileInputStream.close();
		}
	}

	private PictureAdapter pagerAdapter;
	private String[] nodeIds;

	@Override
	protected void initLayout() {
		setContentView(R.layout.browse_pictures_new);

		inflater = LayoutInflater.from(this);

		if (getIntent().getIntExtra("pic_type", 0) == 0)
			((TextView)findViewById(R.id.txt_sub_title)).setText("报警详细信息");
		else 
			((TextView)findViewById(R.id.txt_sub_title)).setText("抓图详细信息");
		
		playButton = (Button) findViewById(R.id.btn_sub_title_left);
		playButton.setVisibility(View.VISIBLE);
		playButton.setOnClickListener(new CloseClickListener2(this));

		// Publishes this instance's handler in the static field; onDestroy sets it back to null.
		currentHandler = handler;

		Bundle bundle = getIntent().getExtras();
		// With no extras, the pager and the two buttons are never set up.
		if (bundle != null) {
			sxtIds = bundle.getStringArray("sxtIdList");
			timeList = bundle.getStringArray("timeList");
			urlList = bundle.getStringArray("urlList");
			typeList = bundle.getStringArray("typeList");
			sxtNames = bundle.getStringArray("sxtnameList");
			nodeIds = bundle.getStringArray("nodeidlist");
			msgList = bundle.getStringArray("msgList");
			position = bundle.getInt("npos");
			nodeName = bundle.getString("nodename");
			nodeName = nodeName == null ? "" : nodeName;
			viewPager = (ViewPager) findViewById(R.id.imagelist);
			pagerAdapter = new PictureAdapter(this);

			viewPager.setAdapter(pagerAdapter);
			// Opens at the index passed as npos.
			viewPager.setCurrentItem(position);
			viewPager.setOnPageChangeListener(new PageChangeListener(this));
			leftButton = (LinearLayout) findViewById(R.id.left_btn);
			leftButton.setOnClickListener(new SavePictureClickListener(this));
			rightButton = (LinearLayout) findViewById(R.id.browse_playback_button);
			rightButton.setOnClickListener(new ReportClickListener(this));
		}
		
		findViewById(R.id.browse_playback_button).setEnabled(true);
		findViewById(R.id.browse_playback_label).setEnabled(true);
		// Playback stays enabled only when function "109" has a value in the session; initData
		// repeats this check.
		if(SessionManager.getInstance().getFunctionValue("109") == null) {
			findViewById(R.id.browse_playback_button).setEnabled(false);
			findViewById(R.id.browse_playback_label).setEnabled(false);
		}
	}

	protected void initData() {
		
		findViewById(R.id.browse_playback_button).setEnabled(true);
		findViewById(R.id.browse_playback_label).setEnabled(true);
		if(SessionManager.getInstance().getFunctionValue("109") == null) {
			findViewById(R.id.browse_playback_button).setEnabled(false);
			findViewById(R.id.browse_playback_label).setEnabled(false);
		}
	}
	
	public static Handler currentHandler = null;

	protected void onDestroy() {
		dismissPopup();
		// Drops the arrays and the static handler so they no longer refer to this screen.
		sxtIds = null;
		timeList = null;
		urlList = null;
		currentHandler = null;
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
	}
}
