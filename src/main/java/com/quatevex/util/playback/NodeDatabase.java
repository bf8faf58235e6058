/*
 * Stores a list of PlaybackRecord objects per account in one table of the app's private
 * "shenzy.db" database and reads them back. saveNodes replaces the whole table inside one
 * transaction. loadNodes maps each row back by column name, so both methods must agree on which
 * column holds which property. Flags are stored as 1 or 0, and most numeric properties are stored
 * as text and parsed on load. tableName derives the table name from the account and is used by
 * both methods.
 */
package com.quatevex.util.playback;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eldaro.list.PlaybackRecord;

import java.util.LinkedList;

public class NodeDatabase {
    /**
     * Returns an empty list if the database or table cannot be read. If a row's numeric text fails
     * to parse, the loop stops and the list keeps only the rows read before it.
     */
    public static LinkedList<PlaybackRecord> loadNodes(Context context, String account) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        LinkedList<PlaybackRecord> result = new LinkedList<PlaybackRecord>();

        try {
            db = context.openOrCreateDatabase("shenzy.db", Context.MODE_PRIVATE, null);
            cursor = db.rawQuery("SELECT * FROM " + tableName(account), null);

            // Each row becomes one record. Rows come back in the table's default order, since the
            // query has no ORDER BY.
            while(cursor.moveToNext()) {

                PlaybackRecord playbackRecord = new PlaybackRecord();
                playbackRecord.setName(cursor.getString(cursor.getColumnIndex("mStrNodeId")));
                playbackRecord.setUrl(cursor.getString(cursor.getColumnIndex("mStrNodeName")));
                // A flag column counts as true only when it holds exactly 1.
                playbackRecord.setEnabled(cursor.getShort(cursor.getColumnIndex("mBoolHasParent")) == 1);
                playbackRecord.setVisible(cursor.getShort(cursor.getColumnIndex("mBoolHasChild")) == 1);
                playbackRecord.setParentId(cursor.getString(cursor.getColumnIndex("mStrParentId")));
                playbackRecord.setDuration(cursor.getShort(cursor.getColumnIndex("mIntLevel")));
                playbackRecord.setFavorite(cursor.getShort(cursor.getColumnIndex("mBoolExpanded")) == 1);
                playbackRecord.setDescription(cursor.getString(cursor.getColumnIndex("mStrMediaIP")));
                // Text columns that saveNodes wrote with value + "" are parsed back here. For
                // example, a view count of 12 is stored as "12" and read back as 12. A null or
                // non-numeric value throws NumberFormatException, which ends the load.
                playbackRecord.setViewCount(Integer.valueOf(cursor.getString(cursor.getColumnIndex("mLongMediaPort"))));
                playbackRecord.setDownloaded(cursor.getShort(cursor.getColumnIndex("mBoolIsAlive")) == 1);
                playbackRecord.setHidden(cursor.getShort(cursor.getColumnIndex("mBoolIsCloudDev")) == 1);
                playbackRecord.setWidth(Integer.valueOf(cursor.getString(cursor.getColumnIndex("mLongSxtCount"))));
                playbackRecord.setHeight(Integer.valueOf(cursor.getString(cursor.getColumnIndex("mLongJieDianCount"))));
                playbackRecord.setSize(Integer.valueOf(cursor.getString(cursor.getColumnIndex("mLongMaxOpenCameraCount"))));
                playbackRecord.setSelected(cursor.getShort(cursor.getColumnIndex("mBoolAtTerm")) == 1);
                playbackRecord.setRank(Integer.valueOf(cursor.getString(cursor.getColumnIndex("mLongTopCount"))));
                playbackRecord.setCount(Integer.valueOf(cursor.getString(cursor.getColumnIndex("mLongFloatCount"))));
                playbackRecord.setPageIndex(Integer.valueOf(cursor.getString(cursor.getColumnIndex("mLongWeiguanCount"))));
                playbackRecord.setPriority(Integer.valueOf(cursor.getString(cursor.getColumnIndex("mLongAlarmCount"))));
                playbackRecord.setScore(Integer.valueOf(cursor.getString(cursor.getColumnIndex("mIntBusinessCount"))));
                // Parsed as a double, so stored text such as "4.5" or "4" both load.
                playbackRecord.setRating(Double.valueOf(cursor.getString(cursor.getColumnIndex("mDoubleSales"))));
                playbackRecord.setOwner(cursor.getString(cursor.getColumnIndex("mStrAddNodeTime")));
                playbackRecord.setTag(cursor.getString(cursor.getColumnIndex("mStrLikeName")));
                playbackRecord.setLiked(cursor.getShort(cursor.getColumnIndex("bAlarmSatas")) == 1);
                playbackRecord.setWatched(cursor.getShort(cursor.getColumnIndex("bHaoping")) == 1);
                playbackRecord.setCached(cursor.getShort(cursor.getColumnIndex("mBoolOperateExpanded")) == 1);
                playbackRecord.setPlayUrl(cursor.getString(cursor.getColumnIndex("mStrParentName")));
                playbackRecord.setQuality(Integer.valueOf(cursor.getString(cursor.getColumnIndex("claritylist"))));
                playbackRecord.setPinned(cursor.getShort(cursor.getColumnIndex("bUpdated")) == 1);
                playbackRecord.setOffline(cursor.getShort(cursor.getColumnIndex("bDelete")) == 1);
                playbackRecord.setStarred(cursor.getShort(cursor.getColumnIndex("isSettingClarity")) == 1);
                playbackRecord.setPageSize(Integer.valueOf(cursor.getString(cursor.getColumnIndex("supportclaritylist"))));

                result.add(playbackRecord);
            }

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(db != null) db.close();
            if(cursor != null) cursor.close();
        }

        return result;
    }

    /**
     * Returns false if any step throws. That return happens only after the finally block has ended
     * the transaction and closed the database.
     */
    public static boolean saveNodes(Context context, String account, LinkedList<PlaybackRecord> nodes) {

        SQLiteDatabase db = null;

        try {
            db = context.openOrCreateDatabase("shenzy.db", Context.MODE_PRIVATE, null);
            db.beginTransaction();

            // The drop and the recreate run inside the transaction, so a commit swaps the old
            // table for the complete new one. An empty list leaves an empty table and returns
            // true.
            db.execSQL("DROP TABLE IF EXISTS " + tableName(account));

            // These column names must match the ones loadNodes reads, so renaming one means
            // changing both methods. SQLite generates the _id values.
            String SQL1 = "CREATE TABLE " + tableName(account) + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,";
            SQL1 += "mLongTimeStamp VARCHAR(20),";
            SQL1 += "mStrNodeId VARCHAR(50),";
            SQL1 += "mStrNodeName VARCHAR(100),";
            SQL1 += "mBoolHasParent SMALLINT,";
            SQL1 += "mBoolHasChild SMALLINT,";
            SQL1 += "mStrParentId VARCHAR(50),";
            SQL1 += "mIntLevel SMALLINT,";
            SQL1 += "mBoolExpanded SMALLINT,";
            SQL1 += "mStrMediaIP VARCHAR(20),";
            SQL1 += "mLongMediaPort VARCHAR(10),";
            SQL1 += "mBoolIsAlive SMALLINT,";
            SQL1 += "mBoolIsCloudDev SMALLINT,";
            SQL1 += "mLongSxtCount VARCHAR(20),";
            SQL1 += "mLongJieDianCount VARCHAR(20),";
            SQL1 += "mLongMaxOpenCameraCount VARCHAR(20),";
            SQL1 += "mBoolAtTerm SMALLINT,";
            SQL1 += "mLongTopCount VARCHAR(20),";
            SQL1 += "mLongFloatCount VARCHAR(20),";
            SQL1 += "mLongWeiguanCount VARCHAR(20),";
            SQL1 += "mLongAlarmCount VARCHAR(20),";
            SQL1 += "mIntBusinessCount VARCHAR(20),";
            SQL1 += "mDoubleSales VARCHAR(20),";
            SQL1 += "mStrAddNodeTime VARCHAR(20),";
            SQL1 += "mStrLikeName VARCHAR(100),";
            SQL1 += "bAlarmSatas SMALLINT,";
            SQL1 += "bHaoping SMALLINT,";
            SQL1 += "mBoolOperateExpanded SMALLINT,";
            SQL1 += "mStrParentName VARCHAR(100),";
            SQL1 += "claritylist SMALLINT,";
            SQL1 += "bUpdated SMALLINT,";
            SQL1 += "bDelete SMALLINT,";
            SQL1 += "isSettingClarity SMALLINT,";
            SQL1 += "supportclaritylist VARCHAR(10))";
            db.execSQL(SQL1);
            // A null list throws here. The exception is caught, the method returns false, and the
            // table is left as it was.
            for(PlaybackRecord nd : nodes) {

                ContentValues values = new ContentValues();
                values.put("mStrNodeId", nd.getName());
                values.put("mStrNodeName", nd.getUrl());
                values.put("mBoolHasParent", nd.getEnabled() ? 1 : 0);
                values.put("mBoolHasChild", nd.getVisible() ? 1 : 0);
                values.put("mStrParentId", nd.getParentId());
                values.put("mStrParentName", nd.getPlayUrl());
                values.put("mIntLevel", nd.getDuration());
                values.put("mBoolExpanded", nd.getFavorite() ? 1 : 0);
                values.put("mStrMediaIP", nd.getDescription());
                // Numbers go into text columns as strings, matching the Integer.valueOf and
                // Double.valueOf parsing in loadNodes.
                values.put("mLongMediaPort", nd.getViewCount() + "");
                values.put("mBoolIsAlive", nd.getDownloaded() ? 1 : 0);
                values.put("mBoolIsCloudDev", nd.getHidden() ? 1 : 0);
                values.put("mLongSxtCount", nd.getWidth() + "");
                values.put("mLongJieDianCount", nd.getHeight() + "");
                values.put("mLongMaxOpenCameraCount", nd.getSize() + "");
                values.put("mBoolAtTerm", nd.getSelected() ? 1 : 0);
                values.put("mLongTopCount", nd.getRank() + "");
                values.put("mLongFloatCount", nd.getCount() + "");
                values.put("mLongWeiguanCount", nd.getPageIndex() + "");
                values.put("mLongAlarmCount", nd.getPriority() + "");
                values.put("mIntBusinessCount", nd.getScore() + "");
                values.put("mDoubleSales", nd.getRating() + "");
                values.put("mStrAddNodeTime", nd.getOwner());
                values.put("mStrLikeName", nd.getTag());
                values.put("bAlarmSatas", nd.isLiked() ? 1 : 0);
                values.put("bHaoping", nd.isWatched() ? 1 : 0);
                values.put("mBoolOperateExpanded", nd.isCached() ? 1 : 0);
                values.put("mStrParentName", nd.getPlayUrl());
                values.put("claritylist", nd.getQuality());
                values.put("bUpdated", nd.isPinned() ? 1 : 0);
                values.put("bDelete", nd.isOffline() ? 1 : 0);
                values.put("isSettingClarity", nd.isStarred() ? 1 : 0);
                values.put("supportclaritylist", nd.getPageSize() + "");
                // insert reports a failed row by returning -1 instead of throwing. Such a row is
                // left out, and the other rows still commit.
                db.insert(tableName(account), null, values);
            }
            db.setTransactionSuccessful();

        } catch(Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if(db != null) {
                // An exception skips setTransactionSuccessful, so the drop is rolled back and the
                // old rows stay.
                db.endTransaction();
                db.close();
            }
        }

        return true;
    }

    /**
     * Builds a double-quoted SQL identifier so any account text becomes a single table name, with
     * embedded quotes doubled. For example, account ab"c gives "Szy_ab""c". A null account becomes
     * the text null through String.valueOf.
     */
    private static String tableName(String account) {
        return "\"Szy_" + String.valueOf(account).replace("\"", "\"\"") + "\"";
    }
}
