/*
 * Reacts to the auto-login switch by saving the choice and rewriting a per-server record in the
 * "logindata" preferences. LoginInfo holds entries shaped like url:address:flag:flag, each ended
 * by a semicolon. The entry for the current server is removed wherever it sits, and a fresh one is
 * put at the front.
 */
package com.welrovo;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.app.core.SessionManager;
import com.umeng.analytics.MobclickAgent;
import newv.szy.util.PreferenceHelper;

class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener
{
  final SetActivity activity;

  AutoLoginCheckListener(SetActivity paramSetActivity)
  {
    this.activity = paramSetActivity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean isChecked)
  {
    // The flag is saved before the login record is rewritten, and the analytics event is logged
    // only when the switch is turned off.
    new PreferenceHelper(AutoLoginCheckListener.this.activity).putBoolean("autologin", isChecked);
    if (!isChecked) {
      MobclickAgent.onEvent(AutoLoginCheckListener.this.activity, String.valueOf(702));
    }
    SharedPreferences sharedPreferences = AutoLoginCheckListener.this.activity.getSharedPreferences("logindata", 0);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    String loginInfo = sharedPreferences.getString("LoginInfo", "");
    String serverUrl = SessionManager.getInstance().getServerUrl();
    String address = SessionManager.getInstance().getIpAddress();
    // Drop the existing entry for this server so the new one can be put in front
    if (loginInfo.startsWith(serverUrl + ":"))
    {
      int endIndex = loginInfo.indexOf(";");
      int removeEnd = endIndex + 1;
      // When the entry comes first, only the text after its semicolon is kept, and fewer than two
      // remaining characters empties the list. Example: "a:x:1:1;" gives removeEnd 8 and 10 > 8,
      // so it becomes ""; "a:x:1:1;b:y:0:0;" keeps "b:y:0:0;".
      if (removeEnd + 2 > loginInfo.length())
      {
        loginInfo = "";
      }
      else
      {
        loginInfo = loginInfo.substring(removeEnd);
      }
    }
    else if (loginInfo.contains(";" + serverUrl + ":"))
    {
      // For an entry further in, prefix keeps everything up to and including the semicolon before
      // it, and the text after the entry's own semicolon is appended.
      int startIndex = loginInfo.indexOf(";" + serverUrl + ":");
      String prefix = loginInfo.substring(0, startIndex + 1);
      String remainder = loginInfo.substring(startIndex + 1);
      int semicolonIndex = remainder.indexOf(";");
      remainder = remainder.substring(semicolonIndex + 1);
      loginInfo = prefix + remainder;
    }
    String newEntry;
    if (isChecked)
    {
      newEntry = serverUrl + ":" + address + ":1:1;";
    }
    else
    {
      // Switching off still stores an entry for this server, with an empty address and zero flags.
      newEntry = serverUrl + "::0:0;";
    }
    editor.putString("LoginInfo", newEntry + loginInfo);
    editor.commit();
  }
}
