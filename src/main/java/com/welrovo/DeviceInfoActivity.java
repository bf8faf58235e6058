/*
 * Shows a scanned device's details from the DeviceInfo passed in the launch intent, and lets the
 * user log in, type a barcode and pick channels for it. initLayout drives setup in a fixed order:
 * it finds every view, fills the shared channel list, attaches listeners and lays out the screen
 * for the device's kind and type. Only after that does it create the login and detail-query
 * helpers that submitLogin calls, whose answers return through the listeners it sets on them. The
 * three check methods read the same channel list that is handed to both list adapters. The back
 * key can lead to the barcode input screen when the page was opened from login.
 */
package com.welrovo;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.core.SessionManager;
import com.quatevex.command.model.ClientSettings;
import com.quatevex.nodelist.ItemClickListener;
import com.quatevex.nodelist.NodeAdapter;
import com.quatevex.nodelist.NodeData;
import com.quatevex.nodelist.SimpleNodeAdapter;
import com.quatevex.register.SzyBarcodeInputActivity;
import com.quatevex.remote.DetailDispatcher;
import com.quatevex.remote.LoginManager;
import com.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.utility.DeviceInfo;

import java.util.ArrayList;

import newv.szy.util.StringUtils;
import newv.szy.widget.LinearLayout4ListView;
import newv.szy.widget.MarqueeText;

/**
 * 设备信息扫码界面
 */
public class DeviceInfoActivity extends BaseActivity {

	/**
	 * Shown, together with deviceNameText, deviceCodeText and channelListView, only when the
	 * device kind is not "1" and its type is 1.
	 */
	LinearLayout deviceInfoLayout;
	private TextView deviceNameText;
	private TextView deviceCodeText;
	private LinearLayout4ListView channelListView;
	private SimpleNodeAdapter channelListAdapter;

	/**
	 * Shown by showChannelSelect in place of the barcode input layout, with the device barcode as
	 * label and the typed value beside it.
	 */
	LinearLayout barcodeLayout;
	private TextView barcodeLabelText;
	private TextView barcodeValueText;
	
	LinearLayout4ListView selectListView;
	ImageView scanButtonIcon;
	NodeAdapter channelSelectAdapter;
	private Button confirmButton;
	/**
	 * Read from the "devinfo" intent extra in initLayout. refreshDeviceInfo and submitLogin
	 * dereference it without a null check, so the launching intent must carry it.
	 */
	DeviceInfo deviceInfo;
	ClientSettings videoSourceInfo;
	// 登录
	private LoginManager barcodeVerifier;
	DetailDispatcher detailDispatcher;
	String username;
	String password;
	private Button submitButton;
	private MarqueeText titleMarquee;
	private MarqueeText deviceNameMarquee;
	private MarqueeText deviceCodeMarquee;
	private MarqueeText deviceStatusMarquee;
	LinearLayout channelContainer;
	RelativeLayout channelInfoLayout;
	private TextView channelTitleText;
	// 登录界面
	EditText usernameInput;
	EditText passwordInput;
	private Button loginButton;	
	LinearLayout cardLayoutA;
	LinearLayout cardLayoutB;
	RelativeLayout cardLayoutC;
	TextView titleText;
	TextView valueTextA;
	TextView valueTextB;
	TextView valueTextC;
	TextView valueTextD;
	Button enableButton;
	private Button skipButton;
	private LinearLayout barcodeInputLayout;
	private TextView barcodeInputHint;
	private EditText barcodeInput;
	private Button barcodeConfirmButton;
	
	boolean channelsLoaded = false;
	/**
	 * Filled by initChannelItems before any adapter is built. The check methods scan it in order
	 * and stop at the first item that decides the answer.
	 */
	ArrayList<NodeData> channelItems = new ArrayList<NodeData>();
	
	/**
	 * Set from the "loginsys" extra, false when absent; only onKeyDown reads it.
	 */
	boolean fromLogin = false;
	/**
	 * Handed to the NodeAdapter that showChannelSelect builds.
	 */
	private ItemClickListener channelCallback = new DeviceSelectListener(
			this);

	/**
	 * 注册按钮事件
	 */
	private void relogin() {
		// Every view used here is dereferenced, so initLayout must have found them all first. The
		// two text watchers go on the username and password inputs respectively.
		submitButton.setOnClickListener(new BarcodeInputClickListener(this));
		usernameInput.addTextChangedListener(new DeviceInfoInputWatcher(this));
		passwordInput
				.addTextChangedListener(new DeviceInfoSecondInputWatcher(this));

		loginButton.setOnClickListener(new DeviceInfoSubmitListener(this));
		barcodeConfirmButton
				.setOnClickListener(new DeviceInfoRefreshListener(this));
		scanButtonIcon
				.setOnClickListener(new DeviceInfoSelectAllListener(this));
		confirmButton.setOnClickListener(new BindCheckClickListener(this));

		// 可用按钮和跳过按钮
		enableButton.setOnClickListener(new ScanClickListener(this));
		skipButton.setOnClickListener(new AddDeviceClickListener(this));
	}

	/**
	 * 刷新设备信息
	 */
	private void refreshDeviceInfo() {
		// The header fields are filled on every path; the numeric status is turned into text with
		// String.valueOf.
		titleMarquee.setText(deviceInfo.getTitle());
		deviceNameMarquee.setText(deviceInfo.getDeviceName());
		deviceCodeMarquee.setText(deviceInfo.getDeviceCode());
		deviceStatusMarquee.setText(String.valueOf(deviceInfo.getStatus()));
				
		// Kind and type choose one of four layouts. Kind "1" with type 1 shows the bind card with
		// owner, barcode, bind info and extra info. Kind "1" with any other type shows the channel
		// container. Any other kind with type 1 shows the device block and channel list, and any
		// other kind with another type shows barcode input. Writing "1".equals(...) sends a null
		// kind down the non-"1" path.
		if("1".equals(deviceInfo.getKind())){
			if(deviceInfo.getDeviceType()==1){
				cardLayoutA.setVisibility(View.VISIBLE);
				cardLayoutB.setVisibility(View.GONE);
				channelInfoLayout.setVisibility(View.GONE);
				cardLayoutC.setVisibility(View.VISIBLE);
				valueTextA.setText(deviceInfo.getOwner());
				valueTextB.setText(deviceInfo.getBarcode());
				valueTextC.setText(deviceInfo.getBindInfo());
				// Every "&" is removed from the extra info, so "a&b" is shown as "ab".
				valueTextD.setText(deviceInfo.getExtraInfo().replace("&", ""));
			}else{
				// In both non-type-1 branches the title bar text set in initLayout is replaced by
				// the channel title.
				channelInfoLayout.setVisibility(View.VISIBLE);
				cardLayoutC.setVisibility(View.GONE);
				((TextView) findViewById(R.id.title_text)).setText(R.string.container_channel);
				channelContainer.setVisibility(View.VISIBLE);
				channelTitleText.setText(deviceInfo.getBarcode());
			}
		}else{
			if(deviceInfo.getDeviceType()==1){
				cardLayoutA.setVisibility(View.VISIBLE);
				channelInfoLayout.setVisibility(View.GONE);
				deviceInfoLayout.setVisibility(View.VISIBLE);
				deviceNameText.setText(deviceInfo.getBarcode());
				deviceCodeText.setText(deviceInfo.getModel());
				// A new SimpleNodeAdapter over the shared channel list is set each time this
				// branch runs, which is why initChannelItems must run before this method.
				channelListAdapter = new SimpleNodeAdapter(this, channelItems);
				channelListView.setAdapter(channelListAdapter);
			}else{
				channelInfoLayout.setVisibility(View.VISIBLE);
				cardLayoutC.setVisibility(View.GONE);
				((TextView) findViewById(R.id.title_text)).setText(R.string.container_channel);
				// The hint shows the device barcode; the value the user types is read later by
				// showChannelSelect.
				barcodeInputLayout.setVisibility(View.VISIBLE);
				barcodeInputHint.setText(deviceInfo.getBarcode());
			}
		}
	}

	/**
	 * Reads both inputs. When both are non-blank and the session has a listener, it shows a
	 * progress tip and then either queries device details at once, if already logged in, or logs
	 * in first. Replies come back through the callbacks attached at the end of initLayout. With no
	 * session listener nothing happens and no progress tip is shown.
	 */
	final void submitLogin() {
		username = usernameInput.getEditableText().toString();
		password = passwordInput.getEditableText().toString();
		if (StringUtils.isNotBlank(username) && StringUtils.isNotBlank(password)) {
			if (SessionManager.getInstance().getListener() != null) {
				// 显示提示框
				showProgress(getString(R.string.tip_querying_device_details));
				if (SessionManager.getInstance().getListener().isLoggedIn()) {
					detailDispatcher.queryDetail(deviceInfo.getBarcode(), username, password);
				} else {
					// Before logging in, the listener's company id and IP address are stored in
					// the session, and the same two values are then passed to login.
					SessionManager.getInstance().setServerUrl(SessionManager.getInstance().getListener().getCompanyId());
					SessionManager.getInstance().setIpAddress(SessionManager.getInstance().getListener().getIpAddress());
					//使用公司id和ip地址
					barcodeVerifier.login(SessionManager.getInstance().getListener().getCompanyId(), SessionManager.getInstance().getListener().getIpAddress());
				}
			}
		} else if (!StringUtils.isNotBlank(username)) {
			// Reached when at least one input is blank. A blank username gets this tip even if the
			// password is also blank; otherwise the password is the blank one and the other tip is
			// shown.
			showWarning(getString(R.string.tip_input_username));
		} else {
			showWarning(getString(R.string.tip_register_ally));
		}
	}

	
	/**
	 * Switches from barcode input to the channel list only when the typed barcode is non-blank; a
	 * blank value just shows a short toast and leaves the layout unchanged. A new NodeAdapter over
	 * the shared list is built on each successful call.
	 */
	final void showChannelSelect() {
		String value = barcodeInput.getEditableText().toString();
		if (StringUtils.isNotBlank(value)) {
			barcodeInputLayout.setVisibility(View.GONE);
			barcodeLayout.setVisibility(View.VISIBLE);
			// 刷新通道列表
			barcodeLabelText.setText(deviceInfo.getBarcode());
			barcodeValueText.setText(value);
			channelSelectAdapter = new NodeAdapter(this, channelItems,
					channelCallback);
			selectListView.setAdapter(channelSelectAdapter);
		} else {
			Toast.makeText(this, getString(R.string.tip_input_username), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Returns true when at least one channel item is enabled, and false for an empty list. With
	 * the default items it returns true at the first item.
	 */
	final boolean hasSelectedChannel() {
		boolean hasEnabledChannelsInList = false;
		for (int i = 0; i < channelItems.size(); i++) {
			NodeData selNode = channelItems.get(i);
			if (selNode.isEnabled()) {
				hasEnabledChannelsInList = true;
				break;
			}
		}
		return hasEnabledChannelsInList;
	}

	/**
	 * Returns true only when every channel item is enabled, and true for an empty list. With the
	 * default three items it returns false at the second item.
	 */
	final boolean allChannelsSelected() {
		boolean hasEnabledChannelsInList = true;
		for (int i = 0; i < channelItems.size(); i++) {
			NodeData selNode = channelItems.get(i);
			if (!selNode.isEnabled()) {
				hasEnabledChannelsInList=false;
				break;
			}
		}
		return hasEnabledChannelsInList;
	}
	
	/**
	 * Returns false when an enabled item has a blank name. Disabled items are not checked, so a
	 * disabled item with an empty name still passes. The default items all have names, so the
	 * result is true.
	 */
	final boolean allChannelsValid() {
		boolean validChannels = true;
		for (int i = 0; i < channelItems.size(); i++) {
			NodeData selNode = channelItems.get(i);
			String channelName = channelItems.get(i).getName();
			if (selNode.isEnabled() && !StringUtils.isNotBlank(channelName)) {
				validChannels = false;
				break;
			}
		}
		return validChannels;
	}

	/**
	 * Appends three named items with only the first enabled. It adds without clearing, so it is
	 * called once from initLayout, before any adapter or check reads the list.
	 */
	private void initChannelItems() {
		NodeData n1 = new NodeData();
		n1.setName("通道001");
		n1.setEnabled(true);
		NodeData n2 = new NodeData();
		n2.setName("通道002");
		NodeData n3 = new NodeData();
		n3.setName("通道003");
		channelItems.add(n1);
		channelItems.add(n2);
		channelItems.add(n3);
	}
	
	/**
	 * Views are found first, then the channel list is filled, listeners attached and the layout
	 * chosen from deviceInfo. The login and detail helpers are created last, before the user can
	 * click anything that calls submitLogin.
	 */
	@Override
	protected void initLayout() {
		setContentView(R.layout.device_info);
		// 配置标题栏
		submitButton = (Button) findViewById(R.id.home_btn);
		submitButton.setText(R.string.add_device);
		submitButton.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title_text)).setText(R.string.title_layout_device_info);
		titleMarquee = (MarqueeText) findViewById(R.id.scan_card_title);
		deviceNameMarquee = (MarqueeText) findViewById(R.id.scan_card_dev_name);
		deviceCodeMarquee = (MarqueeText) findViewById(R.id.scan_card_dev_code);
		deviceStatusMarquee = (MarqueeText) findViewById(R.id.scan_card_dev_status);
		channelContainer = (LinearLayout) findViewById(R.id.container_channel);
		channelInfoLayout = (RelativeLayout) findViewById(R.id.devinfo_layout);
		channelTitleText = (TextView) findViewById(R.id.scan_channel_title);
		
		usernameInput = (EditText) findViewById(R.id.login_user);
		passwordInput = (EditText) findViewById(R.id.login_password);
		loginButton = (Button) findViewById(R.id.rebtn_ok);
		
		cardLayoutA = (LinearLayout) findViewById(R.id.scan_card_layout);
		cardLayoutB = (LinearLayout) findViewById(R.id.card_layout);
		cardLayoutC = (RelativeLayout) findViewById(R.id.bind_card_layout);
		titleText = (TextView) findViewById(R.id.scan_card_layout_title);
		
		valueTextA = (TextView) findViewById(R.id.text_value_a);
		valueTextB = (TextView) findViewById(R.id.text_value_b);
		valueTextC = (TextView) findViewById(R.id.text_value_c);
		valueTextD = (TextView) findViewById(R.id.text_value_d);
		
		enableButton = (Button) findViewById(R.id.enable_button);
		skipButton = (Button) findViewById(R.id.skip_button);
		// The enable button is usable only if the session reports an active device when the layout
		// is built; nothing in this class re-evaluates it later.
		enableButton.setEnabled(SessionManager.getInstance().hasActiveDevice());
		barcodeInputLayout = (LinearLayout)findViewById(R.id.input_barcode_layout);
		barcodeInputHint = (TextView)findViewById(R.id.scan_videosource_tip);
		barcodeInput = (EditText)findViewById(R.id.input_barcode_text);
		barcodeConfirmButton = (Button)findViewById(R.id.confirm_barcode_button);
		deviceInfoLayout = (LinearLayout)findViewById(R.id.device_info_layout);
		deviceNameText = (TextView)findViewById(R.id.device_name);
		deviceCodeText = (TextView)findViewById(R.id.device_code);
		channelListView = (LinearLayout4ListView) findViewById(R.id.channel_list);
		barcodeLayout = (LinearLayout)findViewById(R.id.devicecode_layout);
		barcodeLabelText = (TextView)findViewById(R.id.scan_info_devicecode_label);
		barcodeValueText = (TextView)findViewById(R.id.scan_info_devicecode_value);
		scanButtonIcon=(ImageView)findViewById(R.id.scan);
		selectListView=(LinearLayout4ListView)findViewById(R.id.channel_listview);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		// Both values come from the launching intent, and fromLogin defaults to false.
		deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("devinfo");
		fromLogin = getIntent().getBooleanExtra("loginsys", false);
		// 初始化通道项
		initChannelItems();
		// 注册控件事件
		relogin();
		// Runs after initChannelItems because one branch builds an adapter over the channel list.
		refreshDeviceInfo();
		// 登录和详情查询处理器
		barcodeVerifier = new LoginManager(this);
		// Login results and detail query results arrive through these two listeners, each of which
		// is given this activity.
		barcodeVerifier.setListener(new BindCallback(this));
		detailDispatcher = new DetailDispatcher(this);
		detailDispatcher.setListener(new DeviceInfoCallback(this));
	}

	/**
	 * Nothing to load here; all setup happens in initLayout.
	 */
	@Override
	protected void initData() {

	}
	
	/**
	 * Back always finishes this screen and consumes the key. When opened from login, it first
	 * starts the barcode input screen with the device barcode. Other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		boolean result;
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			if(fromLogin){
				//如果从登录界面跳转过来，返回跳转到条码输入界面
	        	Intent intent = new Intent();
	        	intent.putExtra("barcode", deviceInfo.getBarcode());
				intent.setClass(this, SzyBarcodeInputActivity.class);
				startActivity(intent);
			}
			finish();
			result = true;
		} else {
			result = super.onKeyDown(pKeyCode, pEvent);
		}
		return result;
	}
	
	/**
	 * The Umeng analytics pause here pairs with its resume call in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
