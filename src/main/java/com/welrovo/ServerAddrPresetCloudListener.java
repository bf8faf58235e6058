/*
 * Click handler that fills the server address form with a fixed cloud preset: a comma-separated
 * list of master hosts, port 8006 and an HTTP command address. Nothing is stored until the save
 * listener runs.
 */
package com.welrovo;

import android.view.View;

class ServerAddrPresetCloudListener implements View.OnClickListener
{
  final ServerAddrSetActivity activity;

  ServerAddrPresetCloudListener(ServerAddrSetActivity paramServerAddrSetActivity)
  {
    this.activity = paramServerAddrSetActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    ServerAddrPresetCloudListener.this.activity.masterIpInput.setText("login.videocloud-a.example,login.videocloud-b.example,login.videocloud-c.example,203.0.113.243");
    ServerAddrPresetCloudListener.this.activity.masterPortInput.setText("8006");
    ServerAddrPresetCloudListener.this.activity.httpAddrInput.setText("http://proxyserver.videocloud-a.example:9023/goform/RecvCommand");
  }
}
