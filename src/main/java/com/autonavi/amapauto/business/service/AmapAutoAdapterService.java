package com.autonavi.amapauto.business.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.autonavi.amapauto.utils.Logger;

import unnamed.IAmapAutoService;
import unnamed.IGetter;
import unnamed.Setter;

/**
 * The service a car maker's adapter app binds to: it hands the app its value getter and its
 * setter, and tells the app its state.
 */
public class AmapAutoAdapterService extends Service {
    private static final String TAG = "AmapAutoAdapterService";

    private static volatile Setter sAdapterService;
    private static volatile IGetter sGetter;
    private static volatile int sState;

    private final IAmapAutoService.Stub mBinder = new IAmapAutoService.Stub() {
        @Override
        public Setter getAdapterService() {
            return sAdapterService;
        }

        @Override
        public IGetter getGetter() {
            return sGetter;
        }

        @Override
        public void setAdapterService(Setter setter) {
            Logger.d(TAG, "setAdapterService {?}", setter);
            sAdapterService = setter;
        }

        @Override
        public void setGetter(IGetter getter) {
            Logger.d(TAG, "setGetter {?}", getter);
            sGetter = getter;
        }

        @Override
        public void setState(int state) {
            Logger.d(TAG, "setState {?}", state);
            sState = state;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** The adapter app's getter of car values, or null before it has set one. */
    public static IGetter getAdapterGetter() {
        return sGetter;
    }

    /** The adapter app's setter, or null before it has set one. */
    public static Setter getAdapterSetter() {
        return sAdapterService;
    }
}
