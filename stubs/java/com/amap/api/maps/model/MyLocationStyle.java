/*
 * Stand-in for the AMap (Gaode) map SDK class com.amap.api.maps.model.MyLocationStyle: how the my-location dot looks
 * (the stand-in map draws none, so it keeps nothing).
 */
package com.amap.api.maps.model;

public final class MyLocationStyle {
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }
}
