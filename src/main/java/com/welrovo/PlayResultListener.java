/*
 * Handles the result of an alarm arm or disarm request for the current node. It first dismisses
 * the activity's releaser. On 10000 it flips the node's liked flag and updates the badge, grid
 * item 1756 and the session's stored flag to match. On 10601, 10605, 10606 or any other code, it
 * shows a warning and re-checks grid item 1756. A non-empty server message replaces the built-in
 * text in every branch except the fallback.
 */
package com.welrovo;

import android.text.TextUtils;
import android.view.View;

import com.app.core.SessionManager;
import com.quatevex.remote.ResultListener;

class PlayResultListener implements ResultListener
{
  final VideoPlayActivity activity;

  PlayResultListener(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void onResult(int paramInt, String paramString)
  {
    this.activity.releaser.dismiss();
    switch (paramInt)
    {
    case 10000:
      // Success toggles the flag rather than setting it, and the new value drives the branches
      // below. For example, a node that was not liked becomes liked, shows the arm-success text
      // and its grid item switches to the disarm label.
      this.activity.currentNode.setLiked(!this.activity.currentNode.isLiked());
      if (this.activity.currentNode.isLiked())
        this.activity.badgeIcon.setVisibility(View.VISIBLE);
      else
        this.activity.badgeIcon.setVisibility(View.INVISIBLE);
      if (this.activity.currentNode.isLiked())
      {
        if (!TextUtils.isEmpty(paramString))
          this.activity.showError(paramString);
        else
          this.activity.showError(this.activity.getString(R.string.alarm_arm_success));
        // The grid item now offers the opposite action.
        this.activity.gridView.updateItem(this.activity.getString(R.string.alarm_disarm_label), R.drawable.gv_alarm_cf_selector, 1756, true);
        // The session's copy of the flag is keyed by the node's parent id and name.
        SessionManager.getInstance().setItemFlag(this.activity.currentNode.getParentId(), this.activity.currentNode.getName(), true);
        return;
      }
      if (!TextUtils.isEmpty(paramString))
        this.activity.showError(paramString);
      else
        this.activity.showError(this.activity.getString(R.string.alarm_disarm_success));
      this.activity.gridView.updateItem(this.activity.getString(R.string.alarm_arm_label), R.drawable.gv_alarm_bf_selector, 1756, true);
      SessionManager.getInstance().setItemFlag(this.activity.currentNode.getParentId(), this.activity.currentNode.getName(), false);
      return;
    case 10601:
      if (!TextUtils.isEmpty(paramString))
        this.activity.showError(paramString);
      else
        this.activity.showWarning(this.activity.getString(R.string.alarm_result_10601));
      this.activity.gridView.setCheckedByType(1756, true);
      return;
    case 10605:
      // 10605 picks its text from the unchanged flag: a liked node failed to disarm, otherwise
      // arming failed.
      if (this.activity.currentNode.isLiked())
      {
        if (!TextUtils.isEmpty(paramString))
          this.activity.showError(paramString);
        else
          this.activity.showWarning(this.activity.getString(R.string.alarm_disarm_failed));
      }
      else if (!TextUtils.isEmpty(paramString))
        this.activity.showError(paramString);
      else
        this.activity.showWarning(this.activity.getString(R.string.alarm_arm_failed));
      this.activity.gridView.setCheckedByType(1756, true);
      return;
    case 10606:
      if (!TextUtils.isEmpty(paramString))
        this.activity.showError(paramString);
      else
        this.activity.showWarning(this.activity.getString(R.string.alarm_result_10606));
      this.activity.gridView.setCheckedByType(1756, true);
      return;
    }
    // Any unlisted code lands here and ignores paramString.
    if (this.activity.currentNode.isLiked())
      this.activity.showWarning(this.activity.getString(R.string.alarm_disarm_failed));
    else
      this.activity.showWarning(this.activity.getString(R.string.alarm_arm_failed));
    this.activity.gridView.setCheckedByType(1756, true);
  }
}
