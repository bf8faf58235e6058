/*
 * Orders PlaybackRecord items by getCount, highest first; compare casts both arguments, so other
 * types throw ClassCastException.
 */
package com.list.sort;

import java.util.Comparator;

import com.eldaro.list.PlaybackRecord;

public class ScoreComparator implements Comparator
{
	public int compareByScore(PlaybackRecord p1, PlaybackRecord p2)
	{
		int  ret=p2.getCount() - p1.getCount();
		return ret;
	}

	public int compare(Object arg0, Object arg1)
	{
		return compareByScore((PlaybackRecord)arg0, (PlaybackRecord)arg1);
	}
	
}
