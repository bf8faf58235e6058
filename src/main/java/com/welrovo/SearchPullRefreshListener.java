/*
 * Pull-to-refresh listener that stamps the pull header with the current time and restarts the
 * activity's deviceLoader.
 */
package com.welrovo;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SearchActivity activity;

    SearchPullRefreshListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing firstLoad makes an empty search result show a warning in SearchResultTask
        // instead of opening CaptureActivity.
        this.activity.firstLoad = false;
        String label = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(), 524309);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        this.activity.deviceLoader.start();
    }

}
