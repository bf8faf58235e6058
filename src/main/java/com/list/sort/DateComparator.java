/*
 * Orders PlaybackRecord items newest first by parsing the timestamp string that getOwner returns.
 */
package com.list.sort;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import com.eldaro.list.PlaybackRecord;

public class DateComparator implements Comparator
{
	@SuppressLint("SimpleDateFormat")
	public int compareByDate(PlaybackRecord p1, PlaybackRecord p2)
	{
		int ret=0;
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		try
		{
			Date date1 = formatter.parse(p1.getOwner());
			Date date2 = formatter.parse(p2.getOwner());
		    // Reversed operands put the later date first.
		    ret=date2.compareTo(date1);
		}
		catch(Exception e)
		{
			// If either string fails to parse, ret stays 0 and the pair counts as equal.
			e.printStackTrace();
		}
		return ret;
	}

	public int compare(Object arg0, Object arg1)
	{
		return compareByDate((PlaybackRecord)arg0, (PlaybackRecord)arg1);
	}

}
