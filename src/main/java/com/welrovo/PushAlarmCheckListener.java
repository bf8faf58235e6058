/*
 * Stores the push-alarm switch for the alarm named by alarmName through PreferenceHelper.
 */
package com.welrovo;

import android.widget.CompoundButton;

import newv.szy.util.PreferenceHelper;

class PushAlarmCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final NotificationSetting activity;

	PushAlarmCheckListener(final NotificationSetting this$0) {
		activity = this$0;
	}

	@Override
	public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked)
	{
		final PreferenceHelper preferenceHelper = new PreferenceHelper(activity);
		// The key is pushalarm plus the lower-cased name. The stored value is the inverse of the
		// checked state, so a checked switch writes false.
		final String key = "pushalarm" + activity.alarmName.toLowerCase();
		preferenceHelper.putBoolean(key, !isChecked);
	}
}
