/*
 * Opens CloudVideoPlayActivity for a tapped record, but only while the live radio button is
 * unchecked. The camera node and the chosen record are passed as extras.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CloudFileClickListener implements AdapterView.OnItemClickListener
{
	final PlaybackActivity2 activity;

	CloudFileClickListener(final PlaybackActivity2 this$0) {
		activity = this$0;
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id)
	{
		if (!activity.liveRadio.isChecked()) {
			final Intent intent = new Intent(activity, CloudVideoPlayActivity.class);
			intent.putExtra("treenode", activity.cameraNode);
			// List positions run one ahead of itemList indices, so tapping position 3 sends item
			// 2.
			intent.putExtra("cloudfileinfo", (Serializable) activity.itemList.get(position - 1));
			activity.startActivity(intent);
		}
	}
}
