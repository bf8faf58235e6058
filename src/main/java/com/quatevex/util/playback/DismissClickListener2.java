/*
 * Decline-button handler that closes the installer's shared dialog and does nothing else.
 */
package com.quatevex.util.playback;

import android.view.View;

 class DismissClickListener2 implements View.OnClickListener {
	final RvmInstaller installer;

	DismissClickListener2(RvmInstaller installer) {
		this.installer = installer;
	}

	@Override
	public void onClick(View v) {
		installer.dialog.dismiss();
	}
}
