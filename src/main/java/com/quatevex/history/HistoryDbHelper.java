package com.quatevex.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens history.db with the table "history" that HistoryDao reads by column position: the 33
 * columns below, in this order, with no leading _id.
 */
class HistoryDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "history.db";
	private static final int DB_VERSION = 1;

	HistoryDbHelper(HistoryDao dao, Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists history(mStrUserName TEXT,mLongTimeStamp INTEGER,mStrNodeId TEXT,"
				+ "mStrNodeName TEXT,mBoolHasParent INTEGER,mBoolHasChild INTEGER,mStrParentId TEXT,mIntLevel INTEGER,"
				+ "mBoolExpanded INTEGER,mStrMediaIP TEXT,mLongMediaPort INTEGER,mBoolIsAlive INTEGER,mBoolIsCloudDev INTEGER,"
				+ "mLongSxtCount INTEGER,mLongJieDianCount INTEGER,mLongMaxOpenCameraCount INTEGER,mBoolAtTerm INTEGER,"
				+ "mLongTopCount INTEGER,mLongFloatCount INTEGER,mLongWeiguanCount INTEGER,mLongAlarmCount INTEGER,"
				+ "mIntBusinessCount INTEGER,mDoubleSales REAL,mStrAddNodeTime TEXT,mStrLikeName TEXT,bAlarmSatas INTEGER,"
				+ "bHaoping INTEGER,mBoolOperateExpanded INTEGER,mStrParentName TEXT,claritylist INTEGER,bUpdated INTEGER,"
				+ "bDelete INTEGER,supportclaritylist INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
