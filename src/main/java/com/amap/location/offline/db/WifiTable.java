package com.amap.location.offline.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Known access points: mac (48-bit value), position, accuracy in metres, time stored.
 */
public class WifiTable {
    public static final String NAME = "wifi";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS wifi (mac INTEGER PRIMARY KEY, lat REAL, lon REAL, acc REAL, time INTEGER)");
    }
}
