/*
 * Saves the server address form to preferences, then resets the session's last function and
 * selected channel and closes the screen.
 */
package com.welrovo;

import android.view.View;

import com.app.core.SessionManager;
import newv.szy.util.PreferenceHelper;

class ServerAddrSaveListener implements View.OnClickListener
{
  final ServerAddrSetActivity activity;

  ServerAddrSaveListener(ServerAddrSetActivity paramServerAddrSetActivity)
  {
    this.activity = paramServerAddrSetActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      String str1 = ServerAddrSaveListener.this.activity.masterIpInput.getText().toString();
      String str2 = ServerAddrSaveListener.this.activity.masterPortInput.getText().toString();
      PreferenceHelper localPreferenceHelper = new PreferenceHelper(ServerAddrSaveListener.this.activity);
      localPreferenceHelper.putString("master_ip", str1);
      // A port that is not a whole number makes parseInt throw. At that point master_ip is already
      // written, but the port and HTTP address are skipped and the exception is only printed.
      localPreferenceHelper.putInt("master_port", Integer.parseInt(str2));
      localPreferenceHelper.putString("http_addr", ServerAddrSaveListener.this.activity.httpAddrInput.getText().toString());
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // These resets and finish run whether saving succeeded or not.
    SessionManager.getInstance().setLastFunction("");
    SessionManager.getInstance().setSelectedChannel(0);
    ServerAddrSaveListener.this.activity.finish();
  }
}
