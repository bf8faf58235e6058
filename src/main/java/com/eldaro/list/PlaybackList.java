/*
 * Serializable holder for a linked list of playback records; items is null until setItems, and is
 * stored by reference.
 */
package com.eldaro.list;

import java.io.Serializable;
import java.util.LinkedList;

public class PlaybackList implements Serializable {
	private LinkedList<PlaybackRecord> items;

	public LinkedList<PlaybackRecord> getItems() {
		return this.items;
	}

	public void setItems(LinkedList<PlaybackRecord> items2) {
		this.items = items2;
	}
}
