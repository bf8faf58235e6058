/*
 * Click handler that finishes the user service activity, closing that screen whichever view was
 * clicked.
 */
package com.welrovo;

import android.view.View;

class UserServiceFinishListener implements View.OnClickListener
{
  final UserServiceActivity activity;

  UserServiceFinishListener(UserServiceActivity paramUserServiceActivity)
  {
    this.activity = paramUserServiceActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    UserServiceFinishListener.this.activity.finish();
  }
}
