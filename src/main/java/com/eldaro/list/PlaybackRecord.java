/*
 * Serializable value object for one playback entry, with a default for every field and getters and
 * setters that only read and assign. Its natural order, used by any sort relying on Comparable,
 * puts larger timestamps first. Nothing else in the class computes or checks values.
 */
package com.eldaro.list;

import java.io.Serializable;

public class PlaybackRecord implements Serializable, Comparable<Object> {
	/**
	 * Zero until setTimestamp runs, since the full constructor never sets it. With timestamps 0
	 * and 5, compareTo gives Long(5).compareTo(0) = 1, so the zero record sorts after.
	 */
	private long timestamp = 0;
	private String name = "";
	private String url = "";
	/**
	 * Boxed flags default to non-null values, but the constructor and setters accept null. The
	 * getters return it as is, and it fails on auto-unboxing.
	 */
	private Boolean enabled = Boolean.valueOf(true);
	private Boolean visible = Boolean.valueOf(true);
	private String parentId = "";
	private int duration = 0;
	private Boolean favorite = Boolean.valueOf(false);
	private int width = 0;
	private int height = 0;
	/**
	 * width, height and size stay zero unless their setters run, since no constructor sets them.
	 */
	private int size  = 0;
	private String description = "";
	private int viewCount = 0;

	private Boolean downloaded = Boolean.valueOf(true);
	private Boolean hidden = Boolean.valueOf(false);
	private Boolean selected = Boolean.valueOf(false);
	private int rank = 0;
	private int count = 0;
	private int pageIndex = 0;
	private int priority = 0;
	private int score = 0;
	private double rating = 0;
	private String owner = "";
	private String tag = "";
	private boolean liked = false;
	private boolean watched = false;
	private boolean cached = false;
	private String playUrl = "";
	/**
	 * Quality starts at 1 while the other int fields start at 0.
	 */
	private int quality = 1;
	private boolean pinned = false;
	private boolean offline = false;
	private boolean starred = false;
	private int pageSize = 0;
	private int selectedIndex = 0;
	private boolean locked = false;
	private boolean active = true;

	/**
	 * Public with no accessor; callers read and write it directly.
	 */
	public boolean flagged = false;

	public PlaybackRecord() {

	}

	/**
	 * Takes seventeen values in field order, except that rating precedes score; fields without a
	 * parameter keep their defaults.
	 */
	public PlaybackRecord(String name, String url, Boolean enabled,
			Boolean visible, String parentId, int duration, Boolean favorite,
			String description, int viewCount, Boolean downloaded, Boolean hidden,
			int rank, int count, int pageIndex, int priority,
			double rating, int score) {
		this.name = name;
		this.url = url;
		this.enabled = enabled;
		this.visible = visible;
		this.parentId = parentId;
		this.duration = duration;
		this.favorite = favorite;
		this.description = description;
		this.viewCount = viewCount;
		this.downloaded = downloaded;
		this.hidden = hidden;
		// selected is not a parameter, so a record built this way always starts unselected
		// whatever it is copied from.
		this.selected = false;

		this.rank = rank;
		this.count = count;
		this.pageIndex = pageIndex;
		this.priority = priority;
		this.rating = rating;
		this.score = score;
	}

	public int getViewCount() {
		return this.viewCount;
	}

	public Boolean getDownloaded() {
		return this.downloaded;
	}

	public Boolean getHidden() {
		return this.hidden;
	}
	
	public int getWidth(){
		return this.width;
	}
	
	public int getHeight(){
		return this.height;
	}
	
	public int getSize(){
		return this.size;
	}
	
	public Boolean getSelected() {
		return this.selected;
	}

	public int getRank() {
		return this.rank;
	}

	public int getCount() {
		return this.count;
	}

	public boolean isCached() {
		return this.cached;
	}

	public void setRating(double rating2) {
		this.rating = rating2;
	}

	public void setSelectedIndex(int idx) {
		this.selectedIndex = idx;
	}

	public void setTimestamp(long timestamp2) {
		this.timestamp = timestamp2;
	}

	public void setEnabled(Boolean b) {
		this.enabled = b;
	}

	public void setPlayUrl(String string) {
		this.playUrl = string;
	}

	public void setLocked(boolean b) {
		this.locked = b;
	}

	public boolean isLocked() {
		return this.locked;
	}

	public void setPageSize(int i) {
		this.pageSize = i;
	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean active2) {
		this.active = active2;
	}

	public void setVisible(Boolean b) {
		this.visible = b;
	}

	public void setTag(String str) {
		this.tag = str;
	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	public void setFavorite(Boolean b) {
		this.favorite = b;
	}

	public void setOwner(String id2) {
		this.owner = id2;
	}

	public void setStarred(boolean starred2) {
		this.starred = starred2;
	}

	public void setQuality(int q) {
		this.quality = q;
	}

	// Newer timestamps sort first
	@Override
	public int compareTo(Object another) {
		// another must be a PlaybackRecord or the cast throws ClassCastException. Comparing the
		// other's timestamp against this one reverses the order: this=100 and another=200 give
		// Long(200).compareTo(100) > 0, so this sorts after. Long.compareTo avoids the overflow a
		// subtraction cast to int could hit. Equal timestamps give 0, so a sorted set keeps only
		// one of them.
		return Long.valueOf(((PlaybackRecord) another).getTimestamp()).compareTo(this.timestamp);
	}

	public int getPageSize() {
		return this.pageSize;
	}

	public void setScore(int i) {
		this.score = i;

	}

	public void setDownloaded(Boolean b) {
		this.downloaded = b;
	}

	public void setName(String name2) {
		this.name = name2;
	}

	public void setPinned(boolean pinned2) {
		this.pinned = pinned2;
	}

	public void setPriority(int i) {
		this.priority = i;
	}

	public void setHidden(Boolean b) {
		this.hidden = b;
	}

	public void setUrl(String url2) {
		this.url = url2;
	}

	public void setOffline(boolean offline2) {
		this.offline = offline2;
	}

	public boolean isStarred() {
		return this.starred;
	}

	public void setPageIndex(int pageIndex2) {
		this.pageIndex = pageIndex2;
	}

	public void setSelected(Boolean b) {
		this.selected = b;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setWatched(boolean watched2) {
		this.watched = watched2;
	}

	public boolean isPinned() {
		return this.pinned;
	}

	public void setDuration(int mills) {
		this.duration = mills;
	}

	public void setDescription(String string) {
		this.description = string;
	}

	public void setLiked(boolean liked2) {
		this.liked = liked2;
	}

	public boolean isOffline() {
		return this.offline;
	}

	public int getQuality() {
		return this.quality;
	}

	public void setViewCount(int cnt) {
		this.viewCount = cnt;
	}

	public void setCached(boolean b) {
		this.cached = b;
	}

	/**
	 * This is the only value compareTo reads; changing it while a record sits in a sorted
	 * collection leaves that collection out of order.
	 */
	public long getTimestamp() {
		return this.timestamp;
	}

	public void setWidth(int i) {
		this.width = i;
	}

	public String getPlayUrl() {
		return this.playUrl;
	}

	public void setHeight(int i) {
		this.height = i;
	}

	public void setSize(int t) {
		this.size = t;

	}

	public boolean isWatched() {
		return this.watched;
	}

	public void setRank(int rank2) {
		this.rank = rank2;
	}

	public boolean isLiked() {
		return this.liked;
	}

	public String getTag() {
		return this.tag;
	}

	public void setCount(int i) {
		this.count = i;
	}

	public int getScore() {
		return this.score;
	}

	public double getRating() {
		return this.rating;
	}

	public String getOwner() {
		return this.owner;
	}

	public int getPriority() {
		return this.priority;
	}

	public int getPageIndex() {
		return this.pageIndex;
	}

	public String getName() {
		return this.name;
	}

	public String getUrl() {
		return this.url;
	}

	public Boolean getEnabled() {
		return this.enabled;
	}

	public Boolean getVisible() {
		return this.visible;
	}

	public String getParentId() {
		return this.parentId;
	}

	public int getDuration() {
		return this.duration;
	}

	public Boolean getFavorite() {
		return this.favorite;
	}

	public String getDescription() {
		return this.description;
	}

}
