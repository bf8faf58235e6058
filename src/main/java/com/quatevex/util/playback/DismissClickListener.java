/*
 * Closes the update dialog and sets updater.downloading, which ends ApkDownloadTask's copy loop
 * after its current chunk.
 */
package com.quatevex.util.playback;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	
	final UpdateChecker updater;
	
	DismissClickListener(UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(View v) {
		if (updater.progressDialog != null) {
			updater.progressDialog.dismiss();
			updater.progressDialog = null;
		}
		updater.downloading = true;
	}

}
