/*
 * Feedback agent built on the given context that also keeps a reference to the settings activity.
 */
package com.welrovo;

import android.content.Context;

import com.umeng.fb.FeedbackAgent;

class SetFeedbackAgent extends FeedbackAgent
{
  final SetActivity activity;

  public SetFeedbackAgent(SetActivity paramSetActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramSetActivity;
  }
}
