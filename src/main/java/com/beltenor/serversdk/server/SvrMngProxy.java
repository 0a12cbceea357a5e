package com.beltenor.serversdk.server;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import unnamed.ExceptionReporter;

/**
 * Client of the server manager hub. The hub is a system service that holds the binders of the car
 * services by name; the proxies in this SDK ask it for their binder and for connection changes.
 */
public class SvrMngProxy {
    private static final String TAG = "SVR_MNG_SvrMngProxy";
    /** Name the hub is published under in the system service manager. */
    public static final String SVR_MANAGER_NAME = "com.beltenor.svrmanager";

    private static SvrMngProxy sInstance;

    private ISvrManager mSvrManager;

    public static SvrMngProxy getInstance() {
        synchronized (SvrMngProxy.class) {
            if (sInstance == null) {
                sInstance = new SvrMngProxy();
            }
            return sInstance;
        }
    }

    private SvrMngProxy() {
    }

    /**
     * 获得服务管理. Looked up again on each call, so a restarted hub is picked up.
     */
    public synchronized ISvrManager getServer() {
        IBinder binder = ServiceManager.getService(SVR_MANAGER_NAME);
        mSvrManager = ISvrManager.Stub.asInterface(binder);
        if (mSvrManager == null) {
            Log.w(TAG, "getServer: no server manager");
        }
        return mSvrManager;
    }

    public IBinder getClientBinder(String svrName) {
        ISvrManager svrManager = getServer();
        if (svrManager == null) {
            return null;
        }
        try {
            return svrManager.getServer(svrName);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    public void registerSvrConnListener(String svrName, ISvrConnListener l) {
        ISvrManager svrManager = getServer();
        if (svrManager == null) {
            Log.w(TAG, "registerSvrConnListener: no server manager");
            return;
        }
        try {
            svrManager.registerSvrConnListener(svrName, l);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void unregisterSvrConnListener(String svrName, ISvrConnListener l) {
        ISvrManager svrManager = getServer();
        if (svrManager == null) {
            return;
        }
        try {
            svrManager.unregisterSvrConnListener(svrName, l);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void registerSvrListener(String svrName, IBinder binder) {
        ISvrManager svrManager = getServer();
        if (svrManager == null) {
            return;
        }
        try {
            svrManager.registerSvrListener(svrName, binder);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void unregisterSvrListener(String svrName) {
        ISvrManager svrManager = getServer();
        if (svrManager == null) {
            return;
        }
        try {
            svrManager.unregisterSvrListener(svrName);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }
}
