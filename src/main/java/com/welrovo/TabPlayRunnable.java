/*
 * Runs on the UI thread and selects tab 0 through the owning receiver's tab activity.
 */
package com.welrovo;

class TabPlayRunnable implements Runnable
{
  final TabPlayReceiver receiver;

  TabPlayRunnable(TabPlayReceiver paramTabPlayReceiver)
  {
    this.receiver = paramTabPlayReceiver;
  }
  
  @Override
  public void run()
  {
    TabPlayRunnable.this.receiver.activity.checkTab(0);
  }
}
