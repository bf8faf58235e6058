/*
 * Moves a map marker from a start position to a target over about 400 ms by reposting itself on a
 * handler every 10 ms. Each run passes the elapsed fraction through the interpolator to get t and
 * blends the start and end coordinates linearly. Once t reaches 1, the marker is placed exactly on
 * the target and no more runs are posted.
 */
package com.welrovo;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

class MarkerAnimator implements Runnable
{
  final SetNodeLocationActivity activity;
  private final long startTime;
  private final Interpolator interpolator;
  private final double endLongitude;
  private final LatLng startPosition;
  private final double endLatitude;
  private final Marker marker;
  private final Handler handler;
  
  MarkerAnimator(SetNodeLocationActivity paramSetNodeLocationActivity, long startTime, Interpolator interpolator, double endLong, LatLng startPos, double endLat, Marker marker, Handler handler)
  {
    this.activity = paramSetNodeLocationActivity;
    this.startTime = startTime;
    this.interpolator = interpolator;
    this.endLongitude = endLong;
    this.startPosition = startPos;
    this.endLatitude = endLat;
    this.marker = marker;
    this.handler = handler;
  }
  
  @Override
  public void run()
  {
    long elapsed = SystemClock.uptimeMillis() - this.startTime;
    float t = this.interpolator.getInterpolation(elapsed / 400.0F);
    // Example: at 200 ms with a linear interpolator, t is 0.5, so the marker sits halfway between
    // the start and end longitude.
    double lng = t * this.endLongitude + (1.0F - t) * this.startPosition.longitude;
    double lat = t * this.endLatitude + (1.0F - t) * this.startPosition.latitude;
    this.marker.setPosition(new LatLng(lat, lng));
    if (t < 1.0) {
      this.handler.postDelayed(this, 10L);
    } else {
      this.marker.setPosition(new LatLng(this.endLatitude, this.endLongitude));
    }
  }
}
