/*
 * Handles a click on a marker's view. When the second argument is "1" it loads that device's
 * videos by id and marker title, and otherwise it warns that the device is offline.
 */
package com.welrovo;

import android.view.View;

import com.amap.api.maps.model.Marker;

class GaodeMarkerClickListener implements View.OnClickListener {
    final GaodeMapActivity2 activity;
    private final String[] args;
    private final Marker marker;

    GaodeMarkerClickListener(GaodeMapActivity2 aMapActivity2, String[] strArr, Marker marker2) {
        this.activity = aMapActivity2;
        this.args = strArr;
        this.marker = marker2;
    }

    @Override
    public void onClick(View view) {
        try {
            if ("1".equals(this.args[1])) {
                this.activity.loadVideos(this.args[0], this.marker.getTitle());
            } else {
                this.activity.showWarning(this.activity.getString(R.string.warn_device_offline));
            }
        } catch (Exception e) {
            this.activity.showWarning(this.activity.getString(R.string.warn_nodata));
            e.printStackTrace();
        }
    }
}
