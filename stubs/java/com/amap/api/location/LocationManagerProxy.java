/*
 * Stand-in for the AMap (Gaode) location SDK class com.amap.api.location.LocationManagerProxy (the served location
 * SDK lacks this API). There is no GPS or network positioning here: the position is
 * the one a test sets with setTestLocation. Each listener that requests updates gets that position at once (when one
 * is set) and again whenever the test sets a new one, until it is removed or the proxy is destroyed.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private static LocationManagerProxy instance;
    private static Location position;
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

    private LocationManagerProxy() {
    }

    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManagerProxy();
        }
        return instance;
    }

    /** The position reported from now on (test hook); it is delivered at once to every listener. */
    public static void setTestLocation(double latitude, double longitude) {
        Location location = new Location("lbs");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        List<AMapLocationListener> targets;
        synchronized (LocationManagerProxy.class) {
            position = location;
            targets = instance == null ? new ArrayList<AMapLocationListener>()
                    : new ArrayList<AMapLocationListener>(instance.listeners);
        }
        for (AMapLocationListener listener : targets) {
            listener.onLocationChanged(new AMapLocation(location));
        }
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        Location current;
        synchronized (LocationManagerProxy.class) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            current = position;
        }
        if (current != null) {
            listener.onLocationChanged(new AMapLocation(current));
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        synchronized (LocationManagerProxy.class) {
            listeners.remove(listener);
        }
    }

    /** Drops every listener; the next getInstance makes a new proxy. (The SDK spells it this way.) */
    public void destory() {
        synchronized (LocationManagerProxy.class) {
            listeners.clear();
            if (instance == this) {
                instance = null;
            }
        }
    }
}
