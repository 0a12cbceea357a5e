package com.autonavi.amapauto.adapter.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.Logger;

/**
 * Storage events (registered by MapApplication for the "file" scheme): a mounted medium is passed
 * to the engine as 1 with its path, an unmounted, removed or ejected one as -1.
 */
public class SystemBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SystemBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Uri data = intent.getData();
        String path = data == null ? null : data.getPath();
        String action = intent.getAction();
        Logger.d(TAG, "onReceive action={?}, path={?}", action, path);
        if (path == null) {
            return;
        }
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            GAdaAndroid.nativeStorageActionChange(1, path);
        } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action) || Intent.ACTION_MEDIA_REMOVED.equals(action)
                || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action) || Intent.ACTION_MEDIA_EJECT.equals(action)) {
            GAdaAndroid.nativeStorageActionChange(-1, path);
        }
    }
}
