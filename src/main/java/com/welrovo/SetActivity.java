/*
 * Settings tab screen: wires the rows for feedback, relation check, help, sensitivity, push
 * alarms, about and share, and shows the current sensitivity and push-alarm state. Push-alarm
 * state is stored per device under "pushalarm" plus SessionManager's lowercased device id.
 * Sensitivity comes from the "Sensitivity" preference that SensitivitySetActivity writes, and a
 * receiver registered in initLayout and unregistered in onDestroy listens for its
 * "sensity.receiver" broadcast. Whether the push-alarm and relation-check rows are usable depends
 * on SessionManager function values "101" and "118" being non-null.
 */
package com.welrovo;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.app.core.SessionManager;
import com.quatevex.util.playback.DeviceInfo;
import com.quatevex.util.playback.UpdateChecker;
import com.ui.base.BaseActivity;
import com.ui.base.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import newv.szy.util.PreferenceHelper;

public class SetActivity extends BaseActivity implements View.OnClickListener{

	SwitchButton pushSwitch;
	SwitchButton autoLoginSwitch;
	private Button statusButton;
	private TextView statusText;

	private Button bottomButton;
	private TextView bottomStatusText;
	private RelativeLayout pushAlarmRow;

	/**
	 * onResume chooses the status button and text for each row from these flags.
	 */
	private boolean topStatusFlag = false;
	private boolean bottomStatusFlag = false;
	
	private BroadcastReceiver sensitivityReceiver = new SensitivityReceiver(this);
	Dialog dialog;

	private Button shareButton;
	
	/**
	 * With function "101" absent, it disables the push row and switch, unchecks the switch and
	 * stores false for the current device. Otherwise it enables both and leaves the stored value
	 * alone. It is called from both initLayout and initData.
	 */
	private void updatePushAlarm()
	{

	    if(SessionManager.getInstance().getFunctionValue("101")==null){
	    	pushAlarmRow.setEnabled(false);
	    	pushSwitch.setChecked(false);
	    	pushSwitch.setEnabled(false);
			// Needs a non-null device id, since toLowerCase is called on it.
			new PreferenceHelper(this).putBoolean("pushalarm"+SessionManager.getInstance().getDeviceId().toLowerCase(), pushSwitch.isChecked());
	    	
	    }
	    else
	    {
	    	pushAlarmRow.setEnabled(true);
	    	pushSwitch.setEnabled(true);
	    }
	}
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_set);
		TextView tv = (TextView) findViewById(R.id.actionbar_title);
		tv.setText(R.string.setting_btn_text);
		
		statusButton = (Button)findViewById(R.id.equipment_status_1);
		statusText = (TextView)findViewById(R.id.equipment_status_2);
		bottomButton = (Button)findViewById(R.id.network_button);
		bottomStatusText = (TextView)findViewById(R.id.network_status);
		statusButton.setOnClickListener(this);
		bottomButton.setOnClickListener(this);
		// Without function "118", the relation-check row and its divider are hidden; the row still
		// gets its click listener below but cannot be reached.
		if(SessionManager.getInstance().getFunctionValue("118")==null){
			View cr = findViewById(R.id.check_relation_button);
			cr.setVisibility(View.GONE);
			cr = findViewById(R.id.split_line_row_4);
			cr.setVisibility(View.GONE);
			
		}
		
		View fb = findViewById(R.id.feedback_button);
		View cr = findViewById(R.id.check_relation_button);
		View help = findViewById(R.id.user_help_button);
		View sh = findViewById(R.id.sensity_set_button);
		fb.setOnClickListener(this);
		cr.setOnClickListener(this);
		help.setOnClickListener(this);
		pushAlarmRow = (RelativeLayout)findViewById(R.id.push_alarm_button);
		pushAlarmRow.setOnClickListener(this);
		findViewById(R.id.about_us_button).setOnClickListener(this);
		sh.setOnClickListener(this);
		shareButton = (Button)findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);
		ShareSDK.initSDK(this);
		
		
		pushSwitch = (SwitchButton) findViewById(R.id.push_button);
		pushSwitch.setOnCheckedChangeListener(new PushAlarmCheckListener2(this));
		autoLoginSwitch = (SwitchButton) findViewById(R.id.autologin_button);
		
		PreferenceHelper helper = new PreferenceHelper(this);
		boolean isAutoLogin = helper.isAutoLogin("autologin");
		
		// The initial state is applied before the listener is attached, so any callback from this
		// setChecked reaches no listener.
		autoLoginSwitch.setChecked(isAutoLogin);
		autoLoginSwitch.setOnCheckedChangeListener(new AutoLoginCheckListener(this));
		IntentFilter filter = new IntentFilter("sensity.receiver");
		this.registerReceiver(sensitivityReceiver, filter);
		updatePushAlarm();
        // A failure to read the app version is only logged, and the screen still loads.
        try {
            TextView versionCode = (TextView) findViewById(R.id.versionname);
            versionCode.setText(DeviceInfo.getAppVersion(this));
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}

	@Override
	protected void initData() {
		updatePushAlarm();
	}
	
	/**
	 * Builds the logout-prompt dialog from activity_dialog; its confirm and cancel buttons use
	 * listeners defined elsewhere, and the dialog is kept in a field so they can reach it. Width
	 * is 86% of the display, truncated: a 1080 px wide display gives 928 px (1080 * 0.86 = 928.8).
	 * Only the share button calls this.
	 */
	public void relogin() 
    {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View aView = mInflater.inflate(R.layout.activity_dialog, null);		
		TextView tips = (TextView)aView.findViewById(R.id.Tips);
		tips.setText(R.string.logoutPrompt);
		Button LD = (Button) aView.findViewById(R.id.Btn_Dialogreload);
		LD.setOnClickListener(new SetLogoutListener(this));
		Button CancelBtn = (Button) aView.findViewById(R.id.Btn_CancelDialog);
		CancelBtn.setOnClickListener( new SetDismissListener(this));
		Display display = this.getWindowManager().getDefaultDisplay();
		dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(aView);
		dialog.getWindow().setLayout((int)(display.getWidth()*0.86), ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.show();	
    }

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.push_alarm_button:
			// Toggles the switch and stores the new state at once under the per-device key.
			pushSwitch.setChecked(pushSwitch.isChecked()?false:true);
			new PreferenceHelper(this).putBoolean("pushalarm"+SessionManager.getInstance().getDeviceId().toLowerCase(), pushSwitch.isChecked());
			break;
		case R.id.feedback_button:
			SetFeedbackAgent agent = new SetFeedbackAgent(this, this.getParent());
			agent.startFeedbackActivity();
			break;
		case R.id.check_relation_button:
			MobclickAgent.onEvent(this, String.valueOf(704));
			Intent intent = new Intent(this, InstallWizardActivity.class);
			intent.putExtra("type", 3);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);			
			break;
		case R.id.sensity_set_button:
			Intent intent1 = new Intent(this, SensitivitySetActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent1);
			break;
		case R.id.user_help_button:
			MobclickAgent.onEvent(this, String.valueOf(703));
		    UserHelpActivity.launch(SetActivity.this.getParent());
			break;
		case R.id.about_us_button:
			startActivity(new Intent(this, AboutActivity.class));
			// Opening About also runs an update check, but only when external storage is mounted.
			// The network-ready flag is forced true for the check, and its old value is restored
			// only when checkVersion returns false, which also shows the "latest version" message.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{	
				boolean isNetworkReady = SessionManager.getInstance().isNetworkReady();
				SessionManager.getInstance().setNetworkReady(true);
				UpdateChecker checker = new UpdateChecker(activity);
				if(!checker.checkVersion(SessionManager.getInstance().getCallId()))
				{
					showSuccess(getString(R.string.version_update_latest));
					SessionManager.getInstance().setNetworkReady(isNetworkReady);
				}
			}			
			else
			{
				showSuccess(getString(R.string.storage_invalid));
			}
				
			break;
		case R.id.share_button:
			relogin();
			break;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		this.unregisterReceiver(sensitivityReceiver);
		super.onDestroy();
	}


	@Override
	protected void onPause() {		
		super.onPause();
		MobclickAgent.onPause(this);
		System.gc();
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Log.d("3215","SetActivity onResume");	
		if(topStatusFlag){
			statusButton.setText(R.string.replay_now);
			statusText.setText(R.string.set_device_status_playing);
			statusText.setTextColor(Color.parseColor("#ED2663"));
		}else{
			statusText.setText(R.string.set_device_status_online);
			statusText.setTextColor(Color.parseColor("#2992E2"));
		}
		if(bottomStatusFlag){
			bottomButton.setText(R.string.deny_now);
			bottomStatusText.setText(R.string.set_device_status_playing);
			bottomStatusText.setTextColor(Color.parseColor("#ED2663"));
		}else{
			bottomStatusText.setText(R.string.set_device_status_online);
			bottomStatusText.setTextColor(Color.parseColor("#2992E2"));
		}
		// Index order matches SensitivitySetActivity's levels 0 to 3. A stored value outside that
		// range, e.g. 4, leaves the text as it was.
		String[] sensityDesc = new String[4];
		sensityDesc[0] = getString(R.string.sensity_mute);
		sensityDesc[1] = getString(R.string.sensity_low);
		sensityDesc[2] = getString(R.string.sensity_medium);
		sensityDesc[3] = getString(R.string.sensity_high);
		int sensity = new PreferenceHelper(this).getInt("Sensitivity", 1);
		if(sensity>=0&&sensity<sensityDesc.length){
			TextView sensityText = (TextView)findViewById(R.id.sensity_text);
			sensityText.setText(sensityDesc[sensity]);
		}
		boolean b =false;
		// Defaults to true, so a device with no saved value shows push alarms on.
		if(new PreferenceHelper(this).getBoolean("pushalarm"+SessionManager.getInstance().getDeviceId().toLowerCase(),true))
			b=true;
		pushSwitch.setChecked(b);
	
	}

}
