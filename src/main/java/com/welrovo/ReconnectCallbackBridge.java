/*
 * Moves a play-finished callback onto the UI thread, where UiRefreshTask stops the player and logs
 * in again.
 */
package com.welrovo;

class ReconnectCallbackBridge implements PlayFinishedListener
{
  final VideoPlayActivity activity;

  ReconnectCallbackBridge(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void onFinished()
  {
    this.activity.runOnUiThread(new UiRefreshTask(this));
  }
}
