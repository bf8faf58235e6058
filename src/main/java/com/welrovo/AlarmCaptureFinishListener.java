/*
 * Click handler that finishes the alarm capture activity it holds, closing that screen whichever
 * view was clicked.
 */
package com.welrovo;

import android.view.View;

class AlarmCaptureFinishListener implements View.OnClickListener
{
  final AlarmCaptureActivity activity;

  AlarmCaptureFinishListener(AlarmCaptureActivity paramAlarmCaptureActivity)
  {
    this.activity = paramAlarmCaptureActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    AlarmCaptureFinishListener.this.activity.finish();
  }
}
