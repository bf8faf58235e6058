/*
 * Background sequence that waits for the map, zooms it to fixed bounds and then adds markers one
 * at a time. mapLoaded works as a handshake with the UI thread: it is polled every 50 ms, reset,
 * and set again by ZoomToBoundsTask after the camera moves. Each marker is posted to the UI thread
 * 40 ms after the previous one.
 */
package com.welrovo;

import android.os.SystemClock;
import android.util.Log;

import com.quatevex.command.model.DeviceNode;

import java.util.LinkedList;

class GaodeMarkerPlotTask implements Runnable {
    final GaodeMapActivity2 activity;
    private final LinkedList points;

    GaodeMarkerPlotTask(GaodeMapActivity2 aMapActivity2, LinkedList linkedList) {
        this.activity = aMapActivity2;
        this.points = linkedList;
    }

    @Override
    public void run() {
        Log.d("1234", "高德地图等待");
        while (!this.activity.mapLoaded) {
            SystemClock.sleep(50);
        }
        // Reset before posting the zoom, so the next loop waits for ZoomToBoundsTask instead of
        // passing on the old value.
        this.activity.mapLoaded = false;
        this.activity.runOnUiThread(new ZoomToBoundsTask(this));
        while (!this.activity.mapLoaded) {
            SystemClock.sleep(50);
        }
        Log.d("1234", "高德地图插旗");
        for (int i = 0; i < this.points.size(); i++) {
            DeviceNode deviceNode = (DeviceNode) this.points.get(i);
            // Nodes with neither coordinate above zero get no marker.
            if (deviceNode.getLatitude() > 0.0 || deviceNode.getLongitude() > 0.0) {
                this.activity.runOnUiThread(new GaodeAddMarkerTask(this, deviceNode));
                SystemClock.sleep(40);
            }
        }
    }
}
