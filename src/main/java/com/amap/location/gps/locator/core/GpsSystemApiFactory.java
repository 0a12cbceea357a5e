/*
 * Lazily creates one process-wide SystemGpsApi, using double-checked locking on a volatile field
 * so that concurrent first callers share a single instance. Only the first caller's context is
 * used, and later contexts are ignored.
 */
package com.amap.location.gps.locator.core;

import android.content.Context;

import com.amap.location.gps.provider.GpsSystemApi;
import com.amap.location.gps.provider.SystemGpsApi;

/**
 * Gives the process one GpsSystemApi: the platform LocationManager behind SystemGpsApi.
 */
public class GpsSystemApiFactory {
    private static volatile GpsSystemApi instance;

    public static GpsSystemApi getInstance(Context context) {
        if (instance == null) {
            synchronized (GpsSystemApiFactory.class) {
                if (instance == null) {
                    instance = new SystemGpsApi(context);
                }
            }
        }
        return instance;
    }
}
