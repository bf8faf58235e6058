/*
 * Stand-in for the AMap (Gaode) map SDK class com.amap.api.maps.UiSettings: the map shows no controls, so it takes
 * the switches and keeps none.
 */
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
