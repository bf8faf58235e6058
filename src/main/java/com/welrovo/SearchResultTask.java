/*
 * Runs on the UI thread with one scan result and rebuilds the activity's deviceList from it. Each
 * DeviceInfo2 becomes a DeviceInfo carrying its barcode, with registration and type set from its
 * state. If any barcodes still need a lookup, presenter.requestBatch takes over; otherwise the
 * list is sorted and shown. An empty or null result either moves to CaptureActivity or shows a
 * warning.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.app.core.SessionManager;
import com.quatevex.nodelist.DeviceAdapter;
import com.quatevex.register.CaptureActivity;
import com.utility.DeviceInfo;
import com.utility.DeviceInfo2;

import java.util.Iterator;
import java.util.LinkedList;

class SearchResultTask implements Runnable {
    final SearchResultListener listener;
    private final LinkedList results;

    SearchResultTask(SearchResultListener searchResultListener, LinkedList devices) {
        this.listener = searchResultListener;
        this.results = devices;
    }

    public void run() {
        if (results != null && this.results.size() > 0) {
            // The old list is cleared before the loop, so devices from an earlier scan never mix
            // with this one.
            this.listener.activity.deviceList.clear();
            LinkedList<String> barcodes = new LinkedList();
            Iterator iterator = this.results.iterator();
            while (iterator.hasNext()) {
                DeviceInfo2 info = (DeviceInfo2) iterator.next();
                DeviceInfo device = new DeviceInfo();
                device.setBarcode(info.getBarcode());
                // State 0 barcodes are looked up again below
                if (info.getState() == 0) {
                    barcodes.add(info.getBarcode());
                } else if (info.getState() == 1) {
                    device.setRegistered(true);
                    device.setType(1);
                    device.setServerAddress(info.getServerAddress());
                } else if (info.getState() == 2) {
                    device.setRegistered(true);
                    device.setType(0);
                } else if (info.getState() == 3) {
                    device.setRegistered(false);
                }
                // A type 1 device is kept only if its server address equals the session's server
                // URL; every device not of type 1 is added.
                if (device.getType() == 1) {
                    if (device.getServerAddress().equals(SessionManager.getInstance().getServerUrl())) {
                        this.listener.activity.deviceList.add(device);
                    }
                } else {
                    this.listener.activity.deviceList.add(device);
                }
            }
            // Any queued barcode sends the whole set to presenter.requestBatch and returns early.
            // In that case the loader, refresh state and adapter are not touched here.
            if (barcodes.size() > 0) {
                this.listener.activity.statusText.setText(R.string.search_querying_barcodes);
                this.listener.activity.presenter.requestBatch(barcodes);
                return;
            }
            if (this.listener.activity.deviceLoader != null) {
                this.listener.activity.deviceLoader.stop();
            }
            this.listener.activity.deviceListView.onRefreshComplete();
            // The sorted result is copied back into deviceList instead of replacing the field, so
            // code holding deviceList sees the new order.
            LinkedList sorted = this.listener.activity.sortDevices(this.listener.activity.deviceList);
            this.listener.activity.deviceList.clear();
            this.listener.activity.deviceList.addAll(sorted);
            // The adapter is created on the first non-empty result and updated in place on later
            // ones.
            if (this.listener.activity.deviceAdapter == null) {
                this.listener.activity.deviceAdapter = new DeviceAdapter(this.listener.activity, this.listener.activity.deviceList);
                this.listener.activity.deviceListView.setAdapter(this.listener.activity.deviceAdapter);
            } else {
                this.listener.activity.deviceAdapter.setItems(this.listener.activity.deviceList);
                this.listener.activity.deviceAdapter.notifyDataSetChanged();
            }
            this.listener.activity.noNetworkLayout.setVisibility(View.GONE);
            this.listener.activity.loadingLayout.setVisibility(View.GONE);
            this.listener.activity.resultLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.listener.activity.deviceListView.onRefreshComplete();
        this.listener.activity.deviceLoader.stop();
        // If nothing is found on the initial load, the activity opens CaptureActivity and closes.
        // After a pull-to-refresh, which clears firstLoad, it only shows a warning.
        if (this.listener.activity.firstLoad) {
            Intent i = new Intent(this.listener.activity, CaptureActivity.class);
            this.listener.activity.startActivity(i);
            this.listener.activity.finish();
            return;
        }
        this.listener.activity.showWarning(this.listener.activity.getString(R.string.search_no_device));
    }
}
