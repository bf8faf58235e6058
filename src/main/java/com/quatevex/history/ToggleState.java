package com.quatevex.history;

/**
 * The name the live view's sound switch uses for an SxtState.
 */
public class ToggleState extends SxtState {

	public ToggleState(String url, String value) {
		super(url, value);
	}
}
