package com.beltenor.proxy;

import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.ServiceManager;
import android.util.Log;

import unnamed.ExceptionReporter;

/**
 * Client of a car service looked up by name through ServiceManager; reconnects every 2 s while the
 * service is missing and after its binder dies. Subclasses bind in getServiceConnection(), which
 * runs from this constructor, before their own fields are initialized.
 */
public abstract class ServiceConnection<T extends IInterface> {
    private static final String TAG = "ServiceConnection";
    private static final long RECONNECT_DELAY = 2000;

    protected T mService;

    protected final String mServiceName;

    protected boolean mIsConnected = false;

    private IBinder.DeathRecipient mDeathRecipient;

    private Handler mReconnectHandler;

    private final Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "reconnect... " + mServiceName);
            if (getServiceConnection()) {
                serviceReConnected();
            }
        }
    };

    protected ServiceConnection(String serviceName) {
        mServiceName = serviceName;
        getServiceConnection();
    }

    /**
     * Binds mService from connectService(); true when bound.
     */
    protected abstract boolean getServiceConnection();

    /**
     * Called after a reconnect succeeded.
     */
    protected void serviceReConnected() {
    }

    protected IBinder.DeathRecipient getDeathRecipient() {
        if (mDeathRecipient == null) {
            mDeathRecipient = new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    Log.i(TAG, "binder died ... " + mServiceName);
                    serviceBinderDied();
                }
            };
        }
        return mDeathRecipient;
    }

    /**
     * Drops the dead proxy, unlinks the recipient from it and schedules a rebind.
     */
    protected void serviceBinderDied() {
        Log.i(TAG, "serviceBinderDied");
        mIsConnected = false;
        if (mService != null) {
            mService.asBinder().unlinkToDeath(getDeathRecipient(), 0);
            mService = null;
        }
        serviceDied();
    }

    protected void serviceDied() {
        mService = null;
        Log.i(TAG, "serviceDied will reconnect");
        scheduleReconnect();
    }

    protected IBinder connectService() {
        IBinder service = null;
        try {
            Log.i(TAG, "connectService: " + mServiceName);
            service = ServiceManager.getService(mServiceName);
            if (service != null) {
                service.linkToDeath(getDeathRecipient(), 0);
            } else {
                Log.e(TAG, "connectService " + mServiceName + " failed");
                scheduleReconnect();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        mIsConnected = (service != null);
        return service;
    }

    private void scheduleReconnect() {
        if (mReconnectHandler == null) {
            mReconnectHandler = new Handler(Looper.getMainLooper());
        }
        // At most one reconnect is queued.
        mReconnectHandler.removeCallbacks(mReconnectTask);
        mReconnectHandler.postDelayed(mReconnectTask, RECONNECT_DELAY);
    }
}
