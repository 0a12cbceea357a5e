/*
 * Wraps an OfflineManager built with the application context and starts or stops it once per
 * transition. The started flag, guarded by the instance lock, turns a repeated start or stop into
 * a no-op. A stop followed by a start starts the manager again.
 */
package com.amap.location.offline.sync;

import android.content.Context;

import com.amap.location.offline.OfflineConfig;
import com.amap.location.offline.OfflineSettings;
import com.amap.location.offline.download.OfflineManager;

/**
 * Keeps the offline database up to date while the locator runs: the download manager's thread.
 */
public class OfflineSyncer {
    private final OfflineManager manager;
    private boolean started;

    public OfflineSyncer(Context context, OfflineConfig config, OfflineSettings settings) {
        manager = new OfflineManager(context.getApplicationContext(), config, settings);
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            manager.start();
        }
    }

    public synchronized void stop() {
        if (started) {
            started = false;
            manager.stop();
        }
    }
}
