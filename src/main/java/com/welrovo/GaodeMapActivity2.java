/*
 * Shows devices on an AMap map, tracks the user's position by acting as the map's LocationSource,
 * and turns device lists into playlists for VideoPlayActivity. initLayout gets the map from its
 * fragment and, if MapUtils reports it ready, registers this activity for every map callback.
 * initData then asks ListManager for categories, and onResume may force a full list reload. Device
 * nodes are plotted by GaodeMarkerPlotTask on a worker thread, while loadVideos fills
 * playlistItems and selectedIndex, which playVideo reads. Per-series playback lists are cached in
 * the session's channel map: buildVideoItems writes it and loadVideos reads it, fetching details
 * only on a miss.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMap.OnMarkerDragListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.eldaro.list.PlaybackRecord;
import com.app.core.SessionManager;
import com.list.sort.ItemSorter;
import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.DeviceNode;
import com.quatevex.remote.ListManager;
import com.quatevex.util.playback.MapUtils;
import com.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import newv.szy.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The suppression covers handler classes inside this activity; GaodeMapHandler is given this activity,
 * so it holds a reference to it.
 */
@SuppressLint("HandlerLeak")
/**
 * 地图模式和定位
 */
public class GaodeMapActivity2 extends BaseActivity implements
		LocationSource, AMapLocationListener, OnMapLoadedListener,
		OnMapClickListener, OnCameraChangeListener,
		InfoWindowAdapter, OnMarkerDragListener,
		OnMarkerClickListener, OnInfoWindowClickListener {

	/**
	 * Set by activate and cleared by deactivate; location fixes reach the map only while it is
	 * non-null.
	 */
	private LocationSource.OnLocationChangedListener locationListener;
	/**
	 * Created in relogin or lazily in activate, then destroyed and nulled by deactivate, so each
	 * activate after a pause gets a new instance.
	 */
	private LocationManagerProxy locationManager;
	public final static LatLng DEFAULT_LATLNG = new LatLng(24.498757,118.138639);
	AMap aMap;
	/**
	 * Keyed by marker snippet and read by onMarkerClick.
	 */
	HashMap<String, Boolean> markerSelectedMap = new HashMap<String, Boolean>();
	/**
	 * Receives the play message that loadVideos posts.
	 */
	private Handler mainHandler = new GaodeMapHandler(this);
	/**
	 * False until onMapLoaded has fitted the camera; initLayout resets it.
	 */
	boolean mapLoaded = false;
	private View infoWindowView;

	/**
	 * 使用缓存的视频列表播放第一个可用设备，无缓存时加载列表
	 * 
	 * @param name
	 * @param seriesUrl
	 */
	void loadVideos(String name, String seriesUrl) {
		// The cache is looked up by name, while buildVideoItems stores lists under its seriesUrl
		// argument, so the two keys must match for a hit. An empty cached list counts as a miss
		// and triggers a fetch.
		LinkedList<PlaybackRecord> listVideos = SessionManager
				.getInstance().getChannelsForCurrentAccount().get(name);
		if (listVideos != null && listVideos.size() > 0) {
			// The loop body runs once, since the break below is unconditional. With no handler,
			// nothing is built or sent.
			do {
				if (mainHandler != null) {
					// 找出第一个要播放的设备
					int counter = 0;
					PlaybackRecord item = null;
					for (Iterator<PlaybackRecord> it = listVideos
							.iterator(); it.hasNext();) {
						PlaybackRecord listItem = it
								.next();
						if (listItem.getDownloaded()
								&& !listItem.getSelected()) {
							item = listItem;
							break;
						}
						counter++;
					}
					// 设置播放列表
					playlistItems.clear();
					// A header record goes at index 0 of the playlist. Its width is the number of
					// cached records, and its parent id and play URL are both "gaodemap".
					PlaybackRecord item2 = new PlaybackRecord();
					item2.setFavorite(Boolean.valueOf(true));
					item2.setVisible(Boolean.valueOf(true));
					item2.setEnabled(Boolean.valueOf(false));
					item2.setDownloaded(Boolean.valueOf(true));
					item2.setHidden(Boolean.valueOf(false));
					item2.setWidth(listVideos.size());
					item2.setName(name);
					item2.setUrl(seriesUrl);
					item2.setParentId("gaodemap");
					item2.setPlayUrl("gaodemap");
					playlistItems.add(item2);
					playlistItems.addAll(listVideos);
					// The header shifts every record by one, hence counter + 1. For example,
					// cached [A not downloaded, B downloaded and not selected] gives counter 1,
					// playlist [header, A, B] and selectedIndex 2, which is B.
					this.selectedIndex = counter + 1;
					Message message = new Message();
					// 播放第一个设备
					message.what = 25;
					message.obj = item;
					mainHandler.sendMessage(message);
				}
				break;
			} while (true);
		} else {
			// On a miss the details are fetched, and name is passed to GaodeTrackCallback for the
			// reply.
			ListManager fetcher = new ListManager(this);
			fetcher.setListListener(new GaodeTrackCallback(this,
					name));
			fetcher.loadDetails(name, seriesUrl);
		}
	}

	/**
	 * Rebuilt by loadVideos and read by playVideo; selectedIndex is the position in this list to
	 * start from, and both are empty or 0 before the first loadVideos.
	 */
	private LinkedList<PlaybackRecord> playlistItems = new LinkedList<PlaybackRecord>();
	private int selectedIndex = 0;
	/**
	 * 建立播放列表项并缓存
	 * 
	 * @param seriesUrl
	 * @param url
	 * @param playListlinkedList
	 */
	void buildVideoItems(String seriesUrl,
			String url, LinkedList<CameraConfig> playListlinkedList) {
		// Each CameraConfig becomes one record: downloaded when resolution is 1, selected when
		// stream type is 1, and hidden when frame rate is 1, otherwise false.
		LinkedList<PlaybackRecord> listPlaylist = new LinkedList<PlaybackRecord>();
		PlaybackRecord playListItem = null;
		for (int i = 0; i < playListlinkedList.size(); i++) {
			CameraConfig cameraConfig = playListlinkedList.get(i);
			playListItem = new PlaybackRecord();
			playListItem.setFavorite(Boolean.valueOf(false));
			playListItem.setVisible(Boolean.valueOf(false));
			playListItem.setEnabled(Boolean.valueOf(true));
			playListItem.setDownloaded(Boolean.valueOf(false));
			if (cameraConfig.getResolution() == 1)
				playListItem.setDownloaded(Boolean.valueOf(true));
			playListItem.setSelected(Boolean.valueOf(false));
			if (cameraConfig.getStreamType() == 1)
				playListItem.setSelected(Boolean.valueOf(true));
			playListItem.setHidden(Boolean.valueOf(false));
			if (cameraConfig.getFrameRate() == 1)
				playListItem.setHidden(Boolean.valueOf(true));
			// The remaining fields are copied one for one, while height and size are fixed at 0.
			playListItem.setViewCount(cameraConfig.getChannel());
			playListItem.setHeight(0);
			playListItem.setSize(0);
			playListItem.setDescription(cameraConfig.getIpAddress());
			playListItem.setName(cameraConfig.getCameraName2());
			playListItem.setUrl(cameraConfig.getCameraId());
			// The parent id set here is overwritten a few lines below with the parent node id
			// from cameraConfig; only that later value remains.
			playListItem.setParentId(seriesUrl);
			playListItem.setPlayUrl(url);
			playListItem.setCount(cameraConfig.getContrast());
			playListItem.setRank(cameraConfig.getBrightness());
			playListItem.setParentId(cameraConfig.getNodeName());
			playListItem.setRating(cameraConfig.getScale());
			playListItem.setScore(cameraConfig.getHue());
			playListItem.setPageSize(cameraConfig.getTimeoutSec());
			playListItem.setSelectedIndex(cameraConfig.getRetryCount());
			listPlaylist.add(playListItem);
		}
		// The list is sorted by ItemSorter and then replaces any earlier list for seriesUrl in the
		// session cache. An empty input stores an empty list, which loadVideos treats as a miss.
		ItemSorter.sortItems(listPlaylist);
		SessionManager.getInstance().getChannelsForCurrentAccount().put(seriesUrl, listPlaylist);
	}

	/**
	 * Cleared in onDestroy; startPlayback plots its own argument rather than this field.
	 */
	LinkedList<DeviceNode> pendingVideos = new LinkedList<DeviceNode>();
	/**
	 * 在地图上标记设备
	 * 
	 * @param pendingVideos
	 */
	void startPlayback(LinkedList<DeviceNode> pendingVideos) {
		// An empty list only shows a warning; otherwise each call starts a new thread that plots
		// the given nodes.
		if (pendingVideos.size() <= 0) {
			showWarning(getString(R.string.tip_no_video_in_category));
		} else {
			// 定位，建立标记
			new Thread(new GaodeMarkerPlotTask(this,
					pendingVideos)).start();
		}
	}

	/**
	 * 获取视频列表
	 * 
	 * @param forceRefresh
	 */
	private void fetchVideoList(boolean forceRefresh) {

		// Each call makes a new ListManager whose replies go to GaodeMapDataCallback, which is
		// also given the fetcher. forceRefresh true reloads the full list, as onResume does; false
		// loads categories for the current account, as initData does.
		ListManager fetcher = new ListManager(this);
		fetcher.setListListener(new GaodeMapDataCallback(this,
				fetcher));
		if (forceRefresh)
			fetcher.loadList();
		else
			fetcher.loadCategories(SessionManager.getInstance()
					.getCurrentAccount());
	}

	/**
	 * 播放第一个视频
	 * 
	 * @param visibleItems
	 */
	void playFirstVideo(LinkedList<CameraConfig> visibleItems) {
		// 找出第一个要播放的设备
		PlaybackRecord selectedItem = null;
		// Only a config with resolution 1 and stream type 0 qualifies, so the built record always
		// ends up downloaded and not selected, and only hidden depends on frame rate. Rating and
		// score are not set here, unlike in buildVideoItems.
		for (Iterator<CameraConfig> it = visibleItems.iterator(); it.hasNext();) {
			CameraConfig visibleItem = it.next();
			if (visibleItem.getResolution() == 1 && visibleItem.getStreamType() == 0) {
				// 转换为列表项
				selectedItem = new PlaybackRecord();
				selectedItem.setFavorite(Boolean.valueOf(false));
				selectedItem.setVisible(Boolean.valueOf(false));
				selectedItem.setEnabled(Boolean.valueOf(true));
				selectedItem.setDownloaded(Boolean.valueOf(false));
				if (visibleItem.getResolution() == 1)
					selectedItem.setDownloaded(Boolean.valueOf(true));
				selectedItem.setSelected(Boolean.valueOf(false));
				if (visibleItem.getStreamType() == 1)
					selectedItem.setSelected(Boolean.valueOf(true));
				selectedItem.setHidden(Boolean.valueOf(false));
				if (visibleItem.getFrameRate() == 1)
					selectedItem.setHidden(Boolean.valueOf(true));
				selectedItem.setViewCount(visibleItem.getChannel());
				selectedItem.setHeight(0);
				selectedItem.setSize(0);
				selectedItem.setDescription(visibleItem.getIpAddress());
				selectedItem.setName(visibleItem.getCameraName2());
				selectedItem.setUrl(visibleItem.getCameraId());
				selectedItem.setCount(visibleItem.getContrast());
				selectedItem.setRank(visibleItem.getBrightness());
				selectedItem.setParentId(visibleItem.getNodeName());
				selectedItem.setPageSize(visibleItem.getTimeoutSec());
				selectedItem.setSelectedIndex(visibleItem.getRetryCount());
				break;
			}
		}
		// The record is played with whatever playlistItems and selectedIndex the last loadVideos
		// left behind.
		if (selectedItem != null)
			playVideo(selectedItem);
		else
			showWarning(getString(R.string.tip_no_playable_video));
	}

	/**
	 * 设置地图事件和定位
	 */
	private void relogin() {
		// This activity itself handles every map callback registered here, including drawing info
		// windows.
		aMap.setOnMarkerDragListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMapLoadedListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMapClickListener(this);
		aMap.getUiSettings().setZoomControlsEnabled(true);
		// The my-location dot uses the location_marker drawable with a black outline of width 5.
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.BLACK);
		myLocationStyle.strokeWidth(5.0f);
		aMap.setMyLocationStyle(myLocationStyle);
		// Enabling my-location leads the map to call activate on this source. activate reuses the
		// manager made here, or creates one if it is missing.
		locationManager = LocationManagerProxy.getInstance(this);
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);
	}

	/**
	 * True between onPause and onResume.
	 */
	boolean paused = false;

	// 播放视频(单列表)
	void playVideo(PlaybackRecord info) {
		// Starts playback of info with the shared playlist and start index.
		VideoPlayActivity.launch(this, info,
				playlistItems, selectedIndex);
	}

	@Override
	public void initLayout() {
		// mapLoaded is reset on every layout. The menu button is hidden but is still given a
		// listener.
		mapLoaded = false;
		setContentView(R.layout.gaode_map_activity);
		findViewById(R.id.title_logo).setVisibility(View.VISIBLE);
		//返回按钮
		findViewById(R.id.home_btn).setOnClickListener(new GaodeMapCloseListener(this));
		findViewById(R.id.menu_btn).setVisibility(View.INVISIBLE);
		findViewById(R.id.menu_btn).setOnClickListener(new GaodePositionListClickListener(this));
		// 信息窗口视图
		infoWindowView = getLayoutInflater().inflate(R.layout.gaode_map_item,
				null);
		// The map is taken from the fragment only once. Listeners and location are set up only if
		// MapUtils reports the map usable; otherwise the map shows with no callbacks.
		if (aMap == null) {
			aMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			if (MapUtils.isMapReady(this, aMap)) {
				relogin();
			}
		}
	}

	/**
	 * 标记动画
	 */
	public void animateMarker(final Marker marker, final double startLng,
			final double startLat) {
		// 获取目标标记位置
		final Handler handler = new Handler();
		// The Handler binds to the calling thread, so this must run on a thread with a Looper,
		// normally the main one. The start time, target position, interpolator and handler are all
		// passed to GaodeMarkerAnimTask.
		final long start = SystemClock.uptimeMillis();
		LatLng target = marker.getPosition();
		// 处理插值
		final AccelerateInterpolator interpolator = new AccelerateInterpolator();
		// 标记动画更新
		handler.post(new GaodeMarkerAnimTask(this, start, interpolator, startLng, target,
				startLat, marker, handler));
	}

	/**
	 * Fills the shared info window view with the marker title and attaches a click listener
	 * holding the snippet split on "&", so "a&b&c" gives three pieces. The marker must have a
	 * snippet, since split is called on it directly.
	 */
	public void renderInfoWindow(Marker marker, View view) {
		TextView titleUi = ((TextView) view
				.findViewById(R.id.map_wind_view_text));
		titleUi.setText(marker.getTitle());
		String str = marker.getSnippet();
		String[] pieces = str.split("&");
		LinearLayout markerClick = ((LinearLayout) view
				.findViewById(R.id.map_wind_view_layout));
		markerClick.setOnClickListener(new GaodeMarkerClickListener(this, pieces, marker));

	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener)
	{ 
		// Updates are requested from the "lbs" provider with a 5000 ms interval and a 10 m
		// distance setting, and arrive in onLocationChanged(AMapLocation).
		locationListener = listener;
		if(locationManager == null)
			locationManager = LocationManagerProxy.getInstance(this);
		locationManager.requestLocationUpdates(
				"lbs", 5000L, 10.0F, this);	

	}

	@Override
	public void deactivate()
	{
		// Clearing the listener stops forwarding first. The manager is then destroyed and nulled
		// so the next activate builds a new one; a second call finds it null and only clears the
		// listener.
		locationListener = null;
		if(locationManager != null){
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	@Override
	protected void initData() {
		// Performs the non-forced load, which fetches categories for the current account.
		fetchVideoList(false);
	}

	/**
	 * 信息窗口
	 */
	@Override
	public View getInfoContents(Marker marker) {

		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// The single inflated view is refilled for each marker and made visible again, since
		// onMapClick hides it.
		renderInfoWindow(marker, infoWindowView);
		infoWindowView.setVisibility(View.VISIBLE);
		return infoWindowView;
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		Log.d("1234", "onCameraChange");
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		Log.d("1234", "onCameraChangeFinish");
	}

	@Override
	protected void onDestroy() {
		pendingVideos.clear();
		super.onDestroy();
	}

	
	@Override
	public void onInfoWindowClick(Marker marker) {
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		boolean result;
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(pKeyCode, pEvent);
		}
		return result;
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes are forwarded only while the map holds an active location listener.
		if (locationListener != null)
		{
			locationListener.onLocationChanged(amapLocation);
		}
	}

	@Override
	public void onMapClick(LatLng latLng) {
		if (infoWindowView != null) {
			infoWindowView.setVisibility(View.INVISIBLE);
			Log.d("1234", "onMapClick");
		}
	}

	@Override
	public void onMapLoaded() {
		// The camera is fitted to a box around three fixed points with 20 pixels of padding, and
		// mapLoaded is set once that move is issued.
		LatLngBounds bounds = new LatLngBounds.Builder()
				.include(new LatLng(43.989225, 88.208633))
				.include(new LatLng(19.064831, 109.740726))
				.include(new LatLng(45.608098, 126.722306)).build();
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
		mapLoaded = true;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returns false on every path, including when the snippet lookup or its unboxing throws,
		// which is caught and printed.
		try {
			if (MapUtils.isMapReady(this, aMap)) {
				if (markerSelectedMap.get(marker.getSnippet()) == true) {

				} else {
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		return false;
	}

	/**
	 * The drag callbacks only log the marker position under the tag "1234".
	 */
	@Override
	public void onMarkerDrag(Marker marker) {
		Log.d("1234", "拖动时当前位置:(lat,lng)\n(" + marker.getPosition().latitude
				+ "," + marker.getPosition().longitude + ")" + marker);
	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		Log.d("1234", "拖动结束位置:(lat,lng)\n(" + marker.getPosition().latitude +
				"," + marker.getPosition().longitude + ")" + marker);
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
		Log.d("1234", "拖动开始位置:(lat,lng)\n(" + marker.getPosition().latitude +
				"," + marker.getPosition().longitude + ")" + marker);
	}

	@Override
	protected void onPause() {
		// Location updates stop here through deactivate, before the base class pauses.
		MobclickAgent.onPause(this);
		this.paused = true;
		deactivate();
		super.onPause();
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	protected void onResume() {
		// A forced list reload happens when alarms are off in the session, or when the stored
		// username equals the session's device id; otherwise the list is left as it is. The map
		// view is then invalidated so it redraws.
		String currentUsername = new PreferenceHelper(this.activity)
				.getString("mem-clear_username");
				if (!SessionManager.getInstance().isAlarmEnabled() ||
						currentUsername.equals(SessionManager.getInstance().getDeviceId())) {
			fetchVideoList(true);
		}
		MobclickAgent.onResume(this);
		this.paused = false;
		findViewById(R.id.map).invalidate();
		super.onResume();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

}
