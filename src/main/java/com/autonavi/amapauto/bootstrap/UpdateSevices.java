package com.autonavi.amapauto.bootstrap;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.SelfUpdateManager;

/**
 * The update process (started when proc_mode is present): runs the update check in the updater's
 * role, then stops.
 */
public class UpdateSevices extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SelfUpdateManager manager = SelfUpdateManager.getInstance();
        manager.setUpdateProc();
        manager.doUpdate(this, null);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
