/*
 * Runs the update steps on the handler's thread, chosen by message code. Code 0 starts the
 * download and 1 copies the stored progress to the circle view. Code 2 closes the dialog, if it is
 * open, and installs. Code 3 closes the dialog and shows a short toast.
 */
package com.quatevex.util.playback;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
	final UpdateChecker owner;

	UpdateHandler(UpdateChecker owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			owner.startDownload();
			break;
		}
		case 1: {
			owner.progressView.setProgress(owner.progress);
			break;
		}
		case 2: {
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
				owner.progressDialog = null;
			}

			owner.installApk();
			break;
		}
		case 3: {
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
				owner.progressDialog = null;
			}

			Toast.makeText(owner.context, "新版本程序下载失败", Toast.LENGTH_SHORT).show();
			break;
		}
		}
	}
}
