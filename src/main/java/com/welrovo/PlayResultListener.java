package com.welrovo;

import android.text.TextUtils;
import android.view.View;

import com.app.core.SessionManager;
import com.quatevex.remote.ResultListener;

/**
 * Handles the toggle result for the current node and updates badge, message and stored flag.
 */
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
    // Released first, before any branch, so every result frees it.
    this.activity.releaser.dismiss();
    switch (paramInt)
    {
    case 10000:
      // Success flips the playing flag; all later text follows the new value.
      this.activity.currentNode.setLiked(!this.activity.currentNode.isLiked());
      if (this.activity.currentNode.isLiked())
        this.activity.badgeIcon.setVisibility(View.VISIBLE);
      else
        this.activity.badgeIcon.setVisibility(View.INVISIBLE);
      if (this.activity.currentNode.isLiked())
      {
        // A non-empty server message always wins over the local text.
        if (!TextUtils.isEmpty(paramString))
          this.activity.showError(paramString);
        else
          this.activity.showError(this.activity.getString(2131230992));
        this.activity.gridView.updateItem(this.activity.getString(2131230990), 2130837681, 1756, true);
        // The stored flag mirrors the new state for this device and camera.
        SessionManager.getInstance().setItemFlag(this.activity.currentNode.getParentId(), this.activity.currentNode.getName(), true);
        return;
      }
      if (!TextUtils.isEmpty(paramString))
        this.activity.showError(paramString);
      else
        this.activity.showError(this.activity.getString(2131230993));
      this.activity.gridView.updateItem(this.activity.getString(2131230991), 2130837677, 1756, true);
      SessionManager.getInstance().setItemFlag(this.activity.currentNode.getParentId(), this.activity.currentNode.getName(), false);
      return;
    case 10601:
      if (!TextUtils.isEmpty(paramString))
        this.activity.showError(paramString);
      else
        this.activity.showWarning(this.activity.getString(2131230994));
      this.activity.gridView.setCheckedByType(1756, true);
      return;
    case 10605:
      if (this.activity.currentNode.isLiked())
      {
        if (!TextUtils.isEmpty(paramString))
          this.activity.showError(paramString);
        else
          this.activity.showWarning(this.activity.getString(2131230995));
      }
      else if (!TextUtils.isEmpty(paramString))
        this.activity.showError(paramString);
      else
        this.activity.showWarning(this.activity.getString(2131230996));
      this.activity.gridView.setCheckedByType(1756, true);
      return;
    case 10606:
      if (!TextUtils.isEmpty(paramString))
        this.activity.showError(paramString);
      else
        this.activity.showWarning(this.activity.getString(2131230997));
      this.activity.gridView.setCheckedByType(1756, true);
      return;
    }
    // Any other code warns by current state without changing it.
    if (this.activity.currentNode.isLiked())
      this.activity.showWarning(this.activity.getString(2131230995));
    else
      this.activity.showWarning(this.activity.getString(2131230996));
    this.activity.gridView.setCheckedByType(1756, true);
  }
}
