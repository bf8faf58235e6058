/*
 * Holds one history entry (user, node, parent, timestamp, flag, level) that can travel through an
 * Android Parcel and sorts newest first. writeToParcel writes the fields in a fixed order that
 * HistoryItemCreator.readItem reads back, so the two must change together. CREATOR hands that
 * creator to the platform.
 */
package com.quatevex.history;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryItem implements Parcelable, Comparable<Object> {

    private String userName = null;
    private String nodeId = null;
    private String nodeName = null;
    private String parentId = null;
    private long timestamp = 0;
    /**
     * Kept as 1 or 0: setFlag converts from boolean, and the parcel carries the int.
     */
    private int flag = 0;
    
    private int level = 0;
    private String parentName = null;
    
    public long getTimestamp() {
        return timestamp;
    }

    public void setLevel(int l) {
        this.level = l;
    }
    
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserName(String mStrUserName) {
        this.userName = mStrUserName;
    }

    public void setFlag(boolean flag) {
        this.flag = flag ? 1 : 0;
    }

    public void setNodeId(String mStrNodeId) {
        this.nodeId = mStrNodeId;
    }

    public void setNodeName(String mStrNodeName) {
        this.nodeName = mStrNodeName;
    }

    /**
     * Compares the other item's timestamp with this one's, reversing natural order so a sort puts
     * newer items first. Example: this 100 against rhs 200 gives a positive result, placing this
     * after rhs. An argument that is not a HistoryItem makes the cast throw ClassCastException.
     */
    @Override
    public int compareTo(Object rhs) {
        return Long.valueOf(((HistoryItem)rhs).getTimestamp()).compareTo(Long.valueOf(this.timestamp));
    }
    public void setParentId(String mStrParentId) {
        this.parentId = mStrParentId;
    }
    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    public void setParentName(String mStrParentName) {
        this.parentName = mStrParentName;
    }
    
    /**
     * Joins the fields with "----", printing null for strings that were never set.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(userName)
        .append("----")
        .append(nodeId)
        .append("----")
        .append(nodeName)
        .append("----")
        .append(timestamp)
        .append("----")
        .append(flag)
        .append("----")
        .append(parentId)
        .append("----")
        .append(level)
        .append("----")
        .append(parentName);
        return sb.toString();
    }
    
    /**
     * The platform looks up this static field by name to rebuild items from a Parcel.
     */
    public static final Parcelable.Creator<HistoryItem> CREATOR = new HistoryItemCreator();
    
    /**
     * The write order must equal HistoryItemCreator.readItem's read order. this.flag is required
     * because the parameter of the same name shadows the field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(this.userName);
        dest.writeString(this.nodeId);
        dest.writeString(this.nodeName);
        dest.writeString(this.parentId);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.flag);
        dest.writeInt(this.level);
        dest.writeString(this.parentName);
    }
}
