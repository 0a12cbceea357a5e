/*
 * Works out whether the connected device has network access and keeps that answer between runs in
 * WifiDirectClientSharePreference. The first isNetDevice call after startup or resetNetDevice runs
 * startNetCheck. startNetCheck either takes a first live reading or reuses the stored one, then
 * registers a connectivity broadcast receiver. Connectivity changes, and every start after the
 * first, go through doNetCheckWork, which may launch a timer that pings up to four times. A
 * successful ping stores true, cancels the timer and unregisters the receiver. The timer only
 * writes the stored value, so the cached is_net_device changes only on a later startNetCheck.
 */
package com.autonavi.link.connect.direct.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.autonavi.link.utils.Logger;
import com.autonavi.link.utils.WifiConnectUtils;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkStateChecker{
    /**
     * Pings run every 5000 ms. With TIMER_COUNT at 4, failed pings at 0, 5, 10 and 15 s stop the
     * timer after about 15 s.
     */
    private static final int TIMER_PERIOD = 1000*5;
    private static final int TIMER_COUNT = 4;

    /**
     * Counts failed pings since the timer last started. startNetCheckTimer resets it and
     * doNetCheck compares it with TIMER_COUNT.
     */
    private int currentCheckTime;
    private Timer scheduleTimer = null;
    private static String TAG = "NetworkStateChecker";
    private static volatile NetworkStateChecker mInstance = null;
    /**
     * Holds the cached answer that isNetDevice returns; only startNetCheck assigns it.
     */
    private static boolean is_net_device = false;
    /**
     * Set once startNetCheck has run, so later isNetDevice calls return the cached value without
     * checking again. resetNetDevice clears it.
     */
    private static boolean hasCheckNet = false;
    private NetStateReceiver mReceiver;

    /**
     * This is a non-static inner class, so onReceive can call doNetCheckWork on the owning
     * checker.
     */
    class NetStateReceiver extends BroadcastReceiver {
        public NetStateReceiver() {
        }

        public IntentFilter getIntentFilter() {
            IntentFilter ret = new IntentFilter();
            ret.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            return ret;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or any other action is ignored, so only a connectivity change restarts
            // the check.
            if (intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                doNetCheckWork(context);
            }
        }
    }

    private NetworkStateChecker(){
        currentCheckTime = 0;
    }

    /**
     * Runs on the Timer thread once per tick.
     */
    final void doNetCheck(Context context) {
        Logger.d(TAG,"timer runnable");
        boolean pingNet = WifiConnectUtils.pingNet();
        Logger.d(TAG,"timer runnable pingNet = {?}", pingNet);
        if (pingNet) {
            terminateNetCheck(context, true);
        } else {
            currentCheckTime++;
            // The fourth failure ends the timer without writing any state. The stored value stays
            // as it was, and only the next connectivity broadcast retries.
            if (currentCheckTime >= TIMER_COUNT) {
                stopNetCheckTimer();
            }
        }
    }

    /**
     * Starts pinging when a network is connected, unless it is a Wi-Fi link that
     * isWifiConnectWithWifiDirect reports, in which case no check runs. With no network it stores
     * false but keeps the receiver, so a later connection triggers a new check.
     */
    private void doNetCheckWork(Context context) {
        if(WifiConnectUtils.isNetworkConnected(context)){
            //判断网络是否变换
            if(WifiConnectUtils.getNetWorkType(context) != 0){
                //非wifi连接情况下进行后续检测
                startNetCheckTimer(context);
            }else{
                //wifi连接的情况，需要判断是否是连接的wifi direct
                if(!WifiConnectUtils.isWifiConnectWithWifiDirect(context)){
                    //非wifidirect的wifi连接情况下进行后续检测
                    startNetCheckTimer(context);
                }
            }
        }else{
            //当前是无网络状态，不注销监听器
            WifiDirectClientSharePreference.setBooleanToSP(context,WifiDirectClientSharePreference.WIFI_DIRECT_DEVICE_NET_STATE, false);
        }
    }

    /**
     * Double-checked locking on the volatile field creates a single shared instance.
     */
    public static NetworkStateChecker getInstance() {
        if (mInstance == null) {
            synchronized (NetworkStateChecker.class) {
                if (mInstance == null) {
                    mInstance = new NetworkStateChecker();
                }
            }
        }
        return mInstance;
    }

    /**
     * The null check keeps a second registration from happening when this is called again while a
     * receiver is active.
     */
    private void registerReceiver(Context context){
        if (mReceiver == null) {
            mReceiver = new NetStateReceiver();
            context.registerReceiver(mReceiver, mReceiver.getIntentFilter());
        }
    }

    private void startNetCheck(Context context){
        boolean has_check = WifiDirectClientSharePreference.getBooleanFormSP(context, WifiDirectClientSharePreference.WIFI_DIRECT_DEVICE_HAS_CHECK_NET_STATE, false);
        //设置已经检测过
        WifiDirectClientSharePreference.setBooleanToSP(context, WifiDirectClientSharePreference.WIFI_DIRECT_DEVICE_HAS_CHECK_NET_STATE, true);
        // On the very first run the live connection state becomes the answer. Later runs reuse the
        // stored answer, defaulting to true if none exists, and re-verify it at once through
        // doNetCheckWork.
        if(has_check == false) {
            //第一次检测
            is_net_device = WifiConnectUtils.isNetworkConnected(context);
            //记录状态
            WifiDirectClientSharePreference.setBooleanToSP(context,WifiDirectClientSharePreference.WIFI_DIRECT_DEVICE_NET_STATE, is_net_device);
            registerReceiver(context);
        }else{
            //取上次记录下来的状态
            is_net_device = WifiDirectClientSharePreference.getBooleanFormSP(context, WifiDirectClientSharePreference.WIFI_DIRECT_DEVICE_NET_STATE, true);
            //非第一次检测,需要直接后续检测
            doNetCheckWork(context);
            //网络切换之后的判定也需要注册
            registerReceiver(context);
        }
        Logger.d(TAG, "is_net_device = {?}", is_net_device);
    }

    private void startNetCheckTimer(final Context context) {
        synchronized (this) {
            // Cancels any running timer first, so only one ping loop runs at a time. Because
            // stopNetCheckTimer nulls scheduleTimer, a new Timer is created here every time, since
            // a cancelled Timer cannot take new tasks.
            stopNetCheckTimer();

            if (null == scheduleTimer) {
                scheduleTimer = new Timer();
            }
            currentCheckTime = 0;
            final TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    doNetCheck(context);
                }
            };
            // A delay of 0 makes the first ping run immediately.
            scheduleTimer.schedule(task, 0, TIMER_PERIOD);
        }
    }

    private void stopNetCheckTimer(){
        synchronized (this) {
            try {
                if(scheduleTimer != null) {
                    scheduleTimer.cancel();
                    scheduleTimer.purge();
                }
            } catch (Exception e) {
                Logger.d(NetworkStateChecker.TAG, "stopNetCheckTimer error");
            } finally {
                // Nulled even if cancel throws, so startNetCheckTimer never tries to reuse a
                // cancelled Timer.
                scheduleTimer = null;
            }
        }
    }

    /**
     * Its only caller, doNetCheck on the timer thread, passes true after a successful ping.
     */
    private void terminateNetCheck(Context context,boolean isConnect){
        Logger.d(TAG,"terminateNetCheck,isConnect = {?}",isConnect);
        WifiDirectClientSharePreference.setBooleanToSP(context,WifiDirectClientSharePreference.WIFI_DIRECT_DEVICE_NET_STATE, isConnect);
        stopNetCheckTimer();
        unRegisterReceiver(context);
    }

    private void unRegisterReceiver(Context context) {
        if(mReceiver != null) {
            try {
                context.unregisterReceiver(mReceiver);
            } catch (Exception e) {
                //只为吞异常
            }
            // Cleared even when unregistering failed, so the next registerReceiver creates and
            // registers a fresh receiver.
            mReceiver = null;
        }
    }

    /**
     * The first call after construction or resetNetDevice runs the check synchronously and returns
     * its initial answer. A later timer result is seen only after a reset and another call.
     */
    public boolean isNetDevice(Context context) {
        synchronized (this) {
            if (hasCheckNet == false) {
                startNetCheck(context);
                hasCheckNet = true;
            }
            Logger.d(TAG, "is_net_device = {?}", is_net_device);
            return is_net_device;
        }
    }

    /**
     * Stops the timer and receiver and lets the next isNetDevice re-read the stored state; the
     * stored preference values are kept.
     */
    public void resetNetDevice(Context context){
        synchronized (this) {
            Logger.d(TAG, "resetNetDevice");
            hasCheckNet = false;
            stopNetCheckTimer();
            unRegisterReceiver(context);
        }
    }
}
