/*
 * Receiver that the installer registers to watch package additions. When the added package matches
 * the target, it asks whether to open it, and a yes triggers the start broadcast.
 */
package com.quatevex.util.playback;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eldaro.list.PlaybackRecord;

class InstallReceiver extends BroadcastReceiver {

	final RvmInstaller installer;
	private final Context context;
	private final PlaybackRecord info;

	InstallReceiver(RvmInstaller installer, Context context, PlaybackRecord info) {
		super();
		this.installer = installer;
		this.context = context;
		this.info = info;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String dataString = intent.getDataString();
		// The data string is the added app's package URI, so this substring check picks out the
		// target package and other installs are only logged.
		if (dataString.contains("com.shenzy.rvm")) {
			System.out.println("installed com.shenzy.rvm , start it");
			// Uses the context stored at registration, not the one delivered with the broadcast.
			AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
			builder.setTitle("安装完成");
			builder.setMessage("RVM安装完成，是否进入？");
			builder.setNegativeButton("否", null);
			builder.setPositiveButton("是", new InstallDialogClickListener(this, this.context, info));
			AlertDialog dialog = builder.create();
			dialog.show();
		} else {
			System.out.println("installed not com.shenzy.rvm , start it");
		}
	}
}
