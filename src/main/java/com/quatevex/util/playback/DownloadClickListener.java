/*
 * Download-button handler that closes the installer's dialog and then starts the download and
 * install watch for the stored record.
 */
package com.quatevex.util.playback;

import android.content.Context;
import android.view.View;

import com.eldaro.list.PlaybackRecord;

class DownloadClickListener implements View.OnClickListener {

	final RvmInstaller installer;
	private final Context context;
	private final PlaybackRecord info;

	DownloadClickListener(RvmInstaller installer, Context context, PlaybackRecord info) {
		this.installer = installer;
		this.context = context;
		this.info = info;
	}
	@Override
	public void onClick(View v) {
		// Closing first keeps the prompt from staying on screen over the browser that opens next.
		installer.dialog.dismiss();
		installer.registerInstallReceiver(context, info);
	}
}
