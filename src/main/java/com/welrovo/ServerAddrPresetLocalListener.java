/*
 * Click handler that fills the server address form with a fixed local-network preset, master port
 * 8006 and a matching HTTP command address. The values are written to preferences only by the save
 * listener.
 */
package com.welrovo;

import android.view.View;

class ServerAddrPresetLocalListener implements View.OnClickListener
{
  final ServerAddrSetActivity activity;

  ServerAddrPresetLocalListener(ServerAddrSetActivity paramServerAddrSetActivity)
  {
    this.activity = paramServerAddrSetActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    ServerAddrPresetLocalListener.this.activity.masterIpInput.setText("192.168.1.189");
    ServerAddrPresetLocalListener.this.activity.masterPortInput.setText("8006");
    ServerAddrPresetLocalListener.this.activity.httpAddrInput.setText("http://192.168.1.189:9023/goform/RecvCommand");
  }
}
