package com.welrovo;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.quatevex.util.playback.MapUtils;
import com.ui.base.BaseActivity;

/**
 * 公司地址: the address on the map. Once the map has loaded it is centred on the default location, and
 * WaitForAddressRunnable then puts the marker there.
 */
public class ComAddressActivity extends BaseActivity implements OnMapLoadedListener {
	static LatLng defaultLocation = SetNodeLocationActivity.defaultLocation;
	AMap map;
	boolean mapLoaded = false;

	@Override
	protected void initLayout() {
		setContentView(R.layout.com_address);
		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		if (MapUtils.isMapReady(this, map)) {
			map.setOnMapLoadedListener(this);
			new Thread(new WaitForAddressRunnable(this)).start();
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onMapLoaded() {
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 16));
		mapLoaded = true;
	}
}
