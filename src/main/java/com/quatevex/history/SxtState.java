package com.quatevex.history;

/**
 * A stored per-camera switch: the camera's video url and its value ("1" on, "0" off), e.g. the
 * sound switch of the live view.
 */
public class SxtState {

	private final String id;
	private String value;

	public SxtState(String id, String value) {
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
