/*
 * Runs on the UI thread after play finishes: it stops the player with true, then calls relogin. If
 * anything throws, including the stop, it is printed and relogin is skipped.
 */
package com.welrovo;

class UiRefreshTask implements Runnable
{
  final ReconnectCallbackBridge owner;

  UiRefreshTask(ReconnectCallbackBridge paramConnectionListener)
  {
    this.owner = paramConnectionListener;
  }

  public void run()
  {
    try
    {
      owner.activity.player.stop(true);
      owner.activity.relogin();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
