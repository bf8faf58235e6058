/*
 * Logs out from the settings screen. It opens the login screen and broadcasts
 * "activity.finish.receiver" for any receiver registered on that action. It then turns auto-login
 * off in preferences and dismisses the settings dialog.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import newv.szy.util.PreferenceHelper;

class SetLogoutListener implements View.OnClickListener
{
  final SetActivity activity;

  SetLogoutListener(SetActivity paramSetActivity)
  {
    this.activity = paramSetActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent here = new Intent();
    here.setClass(SetLogoutListener.this.activity, LoginActivityNew.class);
    SetLogoutListener.this.activity.startActivity(here);
    Intent intent = new Intent();
    intent.setAction("activity.finish.receiver");
    SetLogoutListener.this.activity.sendBroadcast(intent);
    new PreferenceHelper(SetLogoutListener.this.activity).putBoolean("autologin", false);
    SetLogoutListener.this.activity.dialog.dismiss();
  }
}
