/*
 * Lists devices found by a BroadcastScanner, using the device list held by the SessionManager
 * singleton as shared storage. onResume calls relogin, which starts a scan only when that list is
 * empty and the network is up. A 1084 result then merges the server's registration and activity
 * flags into the list, drops devices still at status -1, sorts the rest and shows them. A 1085
 * result fills product details into the device at selectedIndex and opens DeviceInfoActivity when
 * a login exists.
 */
package com.welrovo;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.core.SessionManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quatevex.nodelist.DeviceAdapter;
import com.quatevex.register.BroadcastScanner;
import com.quatevex.register.ScanCallback;
import com.quatevex.util.playback.NetworkUtils;
import com.umeng.analytics.MobclickAgent;
import com.utility.DeviceInfo;
import newv.szy.callback.ActivityCommander;
import newv.szy.callback.ResponseListener;

import java.util.LinkedList;
import java.util.Map;

public class SearchActivity extends com.ui.base.BaseActivity implements
		ResponseListener {

	private int pageSize = 10;
	private Button rightTitleButton;
	private Button loginButton;
	private Button retryButton;
	private Button tabOneButton;
	private Button tabTwoButton;
	LinearLayout noNetworkLayout;
	LinearLayout loadingLayout;
	LinearLayout resultLayout;
	/**
	 * Package-private state, so the listener classes of this package that are built with this
	 * activity can reach it.
	 */
	boolean destroyed = false;
	boolean loading = false;
	private LinearLayout emptyLayout;
	private Button searchButton;
	private TextView countText;
	PullToRefreshListView deviceListView;
	DeviceAdapter deviceAdapter;
	/**
	 * Position of the device whose details were requested; it is -1 until set, and the 1085 branch
	 * needs it to be a valid index.
	 */
	int selectedIndex = -1;
	ActivityCommander presenter;
	BroadcastScanner deviceLoader;
	/**
	 * The same object as SessionManager's device list, so clearing or filling it changes the
	 * shared list.
	 */
	LinkedList<DeviceInfo> deviceList;

	TextView statusText;
	private boolean showLoginButton = true;
	/**
	 * While true, a 1084 result shows no refresh toast; relogin sets it before each scan.
	 */
	boolean firstLoad = true;
	private ScanCallback loaderListener = new SearchResultListener(this);

	/**
	 * Returns a new list in three groups, each keeping input order: active devices with register
	 * status 0, other active devices, then inactive ones. Example: [A inactive, B active status 1,
	 * C active status 0] becomes [C, B, A]. On any exception the input list itself is returned.
	 */
	LinkedList<DeviceInfo> sortDevices(LinkedList<DeviceInfo> devList) {
		try {
			LinkedList<DeviceInfo> newList;
			LinkedList<DeviceInfo> active = new LinkedList<DeviceInfo>();
			LinkedList<DeviceInfo> new_dev = new LinkedList<DeviceInfo>();
			LinkedList<DeviceInfo> inactive = new LinkedList<DeviceInfo>();

			for (DeviceInfo device : devList) {
				if (device.isActive()) {
					if (device.getRegisterStatus() == 0) {
						new_dev.add(device);
					} else {
						active.add(device);
					}
				} else {
					inactive.add(device);
				}
			}
			// add new device
			newList = new LinkedList<DeviceInfo>();
			newList.addAll(new_dev);

			// add old device
			newList.addAll(active);

			// add inactive
			newList.addAll(inactive);
			return newList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return devList;
	}

	/**
	 * Called on every onResume. A non-empty list is only redrawn. An empty one starts a scan and
	 * shows the loading view when connected, or shows the no-network view otherwise.
	 */
	private void relogin() {
		if (deviceList != null && deviceList.size() > 0) {
			if (deviceAdapter != null) {
				deviceAdapter.notifyDataSetChanged();
			}
		} else {
			Log.d("search", "11111111111");
			if (NetworkUtils.isConnected(this)) {
				this.loading = false;
				noNetworkLayout.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.VISIBLE);
				// Marks this scan as the first load so that its result shows no refresh toast.
				firstLoad = true;
				deviceLoader.start();
			} else {
				noNetworkLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
			}
		}

	}

	private void bindListeners() {
		rightTitleButton.setOnClickListener(new SearchBackClickListener(this));
		loginButton.setOnClickListener(new SearchScanClickListener(this));
		retryButton.setOnClickListener(new SearchWifiSettingsListener(this));
		tabOneButton.setOnClickListener(new SearchCaptureStartListener(this));
		tabTwoButton.setOnClickListener(new SearchCaptureRestartListener(this));
		deviceListView.setOnItemClickListener(new SearchItemClickListener(this));
		searchButton.setOnClickListener(new SearchSkipListener(this));
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_search);
		rightTitleButton = (Button) findViewById(R.id.btn_title_right);
		rightTitleButton.setText(R.string.back);
		rightTitleButton.setVisibility(View.VISIBLE);
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(R.string.search);
		loginButton = (Button) findViewById(R.id.btn_title_login);
		loginButton.setVisibility(View.VISIBLE);
		noNetworkLayout = (LinearLayout) findViewById(R.id.ll_error);
		retryButton = (Button) findViewById(R.id.btn_setting);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
		tabOneButton = (Button) findViewById(R.id.btn_start);
		tabTwoButton = (Button) findViewById(R.id.btn_rescan);
		resultLayout = (LinearLayout) findViewById(R.id.ll_result);
		deviceListView = (PullToRefreshListView) findViewById(R.id.lv_result);
		statusText = (TextView) findViewById(R.id.tv_status);
		statusText.setText(R.string.please_input_search_keyword);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		countText = (TextView) findViewById(R.id.tv_count);
		searchButton = (Button) findViewById(R.id.btn_search);
		this.bindListeners();

		this.presenter = new ActivityCommander(this);
		this.presenter.setActivity(this);
		this.presenter.setListener(this);

		// Taken from SessionManager rather than copied; onResult edits it in place.
		deviceList = SessionManager.getInstance().getDeviceList();
		// Scan results are delivered to SearchResultListener, which was built with this activity.
		deviceLoader = new BroadcastScanner(loaderListener);
		deviceListView
				.setOnRefreshListener(new SearchPullRefreshListener(this));

	}

	@Override
	protected void initData() {
	}

	@Override
	public void onResult(int what, int code, Object data) {

		switch (what) {

		// Status reply. The three map values are "&"-separated lists aligned by index: devidlist
		// "A&B", isregisteredlist "1&0" and activelist "1&0" make A status 1 and active, and B
		// status 0 and inactive. Each device match sits in its own try, so a short list or a
		// non-number only skips that entry.
		case 1084:{
			Log.d("1234", "数据返回"+data);
			if (data != null) {
				try {

					Map<String, String> map = (Map<String, String>) data;
					if (code == 10000) {

						String devidlist = map.get("devidlist");
						String isregisteredlist = map
								.get("isregisteredlist");
						String activelist = map.get("activelist");
						String devids[] = devidlist.split("&");
						String register_arra[] = isregisteredlist.split("&");
						String active_arra[] = activelist.split("&");

						for (int i = 0; i < devids.length; i++) {

							for (DeviceInfo deviceInfo : deviceList) {
								try {
									if (devids[i].equals(deviceInfo.getDevId())) {
										deviceInfo
												.setRegisterStatus(Integer
														.parseInt(register_arra[i]));
										deviceInfo
												.setActive(active_arra[i]
														.equals("1") ? true
														: false);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Scanning stops on any reply, successful or not.
			if (deviceLoader != null)
				deviceLoader.stop();
			// Each pass removes the first device still at -1; len passes are enough, since at most
			// len devices can be removed.
			int len = deviceList.size();
			for (int i = 0; i < len; i++)// remove devices whose register status is still -1
			{
				for (int j = 0; j < deviceList.size(); j++) {
					if (deviceList.get(j).getRegisterStatus() == -1) {
						deviceList.remove(j);
						break;
					}
				}
			}
			deviceListView.onRefreshComplete();

			// The sorted copy is written back into the shared list object, so the adapter and
			// SessionManager keep pointing at the same list.
			LinkedList<DeviceInfo> sortedList = sortDevices(deviceList);
			deviceList.clear();
			deviceList.addAll(sortedList);

			// The adapter is created once; later replies hand it the list and refresh it.
			if (deviceAdapter == null) {
				deviceAdapter = new DeviceAdapter(this, deviceList);

				deviceListView.setAdapter(deviceAdapter);

			} else {
				deviceAdapter.setItems(deviceList);
				deviceAdapter.notifyDataSetChanged();
			}

			noNetworkLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);

			if (!firstLoad) {
				showSuccess(this.getString(R.string.refresh_completed));
			}
			break;
		}

		// Detail reply: copies the product fields onto the selected device. Without a login
		// listener in SessionManager, it asks the user to log in and stops. Otherwise it opens
		// DeviceInfoActivity with that device as the "devinfo" extra. Any exception, such as
		// selectedIndex still being -1, is printed and ignored.
		case 1085: {
			dismissProgress();
			try {
				if (data != null) {
					Map<String, String> map = (Map<String, String>) data;
					if (code == 10000) {

						deviceList.get(selectedIndex).setProductDescription(
								map.get("productdescription"));
						deviceList.get(selectedIndex).setProductNumber(
								map.get("productnumber"));
						deviceList.get(selectedIndex).setProductTypeName(
								map.get("producttypename"));
						deviceList.get(selectedIndex).setSupplier(
								map.get("supplier"));
						deviceList.get(selectedIndex).setProductTypeId(
								map.get("producttypeid"));

						deviceList.get(selectedIndex).setUsername(
								map.get("username"));
						deviceList.get(selectedIndex).setCameraNameList(
								map.get("cameranamelist"));
						deviceList.get(selectedIndex).setNodeName(
								map.get("nodename"));
						if (SessionManager.getInstance().getListener() == null) {
							showShortToast(this
									.getString(R.string.please_login));
							return;
						}
						Intent intent = new Intent(SearchActivity.this,
								DeviceInfoActivity.class);
						intent.putExtra("devinfo", deviceList.get(selectedIndex));
						startActivity(intent);
					} else {
						showWarning(map.get("errornodescribe"));
					}
				} else {
					showToastFromResource(code);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
		}
	}

	/**
	 * Base class hook; here it closes this screen.
	 */
	@Override
	public void onAfterInit() {
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Empties the shared list so that the next relogin finds it empty and scans again.
		SessionManager.getInstance().getDeviceList().clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);

		this.relogin();

		// INVISIBLE hides the button but keeps its space in the title bar.
		if (showLoginButton) {
			if (SessionManager.getInstance().getListener() == null) {
				loginButton.setVisibility(View.INVISIBLE);
			} else {
				loginButton.setVisibility(View.VISIBLE);
				loginButton.setText(R.string.login);
			}
		} else {
			loginButton.setVisibility(View.INVISIBLE);
		}
	}
}
