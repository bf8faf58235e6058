/*
 * Polls every 500 ms until the activity's mapLoaded is true, then waits one more second and posts
 * AddMarkerRunnable to the UI thread. An interrupt ends the loop through the catch.
 */
package com.welrovo;

class WaitForAddressRunnable implements Runnable {
	final ComAddressActivity activity;

	WaitForAddressRunnable(ComAddressActivity context) {
		this.activity = context;
	}

	@Override
	public void run() {
		try {
			while (true) {
				if (!this.activity.mapLoaded) {
					Thread.sleep(500);
				} else {
					Thread.sleep(1000);
					this.activity.runOnUiThread(new AddMarkerRunnable(this));
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
