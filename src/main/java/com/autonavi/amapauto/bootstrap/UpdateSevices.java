package com.autonavi.amapauto.bootstrap;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.DelayedUpdateThread;

/**
 * The update process (started when proc_mode is present): runs the update check in the updater's
 * role on its delayed thread.
 */
public class UpdateSevices extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DelayedUpdateThread thread = new DelayedUpdateThread();
        thread.setContext(this);
        thread.start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
