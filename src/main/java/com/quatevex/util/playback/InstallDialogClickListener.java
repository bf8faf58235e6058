/*
 * Yes-button handler for the install-finished prompt. It reaches the installer through the
 * receiver and sends the start broadcast for the stored record, using the stored context and not
 * the dialog.
 */
package com.quatevex.util.playback;

import android.content.Context;
import android.content.DialogInterface;

import com.eldaro.list.PlaybackRecord;

class InstallDialogClickListener implements DialogInterface.OnClickListener {

	final InstallReceiver receiver;
	private final Context context;
	private final PlaybackRecord info;

	InstallDialogClickListener(InstallReceiver receiver, Context context, PlaybackRecord info) {
		this.receiver = receiver;
		this.context = context;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		receiver.installer.sendStartBroadcast(context, info);
	}
}
