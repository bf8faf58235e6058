package com.zentalix.camera;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Assumes the spinner's item view is a TextView; the selected text becomes the security name.
 */
class WifiSelectedListener implements AdapterView.OnItemSelectedListener {
    final SetOtherWifiActivity activity;
    WifiSelectedListener(SetOtherWifiActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        TextView textView = (TextView)view;
        activity.wifiInfo.setSecurityName(textView.getText().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
