/*
 * Stand-in for the AMap (Gaode) map SDK interface com.amap.api.maps.LocationSource: what the map asks for positions.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
