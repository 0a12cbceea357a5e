package com.amap.api.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.location.sdk.a.LocationProviderDelegate;

/**
 * Hands other apps the location-provider binder.
 */
public class LocationProviderService extends Service {
    private final LocationProviderServiceImpl binder = new LocationProviderServiceImpl(new LocationProviderDelegate());

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
