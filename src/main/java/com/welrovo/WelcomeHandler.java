/*
 * Sends the user on from the welcome screen according to the message code. Codes 0 and 1 open the
 * new login screen, 2 stores HasLogin as false and opens the tab screen, and 3 opens the first-use
 * screen. Each of these codes then calls markFirstUseDone. The welcome activity finishes for every
 * code, including unknown codes that open nothing.
 */
package com.welrovo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import newv.szy.util.PreferenceHelper;

class WelcomeHandler extends Handler
{
  final WelcomeActivity activity;

  WelcomeHandler(WelcomeActivity paramWelcomeActivity)
  {
    this.activity = paramWelcomeActivity;
  }

  public void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 0)
    {
      Intent localIntent5 = new Intent();
      localIntent5.setClass(this.activity, LoginActivityNew.class);
      this.activity.startActivity(localIntent5);
      this.activity.markFirstUseDone();
    }
    else if (paramMessage.what == 1)
    {
      Intent localIntent4 = new Intent();
      localIntent4.setClass(this.activity, LoginActivityNew.class);
      this.activity.startActivity(localIntent4);
      this.activity.markFirstUseDone();
    }
    else if (paramMessage.what == 2)
    {
      Intent localIntent3 = new Intent();
      localIntent3.setClass(this.activity, TabActivity.class);
      // HasLogin is written as false before the tab screen starts.
      new PreferenceHelper(this.activity).putBoolean("HasLogin", false);
      this.activity.startActivity(localIntent3);
      this.activity.markFirstUseDone();
    }
    else if (paramMessage.what == 3)
    {
      Intent localIntent2 = new Intent();
      localIntent2.setClass(this.activity, FirstUseActivity.class);
      this.activity.startActivity(localIntent2);
      this.activity.markFirstUseDone();
    }
    // Runs for every message, so the welcome screen is always closed after one message.
    this.activity.finish();
  }
}
