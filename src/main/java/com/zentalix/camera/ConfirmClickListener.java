package com.zentalix.camera;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zentalix.R;

class ConfirmClickListener implements View.OnClickListener {
    final SetOtherWifiActivity activity;

    ConfirmClickListener(SetOtherWifiActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
        activity.hideKeyboard(view);

        EditText pwd = (EditText) activity.findViewById(R.id.pwd);
        String password = pwd.getText().toString();
        // A password of only spaces is rejected, but a non-blank one is stored untrimmed.
        if (!TextUtils.isEmpty(password.trim())) {
            // Fixed level -50 marks the manually entered network; result code 1 with extra
            // "wifiapinfo" is what the caller reads.
            activity.wifiInfo.setSignal(-50);
            activity.wifiInfo.setSsid(((EditText) activity.findViewById(R.id.ssid)).getText().toString());
            activity.wifiInfo.setSelected(true);
            activity.wifiInfo.setPassword(password);
            Intent intent = new Intent();
            intent.putExtra("wifiapinfo", activity.wifiInfo);
            activity.setResult(1, intent);
            activity.finish();
        }else{
            activity.showWarning(activity.getString(R.string.input_pwd));
        }

    }

}
