package com.quatevex.history;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the SxtStates of each account (device id) in its own preference file, keyed by the
 * camera's video url.
 */
public class SxtStateStore {

	private final Context context;

	public SxtStateStore(Context context) {
		this.context = context;
	}

	private SharedPreferences prefs(String deviceId) {
		return context.getSharedPreferences("sxtstate_" + deviceId, Context.MODE_PRIVATE);
	}

	public Map<String, SxtState> loadStates(String deviceId) {
		HashMap<String, SxtState> states = new HashMap<String, SxtState>();
		for (Map.Entry<String, ?> entry : prefs(deviceId).getAll().entrySet()) {
			states.put(entry.getKey(), new SxtState(entry.getKey(), String.valueOf(entry.getValue())));
		}
		return states;
	}

	public void saveState(String deviceId, SxtState state) {
		prefs(deviceId).edit().putString(state.getId(), state.getValue()).commit();
	}
}
