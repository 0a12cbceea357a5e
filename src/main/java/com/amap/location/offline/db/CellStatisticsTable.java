package com.amap.location.offline.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Cells seen without a known position: how often and when last; a download asks for them.
 */
public class CellStatisticsTable {
    public static final String NAME = "cell_stat";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS cell_stat (key TEXT PRIMARY KEY, count INTEGER, time INTEGER)");
    }
}
