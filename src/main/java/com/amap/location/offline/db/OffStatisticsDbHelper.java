/*
 * Opens the offline statistics SQLite database, a separate file from the location database, and
 * creates the Wi-Fi and cell statistics tables on first creation.
 */
package com.amap.location.offline.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OffStatisticsDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "OffStatistics.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * The constructor is package-private, so only classes in this package can open the statistics
     * database.
     */
    OffStatisticsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        WifiStatisticsTable.createTable(db);
        CellStatisticsTable.createTable(db);
    }

    /**
     * Left empty, so a version bump keeps the old tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
