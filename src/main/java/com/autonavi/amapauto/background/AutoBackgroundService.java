/*
 * A foreground service that, when created, posts START_BACKGROUND_SERVICE to the application's
 * main handler and tells AutoServiceManager that service type 1 started. When destroyed, it posts
 * BACKGROUND_DESTROY, reports type 1 destroyed and removes its notification. Both handler posts
 * are skipped while MapApplication has no main handler, but the AutoServiceManager dispatch runs
 * either way.
 */
package com.autonavi.amapauto.background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.autonavi.amapauto.MapApplication;
import com.autonavi.amapauto.framework.AutoMainThread;
import com.autonavi.amapauto.utils.Logger;

import unnamed.AutoServiceManager;

/**
 * The engine's background service (started by AutoServiceManager.startAutoBackgroundService). It
 * runs in the foreground, has AutoMainThread start the engine's background part
 * (START_BACKGROUND_SERVICE) and tells the AutoServiceManager listeners it started and stopped.
 */
public class AutoBackgroundService extends Service {
    private static final String TAG = "AutoBackgroundService";
    private static final String CHANNEL_ID = "AutoBackgroundService";
    private static final int NOTIFICATION_ID = 1001;
    public static final int SERVICE_TYPE_BACKGROUND = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "onCreate");
        // The service is promoted to the foreground before any other work, using the notification
        // built below. The same id 1001 is cleared in onDestroy.
        startForeground(NOTIFICATION_ID, buildNotification());
        Handler mainHandler = MapApplication.getMainHandler();
        if (mainHandler != null) {
            mainHandler.sendEmptyMessage(AutoMainThread.MessageType.START_BACKGROUND_SERVICE);
        }
        AutoServiceManager.getInstance().dispatchServiceStart(SERVICE_TYPE_BACKGROUND);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed.
        // Recreation runs onCreate again, which repeats the start message and the start dispatch.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        Handler mainHandler = MapApplication.getMainHandler();
        if (mainHandler != null) {
            mainHandler.sendEmptyMessage(AutoMainThread.MessageType.BACKGROUND_DESTROY);
        }
        AutoServiceManager.getInstance().dispatchServiceDestroyed(SERVICE_TYPE_BACKGROUND);
        // Passing true also removes the notification shown since onCreate.
        stopForeground(true);
        super.onDestroy();
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not add a second one, so calling this on every onCreate is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .build();
    }
}
