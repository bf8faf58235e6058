/*
 * Stores a per-user playback history in the SQLite table history, one row per PlaybackRecord, and
 * trims it as it grows. Every public method holds the static lock, so database work from all
 * HistoryDao instances in the process runs one call at a time. insertRecord calls pruneOldDates
 * while already holding that lock, which works because Java monitors are reentrant. A write first
 * replaces any row of the same node from the current UTC day, then caps that day at 64 rows, then
 * keeps only the seven newest calendar dates. updateItems sets bUpdated and bDelete on rows, and
 * purgeDeleted later removes the bDelete rows and clears bUpdated.
 */
package com.quatevex.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class HistoryDao {
    private HistoryDbHelper dbHelper;
    private Context context;
    /**
     * Static, so every HistoryDao instance shares this one monitor, and all database access in
     * this class synchronizes on it.
     */
    private static Object lock = new Object();

    public HistoryDao(Context context) {
        this.context = context;
        // The helper receives this DAO and the context, and supplies the readable and writable
        // databases each method opens.
        dbHelper = new HistoryDbHelper(this, this.context);
    }
    
    /**
     * Formats in the device's default time zone, so pruneOldDates groups rows by local calendar
     * day. A new SimpleDateFormat on each call keeps this formatter, which is not thread-safe, out
     * of shared state.
     */
    private String formatDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date(millis);
        return f.format(d);
    }
    
    /**
     * Booleans are stored as the text "1" or "0", and the readers turn them back with getInt(...)
     * == 1.
     */
    private String boolToString(boolean b) {
        return b ? String.valueOf(1):String.valueOf(0);
    }
    
    /**
     * Matches a row whose node id equals record.getName() and whose timestamp equals
     * record.getTimestamp(). With no match the argument is returned unchanged. Otherwise a new
     * PlaybackRecord is filled from the first matching row.
     */
    public PlaybackRecord queryItem(PlaybackRecord record) {
        PlaybackRecord playbackItem = record;
        synchronized (lock) {
            String rawQuery = "select * from history where mStrNodeId=? and mLongTimeStamp=?";
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String[] params = new String[] { record.getName(),String.valueOf(record.getTimestamp()) };
            Cursor cursor = db.rawQuery(rawQuery, params);
            // Cursor positions 1 to 32 line up with the second through last names in
            // insertRecord's column list, and column 0 is never read. This mapping depends on the
            // table keeping that column order, and loadUserItems uses the same one.
            if (cursor.moveToNext()) {
                playbackItem = new PlaybackRecord();
                playbackItem.setTimestamp(cursor.getLong(1));
                playbackItem.setName(cursor.getString(2));
                playbackItem.setUrl(cursor.getString(3));
                playbackItem.setEnabled(cursor.getInt(4) == 1);
                playbackItem.setVisible(cursor.getInt(5) ==1);
                playbackItem.setParentId(cursor.getString(6));
                playbackItem.setDuration(cursor.getInt(7));
                playbackItem.setFavorite(cursor.getInt(8) ==1);
                playbackItem.setDescription(cursor.getString(9));
                playbackItem.setViewCount(cursor.getInt(10));
                playbackItem.setDownloaded(cursor.getInt(11)==1);
                playbackItem.setHidden(cursor.getInt(12)==1);
                playbackItem.setWidth(cursor.getInt(13));
                playbackItem.setHeight(cursor.getInt(14));
                playbackItem.setSize(cursor.getInt(15));
                playbackItem.setSelected(cursor.getInt(16)==1);
                playbackItem.setRank(cursor.getInt(17));
                playbackItem.setCount(cursor.getInt(18));
                playbackItem.setPageIndex(cursor.getInt(19));
                playbackItem.setPriority(cursor.getInt(20));
                playbackItem.setScore(cursor.getInt(21));
                playbackItem.setRating(cursor.getDouble(22));
                playbackItem.setOwner(cursor.getString(23));
                playbackItem.setTag(cursor.getString(24));
                playbackItem.setLiked(cursor.getInt(25)==1);
                playbackItem.setWatched(cursor.getInt(26)==1);
                playbackItem.setCached(cursor.getInt(27)==1);
                playbackItem.setPlayUrl(cursor.getString(28));
                playbackItem.setQuality(cursor.getInt(29));
                playbackItem.setPinned(cursor.getInt(30)==1);
                playbackItem.setOffline(cursor.getInt(31)==1);
                playbackItem.setPageSize(cursor.getInt(32));
            }
            cursor.close();
            return playbackItem;
        }
    }
    
    /**
     * Physically removes the rows that updateItems flagged through bDelete ("1"). It then resets
     * bUpdated from "1" to "0" on the rows that remain.
     */
    public void purgeDeleted() {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // purge deleted entries
            String sql = "delete from history where bDelete=?";
            String[] params = new String[] { boolToString(true) };
            db.execSQL(sql, params);
            String updateSql = "update history set bUpdated=? where bUpdated=?";
            String[] updateParams = new String[] { boolToString(false),boolToString(true) };
            db.execSQL(updateSql, updateParams);
            db.close();
        }
    }
    
    /**
     * Keeps this user's rows from the seven most recent local dates and deletes the older ones.
     * With seven rows or fewer, dateList stays empty and nothing is deleted.
     */
    public void pruneOldDates(String userName) {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // step 1 -- get timestamps for this user, newest first
            String rawQuery = "select mLongTimeStamp from history where mStrUserName=?";
            String[] params = new String[] {
                userName
            };
            Cursor cursor = db.rawQuery(rawQuery, params);
            ArrayList<Long> dateList = new ArrayList<Long>();
            // The threshold counts rows, not dates. Eight rows on a single day pass this check,
            // but the loop below finds only one distinct date, so nothing is removed.
            if (cursor.getCount() > 7) {
                while (cursor.moveToNext()) {
                    dateList.add(cursor.getLong(0));
                }
                // The query has no ORDER BY, so sorting ascending and then reversing gives
                // newest-first order in memory.
                Collections.sort(dateList);
                Collections.reverse(dateList);
            }
            cursor.close();
            // keep the newest 7 dates, delete everything from the 8th date on
            if (dateList.size() > 0) {
                String date = "";
                long counter = 0;
                // counter counts distinct dates as the newest-first list is walked. The empty
                // starting date makes the very first row count as date 1.
                for (int i=0;i<dateList.size();i++) {
                    if (!date.equals(formatDate(dateList.get(i)))) {
                        date = formatDate(dateList.get(i));
                        counter++;
                    }
                    // Example: rows fall on dates D1 (newest) to D8. At the first row of D8 the
                    // counter reaches 8, and because the list is descending, that row holds D8's
                    // largest timestamp. Deleting everything at or below it removes all of D8 and
                    // anything older, while D1 to D7 stay.
                    if (8 == counter) {
                        Long oldest = dateList.get(i);
                        String sql = "delete from history where mStrUserName=? and mLongTimeStamp<=?";
                        String[] args = new String[] {
                            userName, String.valueOf(dateList.get(i))
                        };
                        db.execSQL(sql, args);
                        break;
                    }
                }
            }
            db.close();
        }
    }
    
    /**
     * Inserts record for userName after removing today's rows of the same node and trimming
     * today's total, then prunes old dates. The timestamp argument becomes the row's time, unless
     * step 2 finds an existing row and isSmallScreenConfig is false.
     */
    public void insertRecord(String userName, long timestamp, PlaybackRecord record, boolean isSmallScreenConfig) {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // start of the current day in UTC milliseconds
            long mLongBeginOfToday = System.currentTimeMillis();
            // Example: 90,000,000 ms leaves a remainder of 3,600,000, so the day starts at
            // 86,400,000.
            mLongBeginOfToday -= mLongBeginOfToday % (24*3600*1000);
            // step 2 - look for today's entry of this node and remove it
            String rawQuery = "select mLongTimeStamp from history where mLongTimeStamp>? and mStrNodeId=?";
            String[] params = new String[] {
                String.valueOf(mLongBeginOfToday), record.getName()
            };
            Cursor cursor = db.rawQuery(rawQuery, params);
            // Only the first matching row is used, because the loop always breaks. When
            // isSmallScreenConfig is false, that row's timestamp is reused, so a node played again
            // today keeps the earlier time it already had.
            while (cursor.moveToNext()) {
                if (!isSmallScreenConfig) {
                    timestamp = cursor.getLong(0);
                }
                // Removes every row of this user and node after today's start, not only the row
                // the cursor returned.
                String sql = "delete from history where mStrUserName=? and mLongTimeStamp>? and mStrNodeId=?";
                String[] args = new String[] {
                    userName, String.valueOf(mLongBeginOfToday), record.getName()
                };
                db.execSQL(sql, args);
                break;
            }
            cursor.close();
            // step 3 - drop today's oldest entry when there are 64 or more
            rawQuery = "select mLongTimeStamp from history where mStrUserName=? and mLongTimeStamp>?";

            params = new String[] {
                userName, String.valueOf(mLongBeginOfToday)
            };
            cursor = db.rawQuery(rawQuery, params);
            // Runs after the step 2 delete, so the replaced node is not counted. With 64 or more
            // rows today, a linear scan finds the smallest timestamp. The delete then drops every
            // row of this user with exactly that timestamp.
            if (cursor.getCount() >= 64) {
                long oldest = Long.MAX_VALUE;
                long nodeTime = 0;
                while (cursor.moveToNext()) {
                    nodeTime = cursor.getLong(0);
                    if (nodeTime < oldest) {
                        oldest = nodeTime;
                    }
                }
                String sql = "delete from history where mStrUserName=? and mLongTimeStamp=?";
                String[] args = new String[] {
                    userName, String.valueOf(oldest)
                };
                db.execSQL(sql, args);
            }
            cursor.close();
            // The 33 bound values follow the column list in order, all passed as strings: booleans
            // through boolToString and numbers through String.valueOf.
            db.execSQL(
                    "insert into history(mStrUserName,mLongTimeStamp,mStrNodeId,mStrNodeName,mBoolHasParent,mBoolHasChild,mStrParentId,"
                            + "mIntLevel,mBoolExpanded,mStrMediaIP,mLongMediaPort,mBoolIsAlive,mBoolIsCloudDev,mLongSxtCount,mLongJieDianCount,"
                            + "mLongMaxOpenCameraCount,mBoolAtTerm,mLongTopCount,mLongFloatCount,mLongWeiguanCount,mLongAlarmCount,mIntBusinessCount,mDoubleSales,"
                            + "mStrAddNodeTime,mStrLikeName,bAlarmSatas,bHaoping,mBoolOperateExpanded,mStrParentName,claritylist,bUpdated,bDelete,supportclaritylist) values"
                            + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new String[] {
                        userName, String.valueOf(timestamp), record.getName(), record.getUrl(),
                        boolToString(record.getEnabled()), boolToString(record.getVisible()), record.getParentId(),
                        String.valueOf(record.getDuration()), boolToString(record.getFavorite()), record.getDescription(),
                        String.valueOf(record.getViewCount()), boolToString(record.getDownloaded()), boolToString(record.getHidden()),
                        String.valueOf(record.getWidth()), String.valueOf(record.getHeight()), String.valueOf(record.getSize()),
                        boolToString(record.getSelected()), String.valueOf(record.getRank()), String.valueOf(record.getCount()),
                        String.valueOf(record.getPageIndex()), String.valueOf(record.getPriority()), String.valueOf(record.getScore()),
                        String.valueOf(record.getRating()), record.getOwner(), record.getTag(),
                        boolToString(record.isLiked()), boolToString(record.isWatched()), boolToString(record.isCached()), 
                        record.getPlayUrl(), String.valueOf(record.getQuality()), boolToString(record.isPinned()),boolToString(record.isOffline()),String.valueOf(record.getPageSize())
                    });
            // The database is closed before pruning, because pruneOldDates opens its own. Trimming
            // uses SessionManager.getServerUrl() as the user key, the same key deleteNode uses.
            db.close();
            pruneOldDates(SessionManager.getInstance().getServerUrl());
        }
    }
    
    /**
     * Sets claritylist on every row with this node id, whichever user the row belongs to.
     */
    public void updateClarityList(String mStrNodeId,String clarityList) {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String sql = "update history set claritylist=? where mStrNodeId=?";
            String[] args = new String[] {
                clarityList,mStrNodeId
            };
            db.execSQL(sql, args);
            db.close();
        }
    }
    
    /**
     * Updates every row whose node id equals each record's getName(), all inside one transaction,
     * so the batch commits together once setTransactionSuccessful is reached. Each updated row
     * gets bUpdated "1" and bDelete from isOffline(), and purgeDeleted later acts on both.
     */
    public void updateItems(ArrayList<PlaybackRecord> records) {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (int i=0;i<records.size();i++) {
                PlaybackRecord item = records.get(i);
                System.out.println("is delete:"+item.isOffline()+";(treeNode.getmStrNodeId()):"+item.getName());
                String sql = "update history set mStrNodeName=?,mBoolHasParent=?,mBoolHasChild=?,mStrParentId=?,"
                         +"mIntLevel=?,mBoolExpanded=?,mStrMediaIP=?,mLongMediaPort=?,mBoolIsAlive=?,mBoolIsCloudDev=?,"
                         +"mLongSxtCount=?,mLongJieDianCount=?,mLongMaxOpenCameraCount=?,mBoolAtTerm=?,mLongTopCount=?,"
                         +"mLongFloatCount=?,mLongWeiguanCount=?,mLongAlarmCount=?,mIntBusinessCount=?,mDoubleSales=?,"
                         +"mStrAddNodeTime=?,mStrLikeName=?,bAlarmSatas=?,bHaoping=?,mBoolOperateExpanded=?,mStrParentName=?,"
                         +"claritylist=?,bUpdated=?,bDelete=?,supportclaritylist=? where mStrNodeId=?";
                // The 31 values follow the SET list in order, with the node id last for the WHERE
                // clause.
                String[] args = new String[] {
                    item.getUrl(), boolToString(item.getEnabled()), boolToString(item.getVisible()),
                    item.getParentId(), String.valueOf(item.getDuration()), boolToString(item.getFavorite()),
                    item.getDescription(), String.valueOf(item.getViewCount()), boolToString(item.getDownloaded()),
                    boolToString(item.getHidden()), String.valueOf(item.getWidth()), String.valueOf(item.getHeight()),
                    String.valueOf(item.getSize()), boolToString(item.getSelected()), String.valueOf(item.getRank()),
                    String.valueOf(item.getCount()), String.valueOf(item.getPageIndex()), String.valueOf(item.getPriority()),
                    String.valueOf(item.getScore()), String.valueOf(item.getRating()), item.getOwner(),
                    item.getTag(), boolToString(item.isLiked()), boolToString(item.isWatched()), boolToString(item.isCached()), item.getPlayUrl(),
                    String.valueOf(item.getQuality()), boolToString(true),boolToString(item.isOffline()),String.valueOf(item.getPageSize()),item.getName()
                };
                db.execSQL(sql, args);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }
    
    /**
     * Deletes this node's rows only under the user key taken from SessionManager.getServerUrl().
     */
    public void deleteNode(String nodeId) {
        synchronized (lock) {
            String[] params = new String[] { SessionManager.getInstance().getServerUrl(), nodeId };
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("delete from history where mStrUserName=? and mStrNodeId=?", params);
            db.close();
        }
    }

    /**
     * Returns every row stored for userName as PlaybackRecords, using the same positional column
     * mapping as queryItem. The list is sorted by PlaybackRecord's natural ordering and is empty
     * when the user has no rows.
     */
    public ArrayList<PlaybackRecord> loadUserItems(String userName) {
        synchronized (lock) {
            ArrayList<PlaybackRecord> results =  new ArrayList<PlaybackRecord>();
            // step 1 - load existing history from database into memory
            String[] params = new String[] {
                userName
            };
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from history where mStrUserName=?", params);
            while (cursor.moveToNext()) {
                PlaybackRecord playbackItem = new PlaybackRecord();
                playbackItem.setTimestamp(cursor.getLong(1));
                playbackItem.setName(cursor.getString(2));
                playbackItem.setUrl(cursor.getString(3));
                playbackItem.setEnabled(cursor.getInt(4) == 1);
                playbackItem.setVisible(cursor.getInt(5) ==1);
                playbackItem.setParentId(cursor.getString(6));
                playbackItem.setDuration(cursor.getInt(7));
                playbackItem.setFavorite(cursor.getInt(8) ==1);
                playbackItem.setDescription(cursor.getString(9));
                playbackItem.setViewCount(cursor.getInt(10));
                playbackItem.setDownloaded(cursor.getInt(11)==1);
                playbackItem.setHidden(cursor.getInt(12)==1);
                playbackItem.setWidth(cursor.getInt(13));
                playbackItem.setHeight(cursor.getInt(14));
                playbackItem.setSize(cursor.getInt(15));
                playbackItem.setSelected(cursor.getInt(16)==1);
                playbackItem.setRank(cursor.getInt(17));
                playbackItem.setCount(cursor.getInt(18));
                playbackItem.setPageIndex(cursor.getInt(19));
                playbackItem.setPriority(cursor.getInt(20));
                playbackItem.setScore(cursor.getInt(21));
                playbackItem.setRating(cursor.getDouble(22));
                playbackItem.setOwner(cursor.getString(23));
                playbackItem.setTag(cursor.getString(24));
                playbackItem.setLiked(cursor.getInt(25)==1);
                playbackItem.setWatched(cursor.getInt(26)==1);
                playbackItem.setCached(cursor.getInt(27)==1);
                playbackItem.setPlayUrl(cursor.getString(28));
                playbackItem.setQuality(cursor.getInt(29));
                playbackItem.setPinned(cursor.getInt(30)==1);
                playbackItem.setOffline(cursor.getInt(31)==1);
                playbackItem.setPageSize(cursor.getInt(32));
                results.add(playbackItem);
                if("DHYT".equals(playbackItem.getUrl())) {
                    Log.d("1234", "lishi c1="+playbackItem.getQuality());
                }
            }
            cursor.close();
            db.close();
            Collections.sort(results);
            return results;
        }
    }
}
