/*
 * Form for a network that is not in the scanned list. Its two title buttons get
 * CancelClickListener and ConfirmClickListener, the second labelled with the finish string.
 * wifiInfo holds the values being edited. The security spinner is reset to its first item, and the
 * security name is preset to "无" before WifiSelectedListener is attached.
 */
package com.zentalix.camera;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.ui.base.BaseActivity;
import com.utility.WifiInfo;

public class SetOtherWifiActivity extends BaseActivity
{
	/**
	 * Created with the activity and shared with the listeners, which are built with this activity.
	 */
	WifiInfo wifiInfo = new WifiInfo(); 
	
	@Override
	protected void initLayout()
	{
		setContentView(R.layout.activity_set_other_wifi);
		
		TextView textViewTitle = (TextView) this.findViewById(R.id.txt_title);
		textViewTitle.setText(R.string.set_wifi);
		
		Button btnLeft = (Button) this.findViewById(R.id.btn_right);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new CancelClickListener(this));
		
		Button btnRight = (Button) this.findViewById(R.id.btn_left);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setText(R.string.finish);
		btnRight.setOnClickListener(new ConfirmClickListener(this));
		
		Spinner spinner = (Spinner) this.findViewById(R.id.spi_safe_module);
		spinner.setSelection(0);
		// Set by hand because setSelection(0) runs before the listener is attached.
		wifiInfo.setSecurityName("无");
		spinner.setOnItemSelectedListener(new WifiSelectedListener(this));
	}

	@Override
	protected void initData() 
	{}
}
