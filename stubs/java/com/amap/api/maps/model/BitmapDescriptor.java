/*
 * Stand-in for the AMap (Gaode) map SDK class com.amap.api.maps.model.BitmapDescriptor: a marker image, either a
 * drawable resource or the default pin in a hue (made by BitmapDescriptorFactory).
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
