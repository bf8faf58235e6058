/*
 * Dispatches taps on a row's buttons by the tapped view's id. Four ids store the row in
 * selectedIndex and open the capture screen, two with mode 0 and two with mode 1. One id opens
 * PlaybackActivity2 with the row's record, unless the row is selected, in which case it shows the
 * offline alert. One id opens the map screen, and any other id does nothing.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import com.eldaro.list.ButtonClickCallback;
import com.eldaro.list.PlaybackRecord;

class ItemClickListener implements ButtonClickCallback {
	final DemoActivity activity;

	ItemClickListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonAction(View view, int position) {
		if (R.id.actionbella == view.getId()) {
			this.activity.selectedIndex = position;
			this.activity.openCaptureScreen(0);
		} else if (R.id.actionfail == view.getId()) {
			this.activity.selectedIndex = position;
			this.activity.openCaptureScreen(1);
		} else if (R.id.actionlumi == view.getId()) {
			this.activity.selectedIndex = position;
			this.activity.openCaptureScreen(0);
		} else if (R.id.actionsti == view.getId()) {
			this.activity.selectedIndex = position;
			this.activity.openCaptureScreen(1);
		} else if (R.id.actionreincarnation == view.getId()) {
			if (this.activity.items.get(position).getSelected()) {
				this.activity.showWarning(this.activity.getString(R.string.offline_alert));
			} else {
				Intent intent = new Intent(this.activity, PlaybackActivity2.class);
				// The record goes in as a Serializable extra under treenode, so the cast throws
				// ClassCastException if PlaybackRecord is not serializable.
				intent.putExtra("treenode", (Serializable) this.activity.items.get(position));
				this.activity.startActivity(intent);
			}
		} else if (R.id.actionvavu == view.getId()) {
			Intent intent2 = new Intent();
			intent2.setClass(this.activity, GaodeMapActivity2.class);
			this.activity.startActivity(intent2);
		} else {
			view.getId();
		}
	}
}
