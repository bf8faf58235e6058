/*
 * Saves the push-alarm switch state under "pushalarm" plus the session device id in lower case, so
 * each device keeps its own setting, and logs an analytics event on every change.
 */
package com.welrovo;

import android.widget.CompoundButton;

import com.app.core.SessionManager;
import com.umeng.analytics.MobclickAgent;
import newv.szy.util.PreferenceHelper;

class PushAlarmCheckListener2 implements CompoundButton.OnCheckedChangeListener
{
  final SetActivity activity;

  PushAlarmCheckListener2(SetActivity paramSetActivity)
  {
    this.activity = paramSetActivity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    new PreferenceHelper(PushAlarmCheckListener2.this.activity).putBoolean("pushalarm" + SessionManager.getInstance().getDeviceId().toLowerCase(), paramBoolean);
    MobclickAgent.onEvent(PushAlarmCheckListener2.this.activity, String.valueOf(701));
  }
}
