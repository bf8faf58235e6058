/*
 * Click handler that finishes the user help activity, closing the help screen whichever view was
 * clicked.
 */
package com.welrovo;

import android.view.View;

class UserHelpFinishListener implements View.OnClickListener
{
  final UserHelpActivity activity;

  UserHelpFinishListener(UserHelpActivity paramUserHelpActivity)
  {
    this.activity = paramUserHelpActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    UserHelpFinishListener.this.activity.finish();
  }
}
