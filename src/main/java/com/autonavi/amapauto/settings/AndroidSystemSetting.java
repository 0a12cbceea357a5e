/*
 * Static bridge for system settings between the app and native code. It opens Android settings
 * screens, reads channel flags from DrSettings, reports the Wi-Fi SSID and holds a NOA flag. Time
 * changes pass through one TimeBroadcastReceiver held in a static field.
 * registerTimeChangeReceiver creates and registers it once and sends the current time to native
 * code right away; unRegisterTimeChangeReceiver unregisters and clears it, so a later register
 * starts fresh. Native code calls the jni* methods, which log and forward data to LastOneKmHelper
 * or HttpRequestManager, while the two native methods carry calls the other way.
 */
package com.autonavi.amapauto.settings;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;

import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.HttpResponseData;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.TimeUtil;

import unnamed.AppEnvironment;
import unnamed.DrSettings;
import unnamed.HttpRequestManager;
import unnamed.LastOneKmHelper;

/**
 * Sys系统设置类.
 */
public class AndroidSystemSetting {

    private static final String TAG = "AndroidSystemSetting";
    /**
     * Null means no receiver is registered; registerTimeChangeReceiver checks this to avoid
     * registering twice.
     */
    private static TimeBroadcastReceiver mTimeBroadcastReceiver;
    /**
     * Set only through setNoaStatus; it is false until then.
     */
    private static boolean mNoaIsStatus;

    /**
     * 按应用类型读取对应的渠道配置项
     */
    public static void callSystemApp(int appType) {
        boolean isSystem;
        // Only app types 1 and 2 map to a flag key, 10007 and 10008; any other value returns
        // without reading DrSettings.
        switch (appType) {
            case 1:
                isSystem = DrSettings.getInstance().getBooleanValue(10007);
                break;
            case 2:
                isSystem = DrSettings.getInstance().getBooleanValue(10008);
                break;
            default:
                return;
        }
    }

    /**
     * 读取系统网络设置的渠道配置项
     */
    public static void callSystemNetworkSetting() {
        Logger.d(TAG, "callSystemNetworkSetting");
        DrSettings.getInstance().getBooleanValue(10001);
    }

    /**
     * 打开系统设置
     */
    public static void callSystemSetting() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_SETTINGS);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppEnvironment.getInstance().getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.d(TAG, "callSystemSetting Exception ", e);
        }
    }

    /**
     * 跳转到GPS设置界面
     */
    public static void callSystemGPSSetting() {
        try {
            /**
             *  GPS 开启页面
             */
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppEnvironment.getInstance().getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.d(TAG, "callSystemGPSSetting Exception ", e);
        }
    }

    /**
     * 跳转到App详情设置界面
     */
    public static void callApplicationDetailSetting() {
        try {
            // When flag 10039 is true, this method only logs and starts no activity.
            boolean isSystem = DrSettings.getInstance().getBooleanValue(10039);
            if (isSystem) {
                Logger.d(TAG, "channel disposed call app detail seting");
            } else {
                Logger.d(TAG, "default call app detail seting");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A "package" URI with this app's package name picks this app's details page.
                intent.setData(Uri.fromParts("package", AppEnvironment.getInstance().getPackageName(), null));
                AppEnvironment.getInstance().getContext().startActivity(intent);
            }
        }catch (Exception e){
            Logger.d(TAG, "callApplicationDetailSetting Exception ", e);
        }

    }

    /**
     * 获取车机系统侧wifi名称
     *
     * @return 车机侧wifi名称
     */
    public static String getSystemWifiName() {
        Logger.d(TAG, "[getSystemWifiName]start");

        String wifiName ;
        // Returns null when Wi-Fi is not connected; otherwise returns whatever
        // getConnectedWifiSsid gives.
        if (AutoNetworkUtil.isWifiConnect(AppEnvironment.getInstance().getContext())) {
            wifiName = AutoNetworkUtil.getConnectedWifiSsid();
            Logger.d(TAG, "[getSystemWifiName]end, wifiName:{?}", wifiName);
        } else {
            Logger.d(TAG, "[getSystemWifiName]end,wifi no connect,return null ");
            return null;
        }
        return wifiName;
    }

    /*-*****************************************-*/
    //时间监听机制注册于销毁.

    /**
     * 注册时间变化监听.
     */
    public static void registerTimeChangeReceiver() {
        // A second call while registered only logs, so no duplicate receiver is added and no extra
        // time notification is sent.
        if (mTimeBroadcastReceiver == null) {
            mTimeBroadcastReceiver = new TimeBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            try {
                // If registration fails, the field stays set and native code is still notified, so
                // later calls treat the receiver as registered.
                AppEnvironment.getInstance().getContext().registerReceiver(mTimeBroadcastReceiver, filter);
            } catch (Exception e) {
                Logger.e(TAG, "[registerTimeChangeReceiver]Exception", e);
            }

            //主动调用时间变化通知
            mTimeBroadcastReceiver.notifyTimeChange();
        } else {
            Logger.d(TAG, "TimeBroadcastReceiver have already registered！");
        }
    }

    /**
     * 反注册时间变化监听.
     */
    public static void unRegisterTimeChangeReceiver() {
        if (mTimeBroadcastReceiver != null) {
            try {
                // Unregister failures are only logged, and the field is cleared either way.
                AppEnvironment.getInstance().getContext().unregisterReceiver(mTimeBroadcastReceiver);
            } catch (Exception e) {
                Logger.e(TAG, "[unRegisterTimeChangeReceiver]unregisterReceiver", e);
            }


            // Clearing the field lets the next registerTimeChangeReceiver create and register a
            // new receiver.
            mTimeBroadcastReceiver = null;
        }
    }

    public static boolean getNoaStatus() {
        return mNoaIsStatus;
    }

    public static void setNoaStatus(boolean noaIsStatus) {
        Logger.d(TAG, "setNoaStatus: noaIsStatus={?}", noaIsStatus);
        mNoaIsStatus = noaIsStatus;
    }

    /**
     * 获取系统时间字符串.
     *
     * @return 系统时间
     */
    public static String getTime() {
        // Uses the same TimeUtil source that TimeBroadcastReceiver sends to native code.
        return TimeUtil.getSystemTime();
    }

    /**
     * 获取系统时间类型
     *
     * @return 系统时间类型
     */
    public static int getTimeType() {
        return TimeUtil.getSystemTimeType();
    }

    /**
     * JNI层调用HTTP请求.
     *
     * @param param JNI层的http请求参数
     */
    public static native void nativeHttpRequest(HttpRequestParam param);

    /**
     * 分发JNI层的终点扇区数据
     *
     * @param data JNI层的终点扇区数据
     */
    public static void jniDispatchLastOneKmInfo(LastOneKmInfoData data) {
        Logger.d(TAG, "[jniDispatchLastOneKmInfo]{?}", data.toString());
        // Logs the data, then passes it to LastOneKmHelper for dispatch.
        LastOneKmHelper.dispatchLastOneKmInfo(data);
    }

    /**
     * JNI层请求完成回调接口.
     *
     * @param data JNI层的HTTP请求返回数据
     */
    public static void jniHttpRequestCallback(HttpResponseData data) {
        Logger.d(TAG, "[jniHttpRequestCallback] {?}", data.toString());
        // Hands the native response to the HttpRequestManager singleton after logging it.
        HttpRequestManager.getInstance().onResponse(data);
    }

    /**
     * 通知jni层时间发生变化.
     *
     * @param time 系统时间
     * @param type 系统时间类型
     */
    public static native void notifyTimeChange(String time, int type);
}
