/*
 * Waits one second off the UI thread and cancels the activity's third progress dialog if it is
 * showing. It then posts DelayDismissRunnable to the activity handler so the register information
 * is shown there.
 */
package com.quatevex.register;

import android.os.AsyncTask;

class RegisterDelayTask extends AsyncTask<Void, Void, Void> {
	
	final SzyRegisterActivity activity;
	
	RegisterDelayTask(SzyRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {
			Thread.sleep(1000);

			if (activity.progressDialog3.isShowing()) {
				activity.progressDialog3.cancel();
			}

			activity.handler.post( new DelayDismissRunnable(this) );
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
