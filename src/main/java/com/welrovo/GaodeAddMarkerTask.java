/*
 * Adds one device marker to the AMap map on the UI thread and starts it moving into place. The
 * marker is created at a point 1200 screen pixels above the device. It is then handed to
 * GaodeMapActivity2.animateMarker with the real coordinates, and its snippet is recorded in
 * markerSelectedMap.
 */
package com.welrovo;

import android.graphics.Point;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.quatevex.command.model.DeviceNode;

class GaodeAddMarkerTask implements Runnable {
    final GaodeMarkerPlotTask plotTask;
    private final DeviceNode point;

    GaodeAddMarkerTask(GaodeMarkerPlotTask gaodeMarkerPlotTask, DeviceNode deviceNode) {
        this.plotTask = gaodeMarkerPlotTask;
        this.point = deviceNode;
    }

    @Override
    public void run() {
        LatLng latLng = new LatLng(this.point.getLatitude(), this.point.getLongitude());
        Projection projection = this.plotTask.activity.aMap.getProjection();
        Point screenLocation = projection.toScreenLocation(latLng);
        // A negative y offset moves up on screen, so the marker starts above the device and slides
        // down onto it.
        screenLocation.offset(0, -1200);
        LatLng fromScreenLocation = projection.fromScreenLocation(screenLocation);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.position(fromScreenLocation);
        markerOptions.title(this.point.getNodeName());
        // The snippet packs the node id and online flag as id&1 or id&0, so node 42 online gives
        // "42&1".
        markerOptions.snippet(String.valueOf(this.point.getNodeId()) + (this.point.isEnabled() ? "&1" : "&0"));
        // Online nodes get button_inscrease and offline nodes get button_reduce.
        if (this.point.isEnabled()) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.button_inscrease));
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.button_reduce));
        }
        // animateMarker receives longitude before latitude, taken from the real position rather
        // than the raised start point.
        this.plotTask.activity.animateMarker(this.plotTask.activity.aMap.addMarker(markerOptions), latLng.longitude, latLng.latitude);
        // Keyed by the snippet, so two markers with the same id and state share one entry.
        this.plotTask.activity.markerSelectedMap.put(markerOptions.getSnippet(), true);
    }
}
