/*
 * Handles the update button. With external storage mounted, it sets the download folder and APK
 * path, starts updater.updateTask on a new thread, and switches the dialog to its progress view
 * with a cancel button. Otherwise it closes the dialog and shows a toast saying storage is
 * unavailable.
 */
package com.quatevex.util.playback;

import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

class UpdateClickListener implements View.OnClickListener {
	
	final UpdateChecker updater;
	private final TextView updateButton;
	private final Button laterButton;
	private final Button cancelButton;

	UpdateClickListener(UpdateChecker updater, TextView updateButton, Button laterButton, Button cancelButton) {
		this.updater = updater;
		this.updateButton = updateButton;
		this.laterButton = laterButton;
		this.cancelButton = cancelButton;
	}
	
	@Override
	public void onClick(View v){
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// downloadUrl and apkPath are the fields ApkDownloadTask reads, so they are set before
			// the thread starts.
			updater.downloadUrl = Environment.getExternalStorageDirectory().toString() + "/updateapp/";
			updater.apkPath = updater.downloadUrl + "appupdate.apk";
				
			new Thread(updater.updateTask).start();
			updateButton.setVisibility(View.GONE);
			laterButton.setVisibility(View.GONE);
			updater.progressView.setVisibility(View.VISIBLE);
			cancelButton.setText("取消下载");
			
		} else {
			if (updater.progressDialog != null) {
				updater.progressDialog.dismiss();
				updater.progressDialog = null;
			}

			Toast.makeText(updater.context, "您的手机SD卡不可用,无法更新版本", Toast.LENGTH_SHORT).show();
		}
	}

}
