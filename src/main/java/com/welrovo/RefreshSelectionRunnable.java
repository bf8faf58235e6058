/*
 * Re-expands every favorite node in MyActivity's list, then dismisses the progress dialog and
 * rebuilds the adapter.
 */
package com.welrovo;

import com.eldaro.list.PlaybackRecord;

class RefreshSelectionRunnable implements Runnable {
    final MyActivity activity;

    RefreshSelectionRunnable(MyActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        int i = 0;
        while (i < activity.nodes.size()) {
            // For a favorite node, i advances by insertChildren's return value rather than by one.
            if (activity.nodes.get(i).getFavorite()) {
                // 跳过展开后插入的子节点
                i = activity.insertChildren(i, activity.nodes.get(i).getName(), 1) + i;
                continue;
            }
            i++;
        }

        activity.dialogHelper.dismiss();
        activity.setupAdapter();
    }
}
