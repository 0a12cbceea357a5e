/*
 * Wraps a WTTBoxManager to report T-Box connection, cellular signal and mobile-data state, both on
 * demand and through TboxCallBack listeners. InCall.getInstance must run before the first
 * getInstance call, because the constructor reads InCall.mContext. Only after create reports
 * onSuccess does init register the connect-status listener, the tbox_usb_status settings observer
 * and the signal listener, and each of these fans events out to every added TboxCallBack. release
 * removes the observer and destroys the WTTBoxManager.
 */
package com.beltenor.wt.rpc;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ExceptionReporter;

/**
 * T-Box数据获取
 */
public class TboxManager {

    private static final String TAG = "TboxManager";
    private WTTBoxManager wttBoxManager;
    private static volatile TboxManager singleton;
    /**
     * CopyOnWriteArrayList lets the callback loops iterate while addTboxCallBack runs on another
     * thread; a callback added twice is invoked twice.
     */
    private List<TboxCallBack> tboxCallBacks = new CopyOnWriteArrayList<>();
    private DataChannelObserver mDataChannelObserver;

    private TboxManager(){
        if (InCall.mContext == null) {
            throw new IllegalArgumentException("Incall Not init in Application");
        }
        // new Handler() binds to the calling thread's Looper, so the first getInstance call must
        // come from a thread that has one, or the constructor throws.
        wttBoxManager = new WTTBoxManager(InCall.mContext, new Handler());
    }

    public static TboxManager getInstance (){
        if (singleton == null) {
            synchronized (TboxManager.class) {
                if (singleton == null) {
                    singleton = new TboxManager();
                }
            }
        }
        return singleton;
    }

    public void init() {
        wttBoxManager.create(new WTTBoxManager.IInitStatusCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "Connect TboxService Success");
                try {
                    // All three registrations share one try block, so if this call throws, the
                    // settings observer and the signal listener below are not registered either.
                    wttBoxManager.registerConnectStatusCallback(new WTTBoxManager.IConnectStatusListener() {
                        @Override
                        public void onConnectStatusChanged(int status) {
                            Log.i(TAG, "onConnectStatusChanged: " + status);
                            for (TboxCallBack tboxCallBack: tboxCallBacks) {
                                // Raw status 1 maps to connected (1), and 2 and 3 map to
                                // disconnected (0); any other value sends nothing.
                                // getTboxConnectState uses the same mapping.
                                switch (status) {
                                    case 1: {
                                        tboxCallBack.onTboxConnectChanged(1);
                                        break;
                                    }
                                    case 2:
                                    case 3: {
                                        tboxCallBack.onTboxConnectChanged(0);
                                        break;
                                    }
                                    default:break;
                                }
                            }
                        }
                    });
                    registerDataChannelObeserver();
                    registerSignalChangeListenner();
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                }
            }
            @Override
            public void onFailed() {
                // A failure is only logged: nothing is registered, and init is not retried here.
                Log.e(TAG, "Connect TboxService Failed");
            }
        });
    }

    /** 注册数据通道监听器 */
    private void registerDataChannelObeserver(){
        Uri mUri = Settings.Global.getUriFor("tbox_usb_status");
        mDataChannelObserver = new DataChannelObserver(null);
        // notifyForDescendants is false, so only changes to this exact settings URI reach the
        // observer.
        InCall.mContext.getContentResolver().registerContentObserver(mUri,false,mDataChannelObserver);
    }

    /** 注册信号强度监听器 */
    private void registerSignalChangeListenner(){
        try {
            WTTBoxManager.ISignalListener iSignalListener = new WTTBoxManager.ISignalListener() {
                @Override
                public void onSignalChanged(int level, int snr) {
                    for (TboxCallBack tboxCallBack: tboxCallBacks){
                        // This listener carries no network mode, so status is passed as -1, the
                        // value TboxCallBack documents as unknown.
                        tboxCallBack.onTboxMobileSignalChanged(level, snr, -1);
                    }
                }
            };
            wttBoxManager.registerSignalListener(iSignalListener);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /** 添加 T-Box监听接口 */
    public void addTboxCallBack(TboxCallBack callBack){
        tboxCallBacks.add(callBack);
    }

    /**
     * 获取T-Box连接状态
     * @return 1-已连接 0-未连接 -1-获取失败
     */
    public int getTboxConnectState() {
        int state;
        try {
            int stateTmp = wttBoxManager.getConnectStatus();
            // For example, a raw status of 3 yields 0, while an unrecognized value such as 7, or
            // any exception, yields -1.
            switch (stateTmp) {
                case 1: {
                    state = 1;
                    break;
                }
                case 2:
                case 3: {
                    state = 0;
                    break;
                }
                default:{
                    state = -1;
                    break;
                }
            }
        } catch (Exception e) {
            state = -1;
            ExceptionReporter.report(e);
        }
        return state;
    }

    /**
     * 获取T-Box蜂窝网络信号强度
     * @param inwcb 网络信息回调
     */
    public void getWanInfo(final INetworkCallBack inwcb) {
        try {
            wttBoxManager.querySignal(new WTTBoxManager.ISignalListener() {
                @Override
                public void onSignalChanged(int level, int snr) {
                    // level becomes the network argument and snr is sent as its decimal string, so
                    // level 4 with snr 12 gives onCompleted(4, "12"). If querySignal throws, the
                    // error is only reported and inwcb is not called.
                    inwcb.onCompleted(level, String.valueOf(snr));
                }
            });
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 获取手机当前网络信息
     * @param inwcb 网络信息回调
     */
    public void getMobileNetworkState(final INetworkCallBack inwcb){
        //TODO no impl
    }

    /**
     * 判断当前手机是否已经开启网络连接
     * @param inwcb 网络 回调
     */
    public void getMobileState(final INetworkCallBack inwcb){
        try {
            wttBoxManager.getMobileDataStatus(new WTTBoxManager.IMobileDataQueryCallback() {
                @Override
                public void onStatus(int status) {
                    // The raw status is passed through unchanged with a fixed success text; an
                    // exception instead yields -1 and a failure text.
                    inwcb.onCompleted(status, "查询成功");
                }
            });
        } catch (Exception e) {
            ExceptionReporter.report(e);
            inwcb.onCompleted(-1,"查询失败");
        }
    }

    public void release(){
        if (mDataChannelObserver != null) {
            InCall.mContext.getContentResolver().unregisterContentObserver(mDataChannelObserver);
            // Setting the field to null makes a second release skip the unregister call.
            mDataChannelObserver = null;
        }
        wttBoxManager.destroy();
    }

    /**
     * This is an inner class, so onChange can read the enclosing manager's tboxCallBacks.
     */
    final class DataChannelObserver extends ContentObserver {
        public DataChannelObserver(Handler handler) {
            super(handler);
        }
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            for (TboxCallBack tboxCallBack: tboxCallBacks) {
                // The setting is read once for each listener, and a missing key counts as 1. Value
                // 0 is reported as 2, value 1 as 1, and any other value is ignored.
                switch (Settings.Global.getInt(InCall.mContext.getContentResolver(),"tbox_usb_status",1)) {
                    case 0x0:
                        tboxCallBack.onTboxMobileSwitchStateChanged(2);
                        break;
                    case 0x1:
                        tboxCallBack.onTboxMobileSwitchStateChanged(1);
                        break;
                    default:break;
                }
            }
        }
    }

}
