/*
 * ScanCallback that hands each batch of found devices to a new SearchResultTask run on the UI
 * thread.
 */
package com.welrovo;

import com.quatevex.register.ScanCallback;
import com.utility.DeviceInfo2;

import java.util.LinkedList;

class SearchResultListener implements ScanCallback {
    final SearchActivity activity;

    SearchResultListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public void onDevicesFound(LinkedList<DeviceInfo2> devices) {
        // Results that arrive while activity.loading is true are dropped.
        if (!this.activity.loading) {
            this.activity.runOnUiThread(new SearchResultTask(this, devices));
        }
    }

}
