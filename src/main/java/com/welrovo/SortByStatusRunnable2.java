/*
 * Removes deep nodes, sorts the remaining list with ScoreComparator and refreshes through
 * refreshListOnUi. The stable sort keeps ties in their prior order.
 */
package com.welrovo;

import com.list.sort.ScoreComparator;

import java.util.Collections;
import java.util.Comparator;

/**
 * 排序节点列表后刷新
 */
class SortByStatusRunnable2 implements Runnable {
    final MyActivity activity;

    SortByStatusRunnable2(MyActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.removeDeepNodes();

        Comparator cmp = new ScoreComparator();
        Collections.sort(activity.nodes, cmp);

        activity.refreshListOnUi();
    }
}
