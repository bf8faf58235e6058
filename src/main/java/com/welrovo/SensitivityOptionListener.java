/*
 * Maps four sensitivity buttons to a level from 0 for low up to 3 for very high, stores it on the
 * activity, then calls relogin. Any other view id leaves the level unchanged but still triggers
 * relogin.
 */
package com.welrovo;

import android.view.View;

class SensitivityOptionListener implements View.OnClickListener
{
  final SensitivitySetActivity activity;

  SensitivityOptionListener(SensitivitySetActivity paramSensitivitySetActivity)
  {
    this.activity = paramSensitivitySetActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.low_button:
      SensitivityOptionListener.this.activity.sensitivityLevel = 0;
      break;
    case R.id.normal_button:
      SensitivityOptionListener.this.activity.sensitivityLevel = 1;
      break;
    case R.id.high_button:
      SensitivityOptionListener.this.activity.sensitivityLevel = 2;
      break;
    case R.id.veryhigh_button:
      SensitivityOptionListener.this.activity.sensitivityLevel = 3;
      break;
    default:
      break;
    }
    SensitivityOptionListener.this.activity.relogin();
  }
}
