/*
 * When the cloud list reports a loaded image, it posts a RefreshAdapterRunnable to the activity,
 * so the adapter refresh runs on the UI thread.
 */
package com.welrovo;

import com.eldaro.list.CloudLoadListener;
import com.eldaro.list.CloudVideoAdapter;

class ImageLoadedListener implements CloudLoadListener {
	ImageLoadedListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	final MessageActivity activity;
	
	@Override
	public void onItemImageLoaded(CloudVideoAdapter adapter) {
		activity.runOnUiThread(new RefreshAdapterRunnable(this, adapter));
	}
	
}
