/*
 * Reports one time sample per process. On the first call it schedules a background task that waits
 * 60 seconds, then sends three values to LogSpy under module AUTO_AL: the network time and the GPS
 * time, each divided by 1000, and the current system time in milliseconds.
 */
package com.autonavi.amapauto.utils;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.task.TaskManager;

import java.util.concurrent.TimeUnit;

import unnamed.LogSpy;

public class SpyUtils {
    private static final String TAG = "SpyUtils";
    private static final String MODULE_NAME = "AUTO_AL";
    private static final int DELAY_TIME_GET = 60;
    private static final int COLLECTION_ID_TIME = 100000134;
    private static final int MAX_LIMIT_TIME = 1;
    private static boolean isTimeSpied = false;

    public static void spyTime() {
        if (isTimeSpied) {
            return;
        }

        // The flag is set before the task runs, so later calls return at once even if the report
        // never completes.
        isTimeSpied = true;
        TaskManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    TimeUnit.SECONDS.sleep(DELAY_TIME_GET);
                } catch (InterruptedException e) {
                    Logger.d(TAG, e.getMessage());
                }
                LogSpy.collectDataEx(MODULE_NAME, COLLECTION_ID_TIME,
                        String.format("[%d][3][%d][%d][%d]", COLLECTION_ID_TIME,
                                GAdaAndroid.nativeGetNetworkTime() / 1000L,
                                GAdaAndroid.nativeGetGPSTime() / 1000L,
                                System.currentTimeMillis()), MAX_LIMIT_TIME);
            }
        });
    }
}
