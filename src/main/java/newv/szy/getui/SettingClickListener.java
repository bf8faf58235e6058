/*
 * Settings-button handler: pauses the alarm, sets the app mode to 0 and opens NotificationSetting
 * with this alarm's info. It then dismisses the screen the same way the close button does.
 */
package newv.szy.getui;

import android.content.Intent;
import android.view.View;

import com.welrovo.NotificationSetting;

class SettingClickListener implements View.OnClickListener {
	final PushActivity activity;

	SettingClickListener(PushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlarmPlayer.getInstance().pause();
		// A failure opening settings is only printed, and the screen still closes below.
		try {
			activity.app.setMode(0);
			Intent i = new Intent(activity, NotificationSetting.class);
			i.putExtra("alarminfo", activity.alarmInfo);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.dismissed = true;
		activity.app.setCount(0);
		activity.finish();
	}
}
