/*
 * Stand-in for the AMap (Gaode) map SDK class com.amap.api.maps.Projection: converts between positions and view
 * pixels for one camera position, in Web Mercator with 256-pixel tiles (the world is 256 * 2^zoom pixels wide) and
 * the camera target at the centre of the view.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = scale(camera.zoom);
        double x = (worldX(latLng.longitude) - worldX(camera.target.longitude)) * scale + width / 2.0;
        double y = (worldY(latLng.latitude) - worldY(camera.target.latitude)) * scale + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = scale(camera.zoom);
        double x = worldX(camera.target.longitude) + (point.x - width / 2.0) / scale;
        double y = worldY(camera.target.latitude) + (point.y - height / 2.0) / scale;
        return new LatLng(latitude(y), longitude(x));
    }

    /** The camera that shows the bounds inside the view less the padding, zoom kept between 3 and 20. */
    static CameraPosition fit(LatLngBounds bounds, int padding, int width, int height) {
        double left = worldX(bounds.southwest.longitude);
        double right = worldX(bounds.northeast.longitude);
        double top = worldY(bounds.northeast.latitude);
        double bottom = worldY(bounds.southwest.latitude);
        double zoom = 20;
        if (right - left > 0) {
            zoom = Math.min(zoom, log2(Math.max(1, width - 2 * padding) / (right - left)));
        }
        if (bottom - top > 0) {
            zoom = Math.min(zoom, log2(Math.max(1, height - 2 * padding) / (bottom - top)));
        }
        zoom = Math.max(3, Math.min(20, zoom));
        LatLng centre = new LatLng(latitude((top + bottom) / 2), longitude((left + right) / 2));
        return new CameraPosition(centre, (float) zoom);
    }

    private static double scale(float zoom) {
        return Math.pow(2, zoom);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    /** x at zoom 0, 0..256. */
    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * 256.0;
    }

    /** y at zoom 0, 0..256 (north at the top). */
    private static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256.0;
    }

    private static double longitude(double worldX) {
        return worldX / 256.0 * 360.0 - 180.0;
    }

    private static double latitude(double worldY) {
        double n = Math.PI - 2 * Math.PI * worldY / 256.0;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
