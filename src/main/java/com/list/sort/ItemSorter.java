/*
 * Sorts records by name, then regroups them: downloaded first, selected next, the rest last, each
 * group still in name order.
 */
package com.list.sort;

import java.util.Collections;
import java.util.LinkedList;

import com.eldaro.list.PlaybackRecord;

public class ItemSorter
{

	public static void sortItems(LinkedList<PlaybackRecord> list)
	{
		NameComparator comparator=new NameComparator();
		Collections.sort(list, comparator);
		LinkedList<PlaybackRecord> synced=new LinkedList<PlaybackRecord>();
		LinkedList<PlaybackRecord> dl=new LinkedList<PlaybackRecord>();
		for (int i = 0; i < list.size(); i++)
		{
			PlaybackRecord item = list.get(i);
			// Selected is checked first, so a record both selected and downloaded goes with the
			// selected group.
			if (item.getSelected())
			{
				synced.add(item);
				list.remove(i);
				// Removal shifts later items down, so i-- revisits the same index.
				i--;
			}
			else if (item.getDownloaded())
			{
				dl.add(item);
				list.remove(i);
				i--;
			}
		}
		if (dl.size() > 0)
		{
			list.addAll(0, dl);
		}
		if (synced.size() > 0)
		{
			// dl.size() is the count just inserted at the front, so selected records land right
			// after the downloaded ones.
			list.addAll(dl.size(), synced);
		}
	}

}
