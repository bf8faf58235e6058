/*
 * Wi-Fi setup screen that hands a camera the network it should join. initLayout starts a
 * BroadcastScanner whose results go through SearchListener to DevicesFoundTask. That task points
 * the WifiApController at the first device and requests its Wi-Fi list. IpcEventHandler sends list
 * and connect replies to WifiListLoadedTask and ConnectResultTask. The package-private fields are
 * the state these helper classes read and write directly.
 */
package com.zentalix.camera;

import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevex.register.BroadcastScanner;
import com.quatevex.register.ScanCallback;
import com.ui.base.BaseActivity;
import com.utility.DeviceInfo2;
import com.utility.WifiInfo;

import java.util.ArrayList;

import newv.szy.callback.ResponseListener;
import newv.szy.callback.WifiApController;

public class SetCameraActivity extends BaseActivity 
{
	ListView listView;
	TextView deviceNameText;
	WifiListAdapter adapter;
	/**
	 * Filled by WifiListLoadedTask and onActivityResult. The adapter is given this same list, so
	 * changes appear after notifyDataSetChanged.
	 */
	ArrayList<WifiInfo> wifiList = new ArrayList<WifiInfo>();
	boolean passwordVisible = false;

	ImageButton passwordToggle;
	
	EditText passwordInput;
	Button connectButton;

	private Button refreshButton;
	private TextView statusText;
	
	/**
	 * Index into wifiList of the chosen network; -1 means none is chosen. WifiItemClickListener
	 * and onActivityResult set it.
	 */
	int selectedIndex = -1;
	
	/**
	 * The progress dialog; null after dismissProgressDialog.
	 */
	private Dialog dialog;
	Dialog successDialog;
	
	/**
	 * Set by ConnectClickListener and used to fill the placeholders of the success message.
	 */
	String ssid;
	String password;
	
	private TextView headerTitle;
	BroadcastScanner searcher;
	/**
	 * Created on demand by DevicesFoundTask; null until a device has been found.
	 */
	WifiApController ipcClient;
	
	DeviceInfo2 currentDevice;

	
	void setStatusText(int resId)
	{
		// statusText is null until relogin has inflated a progress view, so earlier calls are
		// ignored.
		if (null == statusText) return;
		statusText.setText(resId);
	}
	
	/**
	 * Overwrites dialog without closing any earlier one, so dismissProgressDialog can only close
	 * the most recent one.
	 */
	final void relogin()
	{
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
		statusText = (TextView) view.findViewById(R.id.txt_status);
		
		Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		
		dialog = new Dialog(this, R.style.MyDialog);
	    dialog.setContentView(view);
	    
	    dialog.getWindow().setLayout((int) (d.getWidth() * 0.86), LayoutParams.WRAP_CONTENT); // 设置宽度
	    
	    dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
	    dialog.show();
	}
	
	/**
	 * Clearing the field makes a second call, for example from both result tasks, do nothing.
	 */
	final void dismissProgressDialog()
	{
		if (null != dialog)
		{
			dialog.dismiss();
			dialog = null;
		}
	}

	final void showSuccessDialog()
	{
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_connect_cancel, null);
		TextView txt = (TextView) view.findViewById(R.id.txt_dialog_title);
		txt.setText(R.string.connect_success);
		
		txt = (TextView) view.findViewById(R.id.txt_message);
		String message = getString(R.string.connect_success_message);
		// The template's literal "ssid" and "pwd" are swapped, e.g. SSID "Home" with password
		// "1234" gives "... Home ... 1234". String.replace throws on null, so both fields must be
		// set first.
		message = message.replace("ssid", ssid).replace("pwd", password);
		txt.setText(message);
		
		Button btn1 = (Button) view.findViewById(R.id.btn_cancel);
		btn1.setOnClickListener(new SearchClickListener(this));
		
		Button btn2 = (Button) view.findViewById(R.id.btn_stop);
		btn2.setOnClickListener(new OpenWifiSettingsFromSetupListener(this));

		Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		
		successDialog = new Dialog(this, R.style.MyDialog);
		successDialog.setContentView(view);
		// Not cancelable, so the dialog only closes through SearchClickListener.
		successDialog.setCancelable(false);
	    
	    successDialog.getWindow().setLayout((int) (d.getWidth() * 0.86), LayoutParams.WRAP_CONTENT); // 设置宽度
	    
	    successDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
	    successDialog.show();
	}
	
	@Override
	protected void initLayout() 
	{
		setContentView(R.layout.activity_wifi_setup);
		
		TextView textViewTitle = (TextView) this.findViewById(R.id.txt_title);
		textViewTitle.setText(R.string.set_camera);
		
		Button btnLeft = (Button) this.findViewById(R.id.btn_right);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new BackClickListener(this));
		
		headerTitle = (TextView) findViewById(R.id.txt_header_title);
        deviceNameText = (TextView) findViewById(R.id.txt_device_name);
        
        passwordToggle = (ImageButton) findViewById(R.id.btn_password_toggle);
        connectButton = (Button) findViewById(R.id.btn_connect);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        
        passwordInput = (EditText) findViewById(R.id.txt_password);
        listView = (ListView) findViewById(R.id.lst_wifi);
        
		// The scanner reports through searchListener, which is assigned by the field initialiser
		// further down in the class.
		searcher = new BroadcastScanner(searchListener);
		searcher.start();
		
		// The progress dialog is created before setStatusText so that statusText exists when it is
		// written.
		relogin();
        setStatusText(R.string.searching);
        
        passwordToggle.setOnClickListener(new PasswordToggleClickListener(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		findViewById(R.id.layout_set_other_wifi).setOnClickListener(new OpenOtherWifiClickListener(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		connectButton.setOnClickListener(new ConnectClickListener(this));
	}
	
	@Override
	protected void initData() 
	{}
	
	/**
	 * These three listeners are created once for each activity and shared by the helper classes.
	 */
	private ScanCallback searchListener = new SearchListener(this);
	ResponseListener ipcListener = new IpcEventHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new WifiItemClickListener(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only handles the request made by OpenOtherWifiClickListener (code 0) when it returns
		// result 1, with the network in extra "wifiapinfo".
		if (0 == requestCode && 1 == resultCode)
		{
			WifiInfo wifi = (WifiInfo) data.getSerializableExtra("wifiapinfo");
			
			// The old selection is cleared only if it is a valid index, so -1 or a stale value is
			// skipped.
			if (selectedIndex >= 0 && selectedIndex < wifiList.size()) 
				wifiList.get(selectedIndex).setSelected(false);
			
			wifiList.add(wifi);
			
			// The added network becomes the selection, e.g. a list of 3 makes it index 3.
			selectedIndex = wifiList.size() - 1;
			
			passwordInput.setEnabled(selectedIndex != -1);
			connectButton.setEnabled(false);
			passwordInput.setText("");
			
			// The adapter is still null if no Wi-Fi list was ever loaded, so it and the item
			// listener are set up here.
			if (null == adapter)
			{
				adapter = new WifiListAdapter(this, this, R.layout.simple_wifi, wifiList);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(itemClickListener);
			}
			else adapter.notifyDataSetChanged(); 

			// Security type 1 is the case WifiItemClickListener marks as having no password.
			// Connecting is allowed at once with the password field disabled.
			if (selectedIndex != -1) 
				if (wifi.getSecurityType() == 1)
				{
					passwordInput.setEnabled(false);
					connectButton.setEnabled(true);
				}
			
			// Scrolls the list to the newly added entry.
			listView.setSelection(selectedIndex);
		}
	}
}
