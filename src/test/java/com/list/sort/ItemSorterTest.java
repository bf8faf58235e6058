package com.list.sort;

import static org.junit.Assert.assertEquals;

import com.eldaro.list.PlaybackRecord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

/** The order of the tree's rows by their shown names. */
public class ItemSorterTest {

	@Test
	public void aNameSortsBeforeItsLongerForms() {
		LinkedList<PlaybackRecord> rows = new LinkedList<>();
		for (String name : new String[] { "大门2", "大门", "大门10" }) {
			PlaybackRecord row = new PlaybackRecord();
			row.setUrl(name);
			rows.add(row);
		}
		ItemSorter.sortItems(rows);
		List<String> names = new ArrayList<>();
		for (PlaybackRecord row : rows) {
			names.add(row.getUrl());
		}
		assertEquals(List.of("大门", "大门2", "大门10"), names);
	}
}
