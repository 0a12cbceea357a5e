package com.amap.location.offline.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the two offline databases (one helper each per process): OffLocation.db with the known
 * positions of access points and cells, OffStatistics.db with those seen without one.
 */
public class OfflineDatabase {
    private static Context appContext;
    private static OffLocationDbHelper locationHelper;
    private static OffStatisticsDbHelper statisticsHelper;

    /** A new application context (a new process) gets new helpers. */
    private static void check(Context context) {
        if (appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            locationHelper = null;
            statisticsHelper = null;
        }
    }

    public static synchronized SQLiteDatabase getLocationDb(Context context) {
        check(context);
        if (locationHelper == null) {
            locationHelper = new OffLocationDbHelper(context.getApplicationContext());
        }
        return locationHelper.getWritableDatabase();
    }

    public static synchronized SQLiteDatabase getStatisticsDb(Context context) {
        check(context);
        if (statisticsHelper == null) {
            statisticsHelper = new OffStatisticsDbHelper(context.getApplicationContext());
        }
        return statisticsHelper.getWritableDatabase();
    }
}
