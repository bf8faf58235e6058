/*
 * Click handler that asks the alarm capture activity to query pictures, always passing the fixed
 * argument "50" whichever view was clicked.
 */
package com.welrovo;

import android.view.View;

class AlarmCaptureSendListener implements View.OnClickListener
{
  final AlarmCaptureActivity activity;

  AlarmCaptureSendListener(AlarmCaptureActivity paramAlarmCaptureActivity)
  {
    this.activity = paramAlarmCaptureActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    AlarmCaptureSendListener.this.activity.queryPictures("50");
  }
}
