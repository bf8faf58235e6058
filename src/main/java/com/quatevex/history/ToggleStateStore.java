package com.quatevex.history;

import android.content.Context;

/**
 * The name the live view's sound switch uses for the SxtStateStore.
 */
public class ToggleStateStore extends SxtStateStore {

	public ToggleStateStore(Context context) {
		super(context);
	}
}
