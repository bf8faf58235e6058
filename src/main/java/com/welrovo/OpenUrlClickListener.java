/*
 * Opens the about screen's website. The URL is read from a string resource, parsed to a Uri and
 * sent in a VIEW intent, which the system routes to a browser or another handler.
 */
package com.welrovo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUrlClickListener implements View.OnClickListener {
	final AboutActivity activity;

	OpenUrlClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Uri webUri = Uri.parse(this.activity.getString(R.string.screen_about_website_url));
		Intent intent = new Intent("android.intent.action.VIEW", webUri);
		this.activity.startActivity(intent);
	}
}
