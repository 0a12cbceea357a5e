/*
 * Singleton that registers with GAdaAndroid for service-start events and binds PushService when
 * the push service starts. The library path and MQTT init parameters are kept in fields: each
 * setter forwards them at once when the service is bound, and onServiceConnected replays them
 * after registering the listener. Calls from the service come back through mPushListener and go to
 * the native methods, except the background query, which the IMqttALObserver answers. The methods
 * that touch the binder synchronize on the instance, which the connection callbacks also lock.
 */
package com.autonavi.mqtt.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.IOnServiceCallback;
import com.autonavi.mqtt.aidl.IOnPushListener;
import com.autonavi.mqtt.aidl.IPushAidlInterface;
import com.autonavi.mqtt.service.IMqttALObserver;
import com.autonavi.mqtt.service.PushService;
import com.autonavi.mqtt.utils.Logger;

import unnamed.AppContextHolder;

/**
 * The app's client of {@link PushService}: binds it when the engine starts the push service, passes the
 * engine's MQTT parameters and options to it, and hands connection events and messages back to the engine.
 * Parameters given before the service is bound are applied once it is.
 */
public class PushManager {
    public static final String TAG = "[MQTT] " + PushManager.class.getSimpleName();
    /** PushService option: directory of the updated MQTT libraries. */
    private static final int MQTT_SO_PATH = 8;
    /** isRunningBackGround answers: 1 background, 2 front, 0 unknown. */
    private static final int STATE_BACKGROUND = 1;
    private static final int STATE_FOREGROUND = 2;

    /**
     * Created under the class lock in getInstance, and registered there with GAdaAndroid.
     */
    private static PushManager sInstance;

    /**
     * The bound service, null before binding completes and after the service disconnects. Every
     * public method that calls it checks it under the instance lock first.
     */
    private IPushAidlInterface mPushService;
    /**
     * True between a successful bindService and onServiceConnected, so repeated start events do
     * not bind twice.
     */
    private boolean mBinding;
    private IMqttALObserver mMqttALObserver;
    private String mSoPath;
    /**
     * tid, key, url and info as last passed to mqttInit. It is null after mqttUninit, so a later
     * reconnect does not start the client.
     */
    private String[] mInitParams;

    private final IOnPushListener.Stub mPushListener = new IOnPushListener.Stub() {
        @Override
        public void connectionLost() {
            Logger.d(TAG, "connectionLost");
            nativeConnectionLost();
        }

        @Override
        public void connectionSuccess() {
            Logger.d(TAG, "connectionSuccess");
            nativeConnectionSuccess();
        }

        @Override
        public int messageArrived(String message, String topic) {
            Logger.d(TAG, "messageArrived topic = {?}", topic);
            // The native call takes the topic first, the reverse of this method's parameter order.
            return nativeMessageArrived(topic, message);
        }

        @Override
        public int isRunningBackGround() {
            IMqttALObserver observer = mMqttALObserver;
            // Without an observer, the state is reported as unknown (0).
            if (observer == null) {
                return 0;
            }
            return observer.isRunningBackground() ? STATE_BACKGROUND : STATE_FOREGROUND;
        }
    };

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.d(TAG, "onServiceConnected {?}", name);
            synchronized (PushManager.this) {
                // Cleared even when the binder turns out unusable, so a later start event can bind
                // again.
                mBinding = false;
                mPushService = IPushAidlInterface.Stub.asInterface(service);
                if (mPushService == null) {
                    return;
                }
                try {
                    // The listener is registered before the replay, so the client started below
                    // has somewhere to send its events.
                    mPushService.registerOnPushListener(mPushListener);
                    // The path goes before the init parameters, so initLibrary has already run
                    // when mqttInit is called.
                    if (mSoPath != null) {
                        applySoPath(mSoPath);
                    }
                    if (mInitParams != null) {
                        startMqtt(mInitParams);
                    }
                } catch (RemoteException e) {
                    Logger.e(TAG, "onServiceConnected", e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.d(TAG, "onServiceDisconnected {?}", name);
            synchronized (PushManager.this) {
                // Only the binder is dropped; the saved path and parameters stay, so they are
                // replayed if the service connects again.
                mPushService = null;
            }
        }
    };

    private final IOnServiceCallback mServiceCallback = new IOnServiceCallback() {
        @Override
        public void onLocationServiceStart() {
        }

        @Override
        public void onLocationServiceStop() {
        }

        @Override
        public void onPushServiceStart() {
            // Binds with the context from AppContextHolder, not one passed in by the caller.
            startPushService(AppContextHolder.getInstance().getContext());
        }
    };

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
            // Registered once, with the first instance, so service-start events reach
            // startPushService.
            GAdaAndroid.addServiceStartListener(sInstance.mServiceCallback);
        }
        return sInstance;
    }

    /** Binds {@link PushService}; called when the engine reports the push service started. */
    public synchronized void startPushService(Context context) {
        if (mPushService != null || mBinding) {
            return;
        }
        // The application context keeps the binding from being tied to a short-lived component;
        // the fallback covers a context that returns none.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mBinding = appContext.bindService(new Intent(appContext, PushService.class), mConnection,
            Context.BIND_AUTO_CREATE);
        Logger.d(TAG, "startPushService bind = {?}", mBinding);
    }

    public void setMqttALObserver(IMqttALObserver observer) {
        mMqttALObserver = observer;
    }

    /** Directory of updated MQTT libraries, loaded by the service process. */
    public synchronized void setMqttSoPath(String path) {
        mSoPath = path;
        if (mPushService != null) {
            try {
                applySoPath(path);
            } catch (RemoteException e) {
                Logger.e(TAG, "setMqttSoPath", e);
            }
        }
    }

    /** Initialises and starts the MQTT client with the engine's parameters; true when started. */
    public synchronized boolean mqttInit(String tid, String key, String url, String info) {
        // Saved even when the service is not yet bound. The false return then means "not started
        // yet", and onServiceConnected starts the client later.
        mInitParams = new String[] {tid, key, url, info};
        if (mPushService == null) {
            return false;
        }
        try {
            return startMqtt(mInitParams);
        } catch (RemoteException e) {
            Logger.e(TAG, "mqttInit", e);
            return false;
        }
    }

    public synchronized void mqttUninit() {
        mInitParams = null;
        if (mPushService != null) {
            try {
                mPushService.mqttUninit();
            } catch (RemoteException e) {
                Logger.e(TAG, "mqttUninit", e);
            }
        }
    }

    /** @return the client's result, -1 when the service is not bound */
    public synchronized int mqttPublishMessage(String topic, String message) {
        if (mPushService == null) {
            return -1;
        }
        try {
            return mPushService.mqttPublishMessage(topic, message);
        } catch (RemoteException e) {
            Logger.e(TAG, "mqttPublishMessage", e);
            return -1;
        }
    }

    public synchronized boolean setOptInt(int key, int value) {
        try {
            // Without a bound service, the option is not kept for later and false is returned;
            // setOptString behaves the same way.
            return mPushService != null && mPushService.setOptInt(key, value);
        } catch (RemoteException e) {
            Logger.e(TAG, "setOptInt", e);
            return false;
        }
    }

    public synchronized boolean setOptString(int key, String value) {
        try {
            return mPushService != null && mPushService.setOptString(key, value);
        } catch (RemoteException e) {
            Logger.e(TAG, "setOptString", e);
            return false;
        }
    }

    public synchronized void setIsNeedShowBroadcastMsg(boolean show) {
        if (mPushService != null) {
            try {
                mPushService.setIsNeedShowBroadcastMsg(show);
            } catch (RemoteException e) {
                Logger.e(TAG, "setIsNeedShowBroadcastMsg", e);
            }
        }
    }

    private void applySoPath(String path) throws RemoteException {
        mPushService.initLibrary(path);
        mPushService.setOptString(MQTT_SO_PATH, path);
    }

    private boolean startMqtt(String[] params) throws RemoteException {
        boolean init = mPushService.mqttInit(params[0], params[1], params[2], params[3]);
        // The start is tried only when init succeeded, and the result is true only when both
        // succeeded.
        boolean start = init && mPushService.mqttStart();
        Logger.d(TAG, "mqttInit = {?}, mqttStart = {?}", init, start);
        return start;
    }

    // engine side: connection events and messages of the push service
    private static native void nativeConnectionLost();

    private static native void nativeConnectionSuccess();

    private static native int nativeMessageArrived(String topic, String message);
}
