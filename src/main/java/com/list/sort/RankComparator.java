/*
 * Orders PlaybackRecord items by rank, highest first; compare casts both arguments, so other types
 * throw ClassCastException.
 */
package com.list.sort;

import java.util.Comparator;

import com.eldaro.list.PlaybackRecord;

public class RankComparator implements Comparator
{
	public int compareByRank(PlaybackRecord p1, PlaybackRecord p2)
	{
		int  ret=p2.getRank() - p1.getRank();
		return ret;
	}
	public int compare(Object arg0, Object arg1)
	{
		return compareByRank((PlaybackRecord)arg0, (PlaybackRecord)arg1);
	}

}
