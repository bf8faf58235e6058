/*
 * Full-screen alarm shown by the receiver when no such screen is already open. It displays the
 * status and stop id from the serialized RouteInfo extra. While it is open, the application count
 * stays at 1, so further alarms become notifications. Close, settings and back each pause the
 * sound and reset the count to 0.
 */
package newv.szy.getui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welrovo.R;
import com.quatevex.model.RouteInfo;

import newv.szy.util.SZYApplication;

@SuppressLint("HandlerLeak")
public class PushActivity extends Activity {
	SZYApplication app;
	RouteInfo alarmInfo;
	boolean dismissed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pushactivity);
		
		app = (SZYApplication) getApplicationContext();
		// Marks the alarm screen as showing, so the receiver routes new alarms to notifications.
		app.setCount(1);
		dismissed = false;
		
		Intent intent = getIntent();
		alarmInfo = (RouteInfo)intent.getSerializableExtra("alarmInfo");
		
		TextView status = (TextView)findViewById(R.id.tv_status);
		TextView stopid = (TextView)findViewById(R.id.tv_stopid);
		// A missing extra leaves both text views with their layout defaults.
		if (alarmInfo != null) {
			status.setText(alarmInfo.getStatus());
			stopid.setText(alarmInfo.getStopId());
		}
		
		findViewById(R.id.btn_settings).setOnClickListener(new SettingClickListener(this));
		findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));		
	}	
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the count however the activity ends, so a later alarm can open the screen again.
		app.setCount(0);		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back is consumed and returns true, dismissing the alarm; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlarmPlayer.getInstance().pause();
			dismissed = true;
			app.setCount(0);
			finish();
		} else {										
			ret = super.onKeyDown(keyCode, event);			
		}
		return ret;
	}

	@Override
	protected void onStop() {
		super.onStop();				
	}
	
}
