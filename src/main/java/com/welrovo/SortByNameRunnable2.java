/*
 * Removes deep nodes, orders the remaining nodes with DateComparator and refreshes through
 * refreshListOnUi. Removal comes first, so only the remaining nodes are sorted.
 */
package com.welrovo;

import com.list.sort.DateComparator;

import java.util.Collections;
import java.util.Comparator;

/**
 * 排序节点列表后刷新
 */
class SortByNameRunnable2 implements Runnable {
    final MyActivity activity;

    SortByNameRunnable2(MyActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.removeDeepNodes();

        Comparator cmp = new DateComparator();
        Collections.sort(activity.nodes, cmp);

        activity.refreshListOnUi();
    }
}
