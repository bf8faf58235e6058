/*
 * Orders PlaybackRecord items by page index, largest first; compare casts both arguments, so any
 * other type throws ClassCastException.
 */
package com.list.sort;

import java.util.Comparator;

import com.eldaro.list.PlaybackRecord;

public class CountComparator implements Comparator
{

	public int compareByCount(PlaybackRecord p1, PlaybackRecord p2)
	{
		int  ret=p2.getPageIndex() - p1.getPageIndex();
		return ret;
	}

	public int compare(Object arg0, Object arg1)
	{
		return compareByCount((PlaybackRecord)arg0, (PlaybackRecord)arg1);
	}

}
