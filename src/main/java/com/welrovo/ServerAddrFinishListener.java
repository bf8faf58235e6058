/*
 * Click handler that finishes the server address activity, and nothing typed into its inputs is
 * saved on this path.
 */
package com.welrovo;

import android.view.View;

class ServerAddrFinishListener implements View.OnClickListener
{
  final ServerAddrSetActivity activity;

  ServerAddrFinishListener(ServerAddrSetActivity paramServerAddrSetActivity)
  {
    this.activity = paramServerAddrSetActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    ServerAddrFinishListener.this.activity.finish();
  }
}
