/*
 * Click handler that dismisses the settings activity's dialog, reading the dialog field at the
 * moment of the click.
 */
package com.welrovo;

import android.view.View;

class SetDismissListener implements View.OnClickListener
{
  final SetActivity activity;

  SetDismissListener(SetActivity paramSetActivity)
  {
    this.activity = paramSetActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    SetDismissListener.this.activity.dialog.dismiss();
  }
}
