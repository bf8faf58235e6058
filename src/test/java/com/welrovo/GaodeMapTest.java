package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.app.core.SessionManager;
import com.eldaro.list.PlaybackList;
import com.eldaro.list.PlaybackRecord;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.AppTest;

/** The map screens: devices on the map (GaodeMapActivity2), setting a location, the company address. */
public class GaodeMapTest extends AppTest {

	private final Locale locale = Locale.getDefault();

	@Before
	public void chinese() {
		Locale.setDefault(Locale.CHINA);
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/**
	 * As 13800138000 (function 110): the tree tab's title button opens the map, which plots the nodes of the
	 * tree it cached; or, with {@code relogin}, the map is opened alone and logs in again to load both.
	 */
	private GaodeMapActivity2 openMap(boolean relogin) {
		Intent intent = new Intent(app, GaodeMapActivity2.class);
		if (relogin) {
			prefs().edit().putString("mem-clear_username", "13800138000").putString("mem-clear_password", "abc12345")
					.commit();
			SessionManager.getInstance().setAlarmEnabled(true);
		} else {
			MyActivity tree = DeviceTreeTest.openTree(prefs(), "13800138000", "abc12345");
			assertEquals(View.VISIBLE, tree.getRightButton().getVisibility());
			click(tree.getRightButton());
			intent = nextStarted();
		}
		GaodeMapActivity2 map = start(GaodeMapActivity2.class, intent).get();
		waitFor("three markers in place", () -> positions(map.aMap).equals(Arrays.asList(
				"北京总部 100&1 39.908823,116.39747", "上海分部 200&1 31.230416,121.473701", "广州门店 300&0 23.12911,113.264385")));
		return map;
	}

	private static List<String> positions(AMap map) {
		List<String> all = new ArrayList<>();
		for (Marker m : map.getMapScreenMarkers()) {
			all.add(m.getTitle() + " " + m.getSnippet() + " " + m.getPosition().latitude + "," + m.getPosition().longitude);
		}
		return all;
	}

	private static Marker marker(AMap map, String snippet) {
		for (Marker m : map.getMapScreenMarkers()) {
			if (snippet.equals(m.getSnippet())) {
				return m;
			}
		}
		throw new AssertionError("no marker " + snippet);
	}

	/** Taps the marker's info window, as the map shows it from the activity's adapter. */
	private static void tapInfoWindow(GaodeMapActivity2 map, String snippet) {
		click(map.getInfoWindow(marker(map.aMap, snippet)).findViewById(R.id.map_wind_view_layout));
	}

	private static AMap mapOf(FragmentActivity activity) {
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	@Test
	public void mapShowsNodesAndMyLocationPlaysANodeAndListsThem() throws Exception {
		GaodeMapActivity2 map = openMap(false);
		assertTrue(server.received.contains("1011"));

		LocationManagerProxy.setTestLocation(24.49, 118.18);
		Field myLocation = AMap.class.getDeclaredField("myLocation");
		myLocation.setAccessible(true);
		Location here = (Location) myLocation.get(map.aMap);
		assertEquals(24.49, here.getLatitude(), 0);
		assertEquals(118.18, here.getLongitude(), 0);

		server.renewService("c2001");
		tapInfoWindow(map, "200&1");
		Intent play = nextStarted();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("c2001", ((PlaybackRecord) play.getSerializableExtra("node")).getName());
		List<PlaybackRecord> list = ((PlaybackList) play.getSerializableExtra("nodelist")).getItems();
		assertEquals(Arrays.asList("200", "c2001"), Arrays.asList(list.get(0).getName(), list.get(1).getName()));
		assertEquals(1, play.getIntExtra("position", -1));

		click(map.findViewById(R.id.menu_btn));
		PositionListActivity positions = start(PositionListActivity.class, nextStarted()).get();
		ListView rows = positions.findViewById(R.id.position_listview);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			names.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.node_title)).getText()
					.toString());
		}
		assertEquals(Arrays.asList("北京总部", "上海分部", "广州门店"), names);
	}

	@Test
	public void afterAReloginOfflineNodesAndExpiredCamerasPlayNothing() {
		GaodeMapActivity2 map = openMap(true);
		assertTrue(server.received.containsAll(Arrays.asList("1001", "1002", "1011")));
		tapInfoWindow(map, "300&0");
		assertEquals(map.getString(R.string.warn_device_offline), toastText());
		tapInfoWindow(map, "200&1");
		waitFor("the no-camera warning", () -> map.getString(R.string.warn_nodata).equals(toastText()));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aRefusedReloginShowsTheLoginsError() {
		server.data.get("account", "13800138000").put("password", "changed1");
		prefs().edit().putString("mem-clear_username", "13800138000").putString("mem-clear_password", "abc12345")
				.commit();
		SessionManager.getInstance().setAlarmEnabled(true);
		GaodeMapActivity2 map = start(GaodeMapActivity2.class, new Intent(app, GaodeMapActivity2.class)).get();
		waitFor("the wrong password's message", () -> app.getString(R.string.login_error_password).equals(toastText()));
		assertTrue(positions(map.aMap).isEmpty());
	}

	/** Nothing in the code starts this screen or saves its point: it is opened directly. */
	@Test
	public void setNodeLocationDropsAMarkerUnderTheCentreAfterEachMove() {
		SessionManager.getInstance().setAlarmEnabled(false);
		AMap map = mapOf(start(SetNodeLocationActivity.class).get());
		LatLng home = SetNodeLocationActivity.defaultLocation;
		LatLng near = new LatLng(home.latitude + 0.001, home.longitude + 0.001);
		for (LatLng target : new LatLng[] { home, near }) {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16));
			waitFor("the default marker and one dropped at " + target, () -> {
				List<Marker> markers = map.getMapScreenMarkers();
				return markers.size() == 2 && markers.get(0).getPosition().equals(home)
						&& Math.abs(markers.get(1).getPosition().latitude - target.latitude) < 1e-4
						&& Math.abs(markers.get(1).getPosition().longitude - target.longitude) < 1e-4;
			});
		}
	}

	@Test
	public void aboutsAddressShowsTheCompanyOnTheMap() {
		SessionManager.getInstance().setAlarmEnabled(false);
		click(start(AboutActivity.class).get().findViewById(R.id.text_address));
		AMap map = mapOf(start(ComAddressActivity.class, nextStarted()).get());
		waitFor("the address marker", () -> map.getMapScreenMarkers().size() == 1
				&& map.getMapScreenMarkers().get(0).getPosition().equals(ComAddressActivity.defaultLocation));
	}
}
