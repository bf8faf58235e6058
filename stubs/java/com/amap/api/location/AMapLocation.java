/*
 * Stand-in for the AMap (Gaode) location SDK class com.amap.api.location.AMapLocation: a position fix, an
 * android.location.Location like the SDK's own. LocationManagerProxy hands these to its listeners.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }
}
