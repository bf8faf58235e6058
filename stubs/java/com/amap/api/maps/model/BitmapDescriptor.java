/*
 * Stand-in for the AMap (Gaode) map SDK class com.amap.api.maps.model.BitmapDescriptor: a marker image, either a
 * drawable resource or the default pin in a hue (made by BitmapDescriptorFactory). The stand-in map draws no
 * markers, so it keeps neither.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
