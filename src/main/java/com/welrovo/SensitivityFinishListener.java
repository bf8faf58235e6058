/*
 * Click handler that finishes the sensitivity settings activity, closing that screen without
 * changing the selected level.
 */
package com.welrovo;

import android.view.View;

class SensitivityFinishListener implements View.OnClickListener
{
  final SensitivitySetActivity activity;

  SensitivityFinishListener(SensitivitySetActivity paramSensitivitySetActivity)
  {
    this.activity = paramSensitivitySetActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    SensitivityFinishListener.this.activity.finish();
  }
}
