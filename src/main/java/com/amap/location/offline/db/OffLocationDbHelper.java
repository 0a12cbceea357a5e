/*
 * Opens the offline location SQLite database through Android's SQLiteOpenHelper and creates the
 * Wi-Fi and cell tables the first time the database file is made.
 */
package com.amap.location.offline.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 离线定位数据库帮助类
 */

class OffLocationDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "OffLocation.db";
    private static final int DATABASE_VERSION = 1;

    OffLocationDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        WifiTable.createTable(db);
        CellTable.createTable(db);
    }

    /**
     * Version is 1, so Android calls this only once DATABASE_VERSION is raised, and the existing
     * tables are then left as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
