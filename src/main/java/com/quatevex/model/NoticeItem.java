/*
 * Serializable notice record whose date-time string is read in the "yyyy-MM-dd HH:mm:ss" form.
 * Besides plain accessors, it derives a clock time, a start time one second earlier and a
 * localized type label. setImagePath also computes a thumbnail path from the image path.
 */
package com.quatevex.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import newv.szy.R;
import newv.szy.util.SZYApplication;

public class NoticeItem implements Serializable {
    
    private String name;
    private String dateTime;
    private String type;
    private String content;
    private String imagePath;
    private String thumbPath;
    private String link;
    private String note;
    private String tag;
    private String url;
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Drops the first eleven characters (the date and the space), leaving HH:mm:ss; dateTime must
     * be set and at least eleven characters long.
     */
    public String getTime() {
        return dateTime.substring(11);
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
    
    /**
     * Parses dateTime, subtracts 1000 ms and formats the result in the same pattern, so "…
     * 10:00:00" becomes "… 09:59:59", rolling back to the previous day at midnight. On a parse
     * failure the stack trace is printed and "" is returned.
     */
    public String getStartTime() {
        String startTime = "";
        try {
            DateFormat dm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar ca = Calendar.getInstance();
            ca.setTime(dm.parse(dateTime));
            Date date = new Date(ca.getTimeInMillis() - 1 * 1000);
            startTime = dm.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startTime;
    }

    public void setType(String type) {
        this.type = type;
    }
    
    /**
     * Types "1" to "4" pick the notice, report, honor and selected labels; any other value,
     * including null, falls back to the notice label.
     */
    public String getTypeLabel() {
        if ("1".equals(type)) {
            return SZYApplication.getInstance().getApplicationContext().getString(R.string.album_str_notice);
        } else if ("2".equals(type)) {
            return SZYApplication.getInstance().getApplicationContext().getString(R.string.album_str_report);
        } else if ("3".equals(type)) {
            return SZYApplication.getInstance().getApplicationContext().getString(R.string.album_str_honor);
        } else if ("4".equals(type)) {
            return SZYApplication.getInstance().getApplicationContext().getString(R.string.album_str_selected);
        }
        return SZYApplication.getInstance().getApplicationContext().getString(R.string.album_str_notice);
    }

    /**
     * The thumbnail path inserts "_min" before the last dot: "pics/a.jpg" gives "pics/a_min.jpg".
     * A path with no dot makes lastIndexOf return -1 and substring throw, and null or empty sets
     * the thumbnail to "".
     */
    public void setImagePath(String image_path) {
        imagePath = image_path;
        if(image_path != null && image_path.length() != 0) {
            int index = image_path.lastIndexOf('.');
            thumbPath = image_path.substring(0, index) + "_min" + image_path.substring(index);
        } else {
            thumbPath = "";
        }
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLink() {
        return link;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
