/*
 * Rebuilds HistoryItem objects from a Parcel for HistoryItem.CREATOR, reading the fields in the
 * same order HistoryItem.writeToParcel writes them.
 */
package com.quatevex.history;

import android.os.Parcel;
import android.os.Parcelable;

class HistoryItemCreator implements Parcelable.Creator {
    /**
     * Reads eight values in sequence. The int flag maps back to true only when it is 1, matching
     * setFlag's 1/0 encoding.
     */
    public HistoryItem readItem(Parcel src) {
        HistoryItem item = new HistoryItem();
        item.setUserName(src.readString());
        item.setNodeId(src.readString());
        item.setNodeName(src.readString());
        item.setParentId(src.readString());
        item.setTimestamp(src.readLong());
        item.setFlag(src.readInt()==1);
        item.setLevel(src.readInt());
        item.setParentName(src.readString());
        return item;
    }
    public HistoryItem[] createArray(int size) {
        return null;
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return readItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
