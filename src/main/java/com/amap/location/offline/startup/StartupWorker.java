/*
 * Records each start of the offline feature in the usage counters kept by OfflineUtils. run loads
 * them, sets the first-start time once, stamps the last start, adds one to the count and saves
 * them back.
 */
package com.amap.location.offline.startup;

import android.content.Context;

import com.amap.location.offline.model.UsageStats;
import com.amap.location.offline.util.OfflineUtils;

/**
 * Startup bookkeeping of the offline feature: the first start and the number of starts.
 */
public class StartupWorker {
    private static final StartupWorker instance = new StartupWorker();

    public static StartupWorker getInstance() {
        return instance;
    }

    public void run(Context context) {
        UsageStats stats = OfflineUtils.loadUsage(context);
        long now = System.currentTimeMillis();
        // 0 is the stored default, meaning no start has been recorded yet.
        if (stats.firstTime == 0) {
            stats.firstTime = now;
        }
        stats.lastTime = now;
        stats.count++;
        OfflineUtils.saveUsage(context, stats);
    }
}
