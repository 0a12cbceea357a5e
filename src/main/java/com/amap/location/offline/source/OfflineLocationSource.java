/*
 * Answers locate from the location database opened by init. Known access points in the fingerprint
 * give a signal-weighted mean position; otherwise the first known cell gives one. Each access
 * point or cell that is not found is counted in the statistics database, where TunnelEnvironment
 * later picks the most counted ones for download. saveLocation writes a given location under every
 * key of a fingerprint and drops their statistics rows. Both locate and saveLocation return early
 * until init has run, and again after release.
 */
package com.amap.location.offline.source;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.model.AmapLoc;
import com.amap.location.common.model.CellState;
import com.amap.location.common.model.FPS;
import com.amap.location.common.model.WiFi;
import com.amap.location.offline.DefaultOfflineSettings;
import com.amap.location.offline.OfflineConfig;
import com.amap.location.offline.db.CellStatisticsTable;
import com.amap.location.offline.db.CellTable;
import com.amap.location.offline.db.OfflineDatabase;
import com.amap.location.offline.db.WifiStatisticsTable;
import com.amap.location.offline.db.WifiTable;

/**
 * Locates from OffLocation.db. Known access points give the mean of their positions, weighted by
 * signal (stronger counts more), with the largest accuracy among them; without one, the first
 * known cell gives its position (not when a precision is asked for and access points are seen).
 * Access points and cells seen without a position are counted in OffStatistics.db for the next
 * download.
 */
public class OfflineLocationSource {
    private final Context context;
    private OfflineConfig config;
    private final DefaultOfflineSettings settings;
    private SQLiteDatabase db;
    private SQLiteDatabase statsDb;

    public OfflineLocationSource(Context context, OfflineConfig config, DefaultOfflineSettings settings) {
        this.context = context;
        this.config = config;
        this.settings = settings;
    }

    public void init() {
        db = OfflineDatabase.getLocationDb(context);
        statsDb = OfflineDatabase.getStatisticsDb(context);
    }

    /**
     * Every access point is looked up even after a hit, so misses are counted for all of them.
     * Cells are reached only when no access point was known, and any exception yields null.
     */
    public AmapLoc locate(FPS fps, int precision, boolean prefetch) {
        if (db == null || fps == null) {
            return null;
        }
        try {
            double sumLat = 0, sumLon = 0, sumWeight = 0;
            float acc = 0;
            for (WiFi w : fps.wifis) {
                double[] row = query(WifiTable.NAME, "mac = ?", String.valueOf(w.mac));
                if (row == null) {
                    countMiss(WifiStatisticsTable.NAME, "mac", String.valueOf(w.mac));
                    continue;
                }
                // Weight derived from rssi in dBm: −60 gives 40, −99 gives 1, and −100 or weaker
                // is clamped to 1, so every known access point contributes.
                double weight = Math.max(1, 100 + w.rssi);
                sumLat += row[0] * weight;
                sumLon += row[1] * weight;
                sumWeight += weight;
                // Accuracy is the largest among the matched rows, not an average; for example,
                // rows of 30 and 80 give 80.
                acc = Math.max(acc, (float) row[2]);
            }
            // Each match adds a weight of at least 1, so this holds exactly when at least one
            // access point was found.
            if (sumWeight > 0) {
                return result(sumLat / sumWeight, sumLon / sumWeight, acc, "wifi");
            }
            AmapLoc cellLoc = null;
            for (CellState c : fps.cells) {
                double[] row = query(CellTable.NAME, "key = ?", c.getKey());
                if (row == null) {
                    countMiss(CellStatisticsTable.NAME, "key", c.getKey());
                } else if (cellLoc == null) {
                    cellLoc = result(row[0], row[1], (float) row[2], "cell");
                }
            }
            // When a precision is asked for and access points are present but none is known, no
            // cell answer is given. For example, precision 1 with two unknown access points
            // returns null even if a cell matched.
            return precision > 0 && !fps.wifis.isEmpty() ? null : cellLoc;
        } catch (Exception e) {
            ConsoleLogger.log(e);
            return null;
        }
    }

    private static AmapLoc result(double lat, double lon, float acc, String provider) {
        AmapLoc loc = new AmapLoc(lat, lon, acc);
        loc.setTime(System.currentTimeMillis());
        loc.setProvider(provider);
        return loc;
    }

    private double[] query(String table, String where, String arg) {
        try (Cursor c = db.query(table, new String[]{"lat", "lon", "acc"}, where, new String[]{arg}, null, null, null)) {
            // Only the first row is read; the keys are primary keys, so there is at most one.
            return c.moveToFirst() ? new double[]{c.getDouble(0), c.getDouble(1), c.getDouble(2)} : null;
        }
    }

    /**
     * Insert-or-ignore creates the row at count 0 when it is absent, and the update then raises
     * it. A first miss therefore stores 1, and each later miss adds 1 and refreshes time. Table
     * and column names are concatenated into the SQL; only the key and the time are bound.
     */
    private void countMiss(String table, String keyColumn, String key) {
        statsDb.execSQL("INSERT OR IGNORE INTO " + table + " (" + keyColumn + ", count, time) VALUES (?, 0, ?)",
                new Object[]{key, System.currentTimeMillis()});
        statsDb.execSQL("UPDATE " + table + " SET count = count + 1, time = ? WHERE " + keyColumn + " = ?",
                new Object[]{System.currentTimeMillis(), key});
    }

    /** Stores the location for every access point and cell of the fingerprint. */
    public void saveLocation(FPS fps, AmapLoc loc) {
        // Nothing is stored before init, after release, or for a location that isLocationCorrect
        // rejects.
        if (db == null || fps == null || loc == null || !loc.isLocationCorrect()) {
            return;
        }
        // The transaction covers only the location database. The statistics deletes run on the
        // other connection outside it, so they are not rolled back if a later insert throws.
        db.beginTransaction();
        try {
            for (WiFi w : fps.wifis) {
                ContentValues v = values(loc);
                v.put("mac", w.mac);
                db.insertWithOnConflict(WifiTable.NAME, null, v, SQLiteDatabase.CONFLICT_REPLACE);
                statsDb.delete(WifiStatisticsTable.NAME, "mac = ?", new String[]{String.valueOf(w.mac)});
            }
            for (CellState c : fps.cells) {
                ContentValues v = values(loc);
                v.put("key", c.getKey());
                db.insertWithOnConflict(CellTable.NAME, null, v, SQLiteDatabase.CONFLICT_REPLACE);
                statsDb.delete(CellStatisticsTable.NAME, "key = ?", new String[]{c.getKey()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues values(AmapLoc loc) {
        ContentValues v = new ContentValues();
        v.put("lat", loc.getLat());
        v.put("lon", loc.getLon());
        v.put("acc", loc.getAccuracy());
        // This is the storing time, not the location's own time, so the 30-day cleanup window
        // starts here.
        v.put("time", System.currentTimeMillis());
        return v;
    }

    public void updateConfig(OfflineConfig config) {
        this.config = config;
    }

    public void release() {
        db = null;
        statsDb = null;
    }
}
