/*
 * Shows a map with a fixed marker at the default location. Each time the camera stops, it drops a
 * new marker from 1200 pixels above the screen centre and animates it down to the map point under
 * the centre overlay image. aMap comes from the map fragment, centerPoint is measured when the
 * window gains focus, and mapLoaded is set once the map has loaded; onCameraChangeFinish does
 * nothing until centerPoint is set and mapLoaded is true. Most of the listener methods are empty.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMap.OnMarkerDragListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.Projection;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.quatevex.util.playback.MapUtils;
import com.ui.base.BaseActivity;

import java.util.List;

public class SetNodeLocationActivity extends BaseActivity implements
		AMapLocationListener, InfoWindowAdapter, OnCameraChangeListener,
		OnInfoWindowClickListener, OnMapLoadedListener, OnMarkerClickListener,
		OnMarkerDragListener, LocationSource {
	private AMap aMap;

	private Point centerPoint;
	
	
	/**
	 * Set in onMapLoaded after the camera moves to the default location.
	 */
	private boolean mapLoaded = false;

	//默认位置
	public static final LatLng defaultLocation = new LatLng(24.490097, 118.184609);
	

	
	/**
	 * Registers this activity for marker drag and click, info window, map-load and camera
	 * callbacks, and hides the zoom controls. It is only called when MapUtils reports the map
	 * ready; if it is skipped, none of these callbacks reach this activity and mapLoaded stays
	 * false.
	 */
	private void relogin()
	{
		aMap.setOnMarkerDragListener(this);// 设置marker可拖拽事件监听器 
		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器 
		aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
		aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
		
		aMap.setOnMapLoadedListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.getUiSettings().setZoomControlsEnabled(false);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_share_relocate);
		mapLoaded = false;
		// The map is fetched only while the field is null, so a repeated initLayout keeps the
		// existing instance.
		if (aMap == null) {
			aMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			if(MapUtils.isMapReady(this, aMap))
			{
				relogin();
			}
		}
	}

	
    /**
     * Records the start time, the marker's current position and an accelerating interpolator, then
     * posts a MarkerAnimator with these, the target longitude and latitude, the marker and the
     * handler itself.
     */
    public void animateMarkerTo(final Marker marker, final double lng, final double lat){
    	
    	@SuppressLint("NewApi")
    	final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();

        final LatLng startLatLng = marker.getPosition();
        final Interpolator interpolator = new AccelerateInterpolator();

      handler.post(new MarkerAnimator(this, start, interpolator, lng, startLatLng, lat, marker, handler));
   }
	
	@Override
	public void activate(OnLocationChangedListener arg0) {
		
		
	}

	@Override
	protected void initData() {
		
		
	}

	@Override
	public void deactivate() {
		
		
	}

	@Override
	public View getInfoContents(Marker arg0) {
		
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		
		return null;
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {
		
		
	}

	@Override
	public void onCameraChangeFinish(CameraPosition camera) {

		if(centerPoint == null ||!mapLoaded) return;
		// When markers are on screen, every one except the one exactly at the default location is
		// removed, clearing the previously dropped marker. When none are on screen, the default
		// marker is added.
		List<Marker> markers = aMap.getMapScreenMarkers();           
		if(markers!=null&&markers.size()>0)
		{
			for(Marker marker : markers)
			{
				if(marker.getPosition().equals(defaultLocation))continue;
				marker.remove();
			}
		}
		else{

			aMap.addMarker(new MarkerOptions().position(defaultLocation).snippet("")
					.perspective(true)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.cloud_notify)));
		}     
		// Converts the centre overlay's pixel to a map point, then back to a screen point moved
		// 1200 px up, which becomes the drop start. For example, a centre at (540, 900) gives a
		// start at (540, -300), above the visible area.
		Projection p=aMap.getProjection();
		LatLng center = p.fromScreenLocation(centerPoint);


		Point von;
		von=p.toScreenLocation(center);
		von.offset(0, -1200);
		LatLng f=p.fromScreenLocation(von);
		MarkerOptions markerOp = new MarkerOptions();
		markerOp.draggable(false);
		markerOp.position(f);
		markerOp.title(null);
		markerOp.snippet(null);
		markerOp.perspective(true);
		markerOp.icon(BitmapDescriptorFactory.fromResource(R.drawable.shared_location_maker1));
		Marker marker = aMap.addMarker(markerOp);  
		animateMarkerTo(marker, center.longitude, center.latitude);
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {
		
		
	}

	@Override
	public void onLocationChanged(Location arg0) {
		
		
	}

	@Override
	public void onLocationChanged(AMapLocation arg0) {
		
		
	}

	@Override
	public void onMapLoaded() {
		// Starts at the default location with zoom level 16, then allows onCameraChangeFinish to
		// work.
		this.aMap .moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 16));
		mapLoaded = true;
		
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		
		return false;
	}

	@Override
	public void onMarkerDrag(Marker arg0) {
		
		
	}

	@Override
	public void onMarkerDragEnd(Marker arg0) {
		
		
	}

	@Override
	public void onMarkerDragStart(Marker arg0) {
		
		
	}

	@Override
	public void onProviderDisabled(String arg0) {
		
		
	}

	@Override
	public void onProviderEnabled(String arg0) {
		
		
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
	
		
	}
	
	/**
	 * The marker's position and size are only known after layout, so the centre is measured here:
	 * x + width / 2 and y + height / 2. For example, x 500 and width 80 give 540. getX needs a
	 * newer API level, hence the NewApi suppression.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	
		   super.onWindowFocusChanged(hasFocus);
		   if(hasFocus){
			    ImageView markView = (ImageView)findViewById(R.id.center_marker);
			    centerPoint = new Point();
			    centerPoint.set((int)(markView.getX()+markView.getWidth()/2), (int)(markView.getY()+markView.getHeight()/2));
		   }
	}

}
