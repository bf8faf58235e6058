/*
 * Dialog button handler for the tab activity; its onClick takes no action for any button.
 */
package com.welrovo;

import android.content.DialogInterface;

class TabDialogClickListener implements DialogInterface.OnClickListener
{
  final TabActivity activity;

  TabDialogClickListener(TabActivity paramTabActivity)
  {
    this.activity = paramTabActivity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {}
}
