/*
 * Keeps a short most-recent-first list of searches and stores it as one string. serialize writes
 * each record as keyword:title:time:source followed by a semicolon, and parse rebuilds records
 * from that form. addRecent moves a repeated search, or inserts a new one, at the front.
 */
package com.quatevex.history2;

import java.util.LinkedList;

public class SearchRecord {

    private String keyword;
    private String time;
    private String source;
    private String title;
    private String extra;

    public SearchRecord() {}

    public static String serialize(LinkedList<SearchRecord> list) {
        String value = "";

        SearchRecord item;
        for (int index = 0; index < list.size(); ++index) {
            item = list.get(index);
            // extra is not written, so records read back by parse have no extra.
            value += item.getKeyword() + ":";
            value += item.getTitle() + ":";
            value += item.getTime() + ":";
            value += item.getSource() + ";";
        }

        return value;
    }

    /**
     * A repeated keyword first removes its earlier entry, keeping that entry's time if latestTime
     * is empty. Index 4 is then dropped when five or more remain, so a list of at most five stays
     * at most five. E.g. with five records and a new keyword, the fifth goes and the new one
     * becomes index 0.
     */
    public static void addRecent(LinkedList<SearchRecord> list, String keyword, String title, String extra, String latestTime, String source) {
        SearchRecord item;
        for (int index = 0; index < list.size(); ++index) {
            item = list.get(index);
            if (keyword.equals(item.getKeyword())) {
                list.remove(item);
                if(latestTime.length() == 0) latestTime = item.getTime();
                break;
            }
        }
        if (list.size() >= 5) {
            list.remove(4);
        }
        item = new SearchRecord();
        item.setKeyword(keyword);
        item.setTitle(title);
        item.setExtra(extra);
        item.setTime(latestTime);
        item.setSource(source);
        list.add(0, item);
    }

    public static LinkedList<SearchRecord> parse(String content) {
        LinkedList<SearchRecord> list = new LinkedList<SearchRecord>();
        // split drops trailing empty strings, so the final semicolon adds no entry and empty
        // content yields an empty list. Entries with fewer than four colon-separated fields are
        // skipped, and fields past the fourth are ignored.
        final String[] lines = content.split(";");
        if (lines != null) {
            SearchRecord item;
            for (int i = 0; i < lines.length; ++i) {
                final String[] values = lines[i].split(":");
                if (values != null && values.length >= 4) {
                    item = new SearchRecord();
                    item.setKeyword(values[0]);
                    item.setTitle(values[1]);
                    item.setTime(values[2]);
                    item.setSource(values[3]);
                    list.add(item);
                }
            }
        }
        return list;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public String getSource() {
        return source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
