package com.amap.location.offline.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Known cells: key (CellState.getKey), position, accuracy in metres, time stored.
 */
public class CellTable {
    public static final String NAME = "cell";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS cell (key TEXT PRIMARY KEY, lat REAL, lon REAL, acc REAL, time INTEGER)");
    }
}
