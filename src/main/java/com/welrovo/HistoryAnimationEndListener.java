/*
 * Runs when a HistoryActivity row animation ends. It sets firstLoad to true, redraws the list and
 * reselects the child at the stored group and child positions.
 */
package com.welrovo;

import android.view.animation.Animation;

class HistoryAnimationEndListener implements Animation.AnimationListener {
    final HistoryActivity activity;
    private final int childPos;
    private final int groupPos;

    HistoryAnimationEndListener(HistoryActivity historyActivity, int i, int i2) {
        this.activity = historyActivity;
        this.groupPos = i;
        this.childPos = i2;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        System.out.println("notifydatasetchanged");
        // Setting firstLoad enables clicks again, because HistoryChildClickListener toggles only
        // while it is true.
        this.activity.firstLoad = true;
        this.activity.adapter.notifyDataSetChanged();
        // The list is redrawn before the child is selected.
        this.activity.listView.setSelectedChild(this.groupPos, this.childPos, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
