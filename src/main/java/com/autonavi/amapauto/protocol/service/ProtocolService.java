/*
 * Bound service that hands out the protocol binders kept by ProtocolManager. It chooses the
 * connection from the bind action. The running instance is kept in a static field, set in onCreate
 * and cleared in onDestroy, so other code can reach it.
 */
package com.autonavi.amapauto.protocol.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.autonavi.amapauto.utils.Logger;

import unnamed.AidlJsonConnection;
import unnamed.AidlModelConnection;
import unnamed.ProtocolManager;

/**
 * The service other apps bind to talk the protocol: the bind action {@link #ACTION_MODEL} gets the
 * model protocol binder (connection 111), {@link #ACTION_JSON} the JSON protocol binder (connection 222).
 */
public class ProtocolService extends Service {
    public static final String ACTION_MODEL = "com.autonavi.amapauto.protocolService";
    public static final String ACTION_JSON = "com.autonavi.amapauto.protocolJsonService";
    private static final String TAG = "[NewProtocol] ProtocolService";
    /**
     * Volatile so every thread sees the latest value; it is null before onCreate and after
     * onDestroy.
     */
    private static volatile ProtocolService instance;

    public static ProtocolService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        Logger.d(TAG, "onBind action = {?}", action);
        // Any other action, including a null intent, falls through to the model connection.
        if (ACTION_JSON.equals(action)) {
            return ((AidlJsonConnection) ProtocolManager.getInstance().getConnection(222)).clientCallback;
        }
        AidlModelConnection connection = (AidlModelConnection) ProtocolManager.getInstance().getConnection(111);
        // Only model binds mark their connection as bound; JSON binds leave that flag alone.
        connection.setHasBinded(true);
        return connection.callback;
    }

    @Override
    public void onDestroy() {
        // Cleared before the framework teardown, so getInstance returns null while the service is
        // going away.
        instance = null;
        super.onDestroy();
    }
}
