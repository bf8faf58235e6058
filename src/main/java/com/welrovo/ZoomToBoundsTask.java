/*
 * UI-thread step of GaodeMarkerPlotTask. It moves the map camera to fit four fixed coordinates
 * with 10 pixels of padding, then sets mapLoaded so the waiting plot thread can add markers.
 */
package com.welrovo;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

class ZoomToBoundsTask implements Runnable {
    final GaodeMarkerPlotTask plotTask;

    ZoomToBoundsTask(GaodeMarkerPlotTask gaodeMarkerPlotTask) {
        this.plotTask = gaodeMarkerPlotTask;
    }

    @Override
    public void run() {
        this.plotTask.activity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(new LatLng(46.241579d, 132.376569d)).include(new LatLng(53.229205d, 122.330672d)).include(new LatLng(17.657848d, 110.623639d)).include(new LatLng(35.192857d, 86.418566d)).build(), 10));
        // Set only after moveCamera, because the plot thread starts adding markers as soon as it
        // sees true.
        this.plotTask.activity.mapLoaded = true;
    }
}
