package com.amap.location.offline.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Access points seen without a known position: how often and when last; a download asks for them.
 */
public class WifiStatisticsTable {
    public static final String NAME = "wifi_stat";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS wifi_stat (mac INTEGER PRIMARY KEY, count INTEGER, time INTEGER)");
    }
}
