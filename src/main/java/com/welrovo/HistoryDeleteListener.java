/*
 * Deletes one history record. It removes the record by name from historyDatabase and from its date
 * list in itemsByDate, leaves select mode and redraws the list.
 */
package com.welrovo;

import android.view.View;

import com.eldaro.list.PlaybackRecord;

import java.util.ArrayList;

class HistoryDeleteListener implements View.OnClickListener {
    final HistoryExpandableAdapter adapter;
    private final int childPos;
    private final int groupPos;

    HistoryDeleteListener(HistoryExpandableAdapter historyExpandableAdapter, int i, int i2) {
        this.adapter = historyExpandableAdapter;
        this.groupPos = i;
        this.childPos = i2;
    }

    @Override
    public void onClick(View view) {
        // The name is read and deleted from the database before the list entry is removed. In the
        // other order, the same positions would point to the next record.
        this.adapter.activity.historyDatabase.deleteNode(((PlaybackRecord) ((ArrayList) this.adapter.activity.itemsByDate.get(this.adapter.activity.dateGroups.get(this.groupPos))).get(this.childPos)).getName());
        ((ArrayList) this.adapter.activity.itemsByDate.get(this.adapter.activity.dateGroups.get(this.groupPos))).remove(this.childPos);
        this.adapter.activity.selectMode = false;
        this.adapter.activity.adapter.notifyDataSetChanged();
    }
}
