/*
 * Base class for client-side proxies to a named remote service obtained through SvrMngProxy. On
 * construction it asks the manager for the server, turns the service binder into the AIDL
 * interface T by reflection on T's Stub class, and registers a connection listener for
 * getServerName(). On each connect callback it resolves the interface again and posts
 * reRegisterCallBacks to the main thread. On disconnect it clears the interface. In both cases it
 * forwards the state to the registered OnSrvConnChangeListeners. Subclasses call isAvailableUseSvr
 * before using mInterface, which retries resolution once if the binder is not usable.
 */
package com.beltenor.serversdk.base;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.beltenor.serversdk.server.ISvrConnListener;
import com.beltenor.serversdk.server.OnSrvConnChangeListener;
import com.beltenor.serversdk.server.SvrMngProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.ExceptionReporter;

public abstract class BaseProxy<T> {
    private static final int SVRC_CONN_STATE_REREGISTER = 1;
    private static final int SERVER_CONN_IDEL = -1;
    private static final int SERVER_CONNECTED = 1;
    private static final int SERVER_DISCONNECTED = 2;

    private String TAG = "SVR_MNG_BaseProxy";
    /**
     * Stays SERVER_CONN_IDEL until the first status callback, so registerConnChangeListener
     * replays state only after that.
     */
    private int mServerConnState = SERVER_CONN_IDEL;
    private final SvrMngProxy mSvrMngProxy;
    private IBinder mClientBinder;

    protected T mInterface;

    private ArrayList<OnSrvConnChangeListener> mServerConnChangeListener =
            new ArrayList<>();

    private SvrConnListener mSvrConnListener;

    private boolean mIsConnect;

    /**
     * Bound to the main looper, so reRegisterCallBacks runs on the main thread rather than on the
     * thread delivering the connection callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SVRC_CONN_STATE_REREGISTER:
                    reRegisterCallBacks();
                    break;
            }
        }
    };

    /**
     * 构造方法内不要进行耗时较长的操作
     */
    protected BaseProxy() {
        mSvrMngProxy = SvrMngProxy.getInstance();
        // getServerName is called during this constructor, so a subclass override runs before the
        // subclass's own fields are initialised and must not rely on them.
        mSvrMngProxy.getServer();

        mInterface = getInterface();
        registerSvrConnListener(getServerName());
    }

    /**
     * Hook run on the main thread after each reported connect; the base version does nothing.
     */
    protected void reRegisterCallBacks() {

    }

    /**
     * 判断连接是否正常
     *
     * @return 是否连接
     */
    private boolean isBinderActive() {
        if (mClientBinder == null) {
            Log.i(TAG, "isBinderActive: clientBinder is null");
            return false;
        }

        if (mInterface == null) {
            Log.i(TAG, "isBinderActive: interface is null");
            return false;
        }


        // Both the ping round trip and the liveness flag must hold; if either is false, the binder
        // counts as unusable.
        boolean isPing = mClientBinder.pingBinder();
        boolean isAlive = mClientBinder.isBinderAlive();
        if (!isAlive || !isPing) {
            Log.d(TAG, "isAvailableUseSvr: binderAlive = " + isAlive
                    + ", pingBinder = " + isPing);
            return false;
        }
        return true;

    }

    private boolean isSvrConnect() {
        return mIsConnect;
    }

    private void notifyClientSvrConnChanged(boolean isConnected) {
        Log.i(TAG, "notifyClientSvrConnChanged: isConnected = " + isConnected);
        ArrayList<OnSrvConnChangeListener> listeners;
        synchronized (mServerConnChangeListener) {
            // The snapshot is taken under the lock, so listeners run outside it and may register
            // or unregister during their callback without disturbing the loop.
            listeners = new ArrayList<>(mServerConnChangeListener);
        }
        for (int i = 0; i < listeners.size(); i++) {
            OnSrvConnChangeListener listener = listeners.get(i);
            Log.i(TAG, "notifyClientSvrConnChanged: listener = " + listener);
            listener.onSrvConnChange(isConnected);
        }
    }


    private void registerSvrConnListener(String binderName) {
        Log.i(TAG, "registerSvrConnListener: binderName = " + binderName);
        if (mSvrMngProxy != null) {
            mSvrConnListener = new SvrConnListener();
            mSvrMngProxy.registerSvrConnListener(binderName, mSvrConnListener);
        }
    }

    private void unregisterSvrConnListener(String binderName) {
        Log.i(TAG, "unregisterSvrConnListener: binderName = " + binderName);
        if (mSvrMngProxy != null) {
            mSvrMngProxy.unregisterSvrConnListener(binderName, mSvrConnListener);
        }
    }


    /**
     * 服务连接断开(或进程注册服务)回调
     */
    class SvrConnListener extends ISvrConnListener.Stub {

        private SvrConnListener() {
        }

        @Override
        public void onSvrConnStatusChanged(boolean isConnected) {
            Log.i(TAG, "onSvrConnStatusChanged: isConnected = " + isConnected);
            mIsConnect = isConnected;
            if (isConnected) {
                mServerConnState = SERVER_CONNECTED;
                // A reconnect may come with a new binder, so the interface is resolved again
                // before the re-register message is posted.
                mInterface = getInterface();
                mHandler.sendEmptyMessage(SVRC_CONN_STATE_REREGISTER);
            } else {
                mServerConnState = SERVER_DISCONNECTED;
                // Cleared so that isBinderActive fails until the next connect or a successful
                // getInterface.
                mInterface = null;
            }

            notifyClientSvrConnChanged(isConnected);
        }
    }

    /**
     * 获得 clientBinder
     *
     * @return IBinder
     */
    protected IBinder getClientBinder() {
        if (mSvrMngProxy != null) {
            mClientBinder = mSvrMngProxy.getClientBinder(getServerName());
            Log.i(TAG, "getClientBinder: mClientBinder = " + mClientBinder);
        }
        return mClientBinder;
    }

    /**
     * 获得 aidl接口
     *
     * @return aidl接口实例
     */
    public T getInterface() {
        mClientBinder = mSvrMngProxy.getClientBinder(getServerName());
        if (null != mClientBinder) {
            Log.i(TAG, "getInterface: isBinderAlive = " + mClientBinder.isBinderAlive()
                    + ", pingBinder = " + mClientBinder.pingBinder());
        }
        // Requires the runtime class to directly extend BaseProxy with a concrete type argument;
        // for example, a subclass of BaseProxy<com.x.IFoo> yields IFoo here.
        Type classType = ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
        Object called = new Object();
        // 反射
        String className = classType.getTypeName() + "$Stub";
        try {
            Class<?> proxyClass = Class.forName(className);

            Method method = proxyClass.getMethod("asInterface", IBinder.class);
            // The receiver is ignored for a static method; a null binder makes the generated
            // asInterface return null.
            mInterface = (T) method.invoke(called, mClientBinder);
            Log.i(TAG, "getInterface: mInterface = " + mInterface);
        } catch (ClassNotFoundException e) {
            ExceptionReporter.report(e);
        } catch (NoSuchMethodException e) {
            ExceptionReporter.report(e);
        } catch (InvocationTargetException e) {
            ExceptionReporter.report(e);
        } catch (IllegalAccessException e) {
            ExceptionReporter.report(e);
        }

        return mInterface;
    }

    /**
     * 获得远程服务 Name
     */
    public abstract String getServerName();

    protected boolean isAvailableUseSvr() {
        if (isBinderActive()) {
            return true;
        }

        // On failure it asks the manager for the server once, resolves the binder and interface
        // again, then checks again.
        mSvrMngProxy.getServer();
        getInterface();

        return isBinderActive();
    }

    /**
     * 注册链接改变监听
     */
    public void registerConnChangeListener(OnSrvConnChangeListener listener) {
        Log.i(TAG, "registerConnChangeListener: listener = " + listener);
        if (listener != null) {
            synchronized (mServerConnChangeListener) {
                // Duplicates are ignored; a new listener immediately receives the current state
                // once any status callback has arrived, and it is called while the list lock is
                // held.
                if (!mServerConnChangeListener.contains(listener)) {
                    mServerConnChangeListener.add(listener);
                    if (mServerConnState != SERVER_CONN_IDEL) {
                        listener.onSrvConnChange(isSvrConnect());
                    }
                }
            }
        }
    }

    /**
     * 注销链接改变监听
     */
    public void unregisterConnChangeListener(OnSrvConnChangeListener listener) {
        Log.i(TAG, "unregisterConnChangeListener: listener = " + listener);
        if (listener != null) {
            synchronized (mServerConnChangeListener) {
                // Removing a listener that was never added leaves the list unchanged.
                mServerConnChangeListener.remove(listener);
            }
        }
    }

    /**
     * 注册远程服务监听
     *
     * @param svrName     服务名
     * @param appListener aidl接口
     */
    public void registerSvrListener(String svrName, IBinder appListener) {
        Log.i(TAG, "registerSvrListener: binderName = " + svrName + ", binder = " + appListener);
        if (mSvrMngProxy != null) {
            mSvrMngProxy.registerSvrListener(svrName, appListener);
        }
    }

    /**
     * 反注册远程服务监听
     */
    public void unRegisterSvrListener(String svrName) {
        Log.i(TAG, "unRegisterSvrListener: binderName = " + svrName);
        if (mSvrMngProxy != null) {
            mSvrMngProxy.unregisterSvrListener(svrName);
        }
    }


}
