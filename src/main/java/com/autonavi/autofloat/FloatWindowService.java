/*
 * Service that, when started with a layout-type extra, creates the floating window through
 * FloatWindowManager and destroys it when the service itself is destroyed.
 */
package com.autonavi.autofloat;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.autonavi.amapauto.utils.Logger;

import unnamed.FloatWindowManager;

public class FloatWindowService extends Service {
    private int layoutType;

    private void showLayout(int windowType) {
        FloatWindowManager.getInstance().createFloatWindow(this, windowType);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding only records the layout type, defaulting to 0, and returns null, so clients
        // cannot bind.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                layoutType = bundle.getInt("bundle_layout_type", 0);
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("FloatWindowService", " onCreate enter");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("FloatWindowService", " onDestroy enter");
        FloatWindowManager.getInstance().destroyFloatWindow();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("FloatWindowService", " onStartCommand enter");
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // -9999 marks a missing extra. Only a start intent carrying bundle_layout_type
                // creates a window, and each such start calls createFloatWindow again.
                layoutType = bundle.getInt("bundle_layout_type", -9999);
                Logger.d("FloatWindowService", " onStartCommand layoutType:{?}", layoutType);
                if (layoutType != -9999)
                    showLayout(layoutType);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
