/*
 * Moves a marker from a start position to a target over 400 ms by posting itself again on a
 * Handler every 10 ms. Each frame blends start and target by the interpolator's output and sets
 * the marker there. The last frame snaps the marker exactly onto the target.
 */
package com.welrovo;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

class GaodeMarkerAnimTask implements Runnable {
    final GaodeMapActivity2 activity;
    private final Handler handler;
    private final Interpolator interpolator;
    private final LatLng last;
    private final Marker marker;
    private final long start;
    private final double targetLat;
    private final double targetLng;

    /**
     * Longitude comes before the start point and latitude after it, so swapping them puts the
     * target in the wrong place.
     */
    GaodeMarkerAnimTask(GaodeMapActivity2 aMapActivity2, long j, Interpolator interpolator2, double d, LatLng latLng, double d2, Marker marker2, Handler handler2) {
        this.activity = aMapActivity2;
        this.start = j;
        this.interpolator = interpolator2;
        this.targetLng = d;
        this.last = latLng;
        this.targetLat = d2;
        this.marker = marker2;
        this.handler = handler2;
    }

    @Override
    public void run() {
        long uptimeMillis = SystemClock.uptimeMillis() - this.start;
        // Elapsed time divided by 400 gives the fraction, so 200 ms gives 0.5, which a linear
        // interpolator maps to the midpoint.
        float interpolation = this.interpolator.getInterpolation(((float) uptimeMillis) / 400.0f);
        double d = (((double) interpolation) * this.targetLng) + (((double) (1.0f - interpolation)) * this.last.longitude);
        double d2 = (((double) interpolation) * this.targetLat) + (((double) (1.0f - interpolation)) * this.last.latitude);
        this.marker.setPosition(new LatLng(d2, d));
        // The frames stop once the output reaches 1.0. The final setPosition places the marker on
        // the exact target, free of float blending error.
        if (interpolation < 1.0d) {
            this.handler.postDelayed(this, 10);
        } else {
            this.marker.setPosition(new LatLng(this.targetLat, this.targetLng));
        }
    }
}
