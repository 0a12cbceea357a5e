/*
 * A thin Application that owns one MapApplication. It forwards each lifecycle callback to it after
 * the platform's own handling in super.
 */
package com.autonavi.amapauto;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The manifest's Application: builds the MapApplication delegate and forwards the lifecycle to it.
 */
public class AutoApplication extends Application {
    private MapApplication mMapApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Built in attachBaseContext, the earliest callback here, so the delegate exists before
        // onCreate and the other forwards. It is given an empty Bundle.
        mMapApplication = new MapApplication(this, new Bundle());
        mMapApplication.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMapApplication.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mMapApplication.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapApplication.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        mMapApplication.onTrimMemory(level);
    }
}
