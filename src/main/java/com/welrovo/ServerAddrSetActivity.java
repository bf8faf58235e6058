/*
 * Shows editable server settings (a master address list, a master port and an HTTP address),
 * prefilled from preferences or from built-in defaults when nothing is saved. The preset, back and
 * save buttons use listeners defined elsewhere, each given this activity so they can read or fill
 * the three fields.
 */
package com.welrovo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import newv.szy.util.PreferenceHelper;

public class ServerAddrSetActivity extends Activity {
	
	EditText masterIpInput ;
	EditText masterPortInput ;
	EditText httpAddrInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_activity_iplist);
		masterIpInput = (EditText)findViewById(R.id.master_ip_input);
		masterPortInput = (EditText)findViewById(R.id.master_port_input);
		httpAddrInput = (EditText)findViewById(R.id.http_addr_input);
		
		((Button)findViewById(R.id.preset_cloud)).setOnClickListener(new ServerAddrPresetCloudListener(this));
		
		((Button)findViewById(R.id.preset_local)).setOnClickListener(new ServerAddrPresetLocalListener(this));
		
		PreferenceHelper pre = new PreferenceHelper(this);
		
		String master_ip = pre.getString("master_ip");
		// An empty or missing saved value falls back to a default comma-separated list of hosts.
		if(TextUtils.isEmpty(master_ip)) master_ip = "login.app-one.example,login.app-two.example,login.app-three.example,203.0.113.243";
		masterIpInput.setText(master_ip);
		
		int master_port = pre.getInt("master_port");
		// A saved port of zero or below, which includes the unsaved case, is shown as 8006.
		if(master_port<=0)master_port = 8006;
		masterPortInput.setText(master_port+"");
		
		String http_addr = pre.getString("http_addr");
		if(TextUtils.isEmpty(http_addr))http_addr ="http://proxyserver.app-one.example:9023/goform/RecvCommand";
		httpAddrInput.setText(http_addr);
		findViewById(R.id.actionbar_back).setOnClickListener(new ServerAddrFinishListener(this));
		
		findViewById(R.id.use_server_addr).setOnClickListener(new ServerAddrSaveListener(this));
	}
	
	
	/**
	 * Only delegates to the superclass; no extra cleanup is done here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
