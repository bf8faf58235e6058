/*
 * Shows at most one blocking progress dialog at a time, with show and dismiss serialized on a
 * private lock.
 */
package com.quatevex.util.playback;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressHelper {

	ProgressDialog dialog;
	Object lock = new Object();

	public void dismiss() {
		try {
			synchronized (lock) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void show(Activity context, String title, String msg) {
		try {
			synchronized (lock) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// Indeterminate and not cancelable, so it stays until dismiss is called. Failures
				// are only printed.
				dialog = ProgressDialog.show(context, title, msg, true, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
