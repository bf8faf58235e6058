/*
 * Merges a filtered record list for one date group into HistoryActivity. On success the records go
 * to historyDatabase and each replaces the same-named entry in that date's list in place. The list
 * is then redrawn and the group is marked as synced. On a null result the expanded group
 * collapses, a warning shows and the group is marked as not synced. The loading dialog is
 * dismissed in both cases.
 */
package com.welrovo;

import java.util.ArrayList;

import com.eldaro.list.PlaybackRecord;
import com.quatevex.remote.FilteredListListener;

class HistoryDataCallback implements FilteredListListener {
    final HistoryActivity activity;

    HistoryDataCallback(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public void onFilteredList(ArrayList<PlaybackRecord> arrayList, ArrayList<String> arrayList2, String str) {
        if (arrayList != null) {
            this.activity.historyDatabase.updateItems(arrayList);
            ArrayList arrayList3 = (ArrayList) this.activity.itemsByDate.get(str);
            // Each incoming record replaces only the first entry with the same name, and records
            // with no match are not added.
            for (int i = 0; i < arrayList.size(); i++) {
                int i2 = 0;
                while (true) {
                    if (i2 < arrayList3.size()) {
                        if (arrayList.get(i).getName().equals(((PlaybackRecord) arrayList3.get(i2)).getName())) {
                            // Removing and then adding at the same index keeps the list order, so
                            // a match at index 2 stays at index 2.
                            arrayList3.remove(i2);
                            arrayList3.add(i2, arrayList.get(i));
                            System.out.println("update1 sxtname=" + ((PlaybackRecord) arrayList3.get(i2)).getUrl() + "--SaveVideoTYpe=" + ((PlaybackRecord) arrayList3.get(i2)).getSelectedIndex());
                            break;
                        }
                        i2++;
                    } else {
                        break;
                    }
                }
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.needSyncableGroup.put(str, true);
        } else {
            this.activity.listView.collapseGroup(this.activity.expandedGroup);
            // -1 means no group is expanded.
            this.activity.expandedGroup = -1;
            this.activity.showWarning(this.activity.getString(R.string.warn_no_device));
            this.activity.needSyncableGroup.put(str, false);
        }
        this.activity.loadingHelper2.dismiss();
    }
}
