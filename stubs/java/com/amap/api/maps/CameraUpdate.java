/*
 * Stand-in for the AMap (Gaode) map SDK class com.amap.api.maps.CameraUpdate: a camera move, either to a target and
 * zoom or to fit bounds with a padding in pixels (made by CameraUpdateFactory, applied by AMap.moveCamera).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
