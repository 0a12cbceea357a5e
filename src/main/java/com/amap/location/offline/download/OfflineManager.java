/*
 * Runs offline-data startup, download and database cleanup on one dedicated HandlerThread, driven
 * by message codes 0 to 4. start() launches the thread and blocks until onLooperPrepared has
 * created the handler. That callback then registers a connectivity receiver and schedules startup
 * (0), a download attempt (1) and cleanup (3). Connectivity broadcasts post code 1 and downloader
 * retries post code 2, and both paths check config and timing rules before calling
 * TunnelEnvironment.download. stop() detaches the handler under the write lock and posts code 4,
 * which unregisters the receiver and quits the looper.
 */
package com.amap.location.offline.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.util.MacParser;
import com.amap.location.offline.OfflineConfig;
import com.amap.location.offline.OfflineSettings;
import com.amap.location.offline.core.db.OfflineDbManager;
import com.amap.location.offline.startup.StartupWorker;
import com.amap.location.offline.stats.OfflineStats;
import com.amap.location.offline.util.OfflineUtils;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class OfflineManager {

    private Context context;
    private MessageHandler handler;
    private OfflineConfig config;
    private TunnelEnvironment downloader;
    private OfflineSettings provider;
    /**
     * Read lock is held while posting through the handler field, and stop() takes the write lock
     * to null it, so no post can use a handler that stop() has already detached.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Set once when the looper starts. Broadcasts within 10 seconds of that moment, such as one
     * delivered right after registration, are dropped, because message 1 is already scheduled for
     * then.
     */
    private long lastConnectivityTime;
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastConnectivityTime < 10000) {  // 10s内的广播不处理
                    return;
                }
                lock.readLock().lock();
                try {
                    if(handler!=null) {
                        // Removing the pending code 1 first collapses a burst of broadcasts into a
                        // single queued download attempt.
                        handler.removeMessages(1);
                        handler.sendEmptyMessage(1);
                    }
                }finally {
                    lock.readLock().unlock();
                }
            }
        }
    };

    public OfflineManager(@NonNull Context context, @NonNull OfflineConfig config, @NonNull OfflineSettings provider) {
        this.context = context;
        this.config = config;
        this.provider = provider;
        downloader = new TunnelEnvironment(context, config, provider, new TunnelEnvironment.Listener() {
            @Override
            public void onRetry() {
                lock.readLock().lock();
                try {
                    if(handler!=null) {
                        // As with code 1, at most one retry message stays queued at a time.
                        handler.removeMessages(2);
                        handler.sendMessage(handler.obtainMessage(2));
                    }
                }finally {
                    lock.readLock().unlock();
                }
            }
        });
    }

    class WorkerThread2 extends HandlerThread {
        public WorkerThread2(String name, int priority) {
            super(name, priority);
        }

        @Override
        protected void onLooperPrepared() {
            // The handler is created on the worker thread itself. notify() on this thread object
            // wakes start(), which waits on the same monitor.
            handler = new MessageHandler(Looper.myLooper());
            synchronized (this) {
                notify();
            }
            // Must come after the handler exists, because the receiver is registered with that
            // handler as its scheduler.
            lastConnectivityTime = SystemClock.elapsedRealtime();
            registerConnectivityReceiver();
            lock.readLock().lock();
            try {
                if(handler!=null) {
                    handler.removeMessages(0);
                    // Startup and the first download attempt run 10 s after the thread starts, and
                    // cleanup runs at 15 s.
                    handler.sendEmptyMessageDelayed(0, 10 * 1000);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 10 * 1000);
                    handler.removeMessages(3);
                    handler.sendEmptyMessageDelayed(3, 15 * 1000);
                }
            }finally {
                lock.readLock().unlock();
            }
        }
    }

    class MessageHandler extends Handler {

        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        // The startup worker runs only when downloading is enabled in both config
                        // and provider.
                        if (!isConfigValid()) {
                            break;
                        }
                        StartupWorker.getInstance().run(context);
                        break;

                    case 1:
                        tryDownload();
                        break;

                    case 2:
                        retryDownload();
                        break;

                    case 3:
                        // All offline data is wiped only when the provider is available and its
                        // update interval has passed. The location and statistics cleanups below
                        // run either way.
                        if(provider.isAvailable() && OfflineUtils.isUpdateIntervalElapsed(context, provider.getUpdateInterval())) {
                            OfflineDbManager.getInstance(context).clearAll();
                        }
                        OfflineDbManager.getInstance(context).cleanLocationData();
                        OfflineDbManager.getInstance(context).cleanStatisticsData();
                        break;

                    case 4:
                        // Reached after stop() has removed every other pending message. Quitting
                        // the looper ends the worker thread.
                        unregisterConnectivityReceiver();
                        getLooper().quit();
                        break;
                }
            } catch (Throwable e) {
                // Catching Throwable keeps one failing message from killing the worker thread and
                // its looper.
                ConsoleLogger.logException(e);
            }
        }
    }

    private boolean canAutoDownload(int macType) {
        // Auto download needs the debug flag, network type 1, and no earlier completed auto
        // download.
        return provider.isDebugEnabled() && macType == 1 && !OfflineUtils.isAutoDownloadDone(context);
    }

    /**
     * Type 1 needs only the timeout to have elapsed. Type 0 also needs the refresh interval and
     * reports stat 100052 when allowed. Every other type returns false, e.g. a type of 2 never
     * downloads.
     */
    private boolean isDownloadAllowed(int macType) {
        if (macType == 1) {
            return OfflineUtils.isTimeoutElapsed(context, provider.getTimeoutSeconds());
        }
        if (macType == 0) {
            boolean allowed = OfflineUtils.isTimeoutElapsed(context, provider.getTimeoutSeconds());
            allowed = allowed && OfflineUtils.isRefreshIntervalElapsed(context, provider.getRefreshInterval());
            if (allowed) {
                OfflineStats.report(100052);
            }
            return allowed;
        }
        return false;
    }

    private void tryDownload() {
        if (downloader.isDownloading() || !isConfigValid()) {
            return;
        }
        int macType = MacParser.getNetworkType(context);
        // The auto path is tried first and downloads with type byte 0. Otherwise a regular type 1
        // download happens only if the timing rules allow it.
        if (canAutoDownload(macType)) {
            downloader.download((byte) 0, macType);
        } else if (isDownloadAllowed(macType)) {
            downloader.download((byte) 1, macType);
        }
    }

    /**
     * Same gates as tryDownload but skips the auto-download path, so retries always use type byte
     * 1.
     */
    private void retryDownload() {
        int macType = MacParser.getNetworkType(context);
        if (downloader.isDownloading() || !isConfigValid()) {
            return;
        }
        if (isDownloadAllowed(macType)) {
            downloader.download((byte) 1, macType);
        }
    }

    private boolean isConfigValid() {
        return config != null && config.downloadEnabled && provider != null && provider.isEnabled();
    }

    private void registerConnectivityReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Passing the handler as scheduler makes onReceive run on the worker thread instead of
            // the main thread.
            context.registerReceiver(connectivityReceiver, intentFilter, null, handler);
        } catch (Exception e) {
            ConsoleLogger.logException(e);
        }
    }

    private void unregisterConnectivityReceiver() {
        try {
            context.unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            ConsoleLogger.logException(e);
        }
    }

    /**
     * Blocks the caller until onLooperPrepared has set the handler. The while loop rechecks after
     * each wake-up, and an interrupt is only logged, after which it keeps waiting.
     */
    public void start() {
        final WorkerThread2 thread = new WorkerThread2("OfflineDownloader", Process.THREAD_PRIORITY_DEFAULT);
        thread.start();
        synchronized (thread) {
            while (handler == null) {
                try {
                    thread.wait();
                } catch (InterruptedException e) {
                    ConsoleLogger.logException(e);
                }
            }
        }
    }

    public void setConfig(@NonNull OfflineConfig config) {
        // Later isConfigValid checks read this new config, and the downloader gets the same
        // object.
        this.config = config;
        downloader.setConfig(config);
    }

    public void stop() {
        Handler handler;
        lock.writeLock().lock();
        try {
            // The swap happens under the write lock. Afterwards the receiver and retry listener
            // see null and post nothing.
            handler = this.handler;
            this.handler = null;
        }finally {
            lock.writeLock().unlock();
        }
        if(handler!=null) {
            // Drops any queued startup, download or cleanup work before posting the shutdown
            // message.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(4);
        }
    }
}
