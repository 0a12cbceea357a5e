/*
 * Deletes rows from the location and statistics databases reached through OfflineDatabase. The two
 * cleanup methods delete by age, comparing each row's time column against now minus a fixed
 * window. clearAll deletes every row and then records the clear time through OfflineUtils. One
 * instance is kept and is replaced whenever a different application context is passed in.
 */
package com.amap.location.offline.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.amap.location.offline.db.CellStatisticsTable;
import com.amap.location.offline.db.CellTable;
import com.amap.location.offline.db.OfflineDatabase;
import com.amap.location.offline.db.WifiStatisticsTable;
import com.amap.location.offline.db.WifiTable;
import com.amap.location.offline.util.OfflineUtils;

/**
 * Upkeep of the offline databases: positions older than 30 days and sightings older than 7 days
 * go; clearAll empties both and notes when.
 */
public class OfflineDbManager {
    /**
     * 30 days in milliseconds: 30 × 24 × 3600 × 1000 = 2,592,000,000. That exceeds the int range,
     * so the L suffix is needed to keep the product from overflowing.
     */
    static final long LOCATION_MAX_AGE = 30L * 24 * 3600 * 1000;
    /**
     * 7 days, or 604,800,000 ms; it is kept long because it is subtracted from currentTimeMillis.
     */
    static final long STATISTICS_MAX_AGE = 7L * 24 * 3600 * 1000;

    private static OfflineDbManager instance;
    private final Context context;

    private OfflineDbManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OfflineDbManager getInstance(Context context) {
        // Rebuilt when the caller's application context differs from the held one, so the held
        // context follows the latest caller.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new OfflineDbManager(context);
        }
        return instance;
    }

    public void clearAll() {
        SQLiteDatabase db = OfflineDatabase.getLocationDb(context);
        db.delete(WifiTable.NAME, null, null);
        db.delete(CellTable.NAME, null, null);
        SQLiteDatabase stats = OfflineDatabase.getStatisticsDb(context);
        stats.delete(WifiStatisticsTable.NAME, null, null);
        stats.delete(CellStatisticsTable.NAME, null, null);
        // Stamped only after all four deletes succeed, because a throwing delete skips it;
        // OfflineUtils.isUpdateIntervalElapsed measures from this time.
        OfflineUtils.markCleared(context);
    }

    public void cleanLocationData() {
        // Rows with time strictly below the cutoff are deleted; the cutoff is passed as a string
        // bind argument and shared by both tables.
        String[] before = {String.valueOf(System.currentTimeMillis() - LOCATION_MAX_AGE)};
        SQLiteDatabase db = OfflineDatabase.getLocationDb(context);
        db.delete(WifiTable.NAME, "time < ?", before);
        db.delete(CellTable.NAME, "time < ?", before);
    }

    public void cleanStatisticsData() {
        String[] before = {String.valueOf(System.currentTimeMillis() - STATISTICS_MAX_AGE)};
        SQLiteDatabase db = OfflineDatabase.getStatisticsDb(context);
        db.delete(WifiStatisticsTable.NAME, "time < ?", before);
        db.delete(CellStatisticsTable.NAME, "time < ?", before);
    }
}
