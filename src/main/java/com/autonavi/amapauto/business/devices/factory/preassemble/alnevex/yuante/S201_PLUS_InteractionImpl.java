/*
 * Adapter for one device channel that merges three behaviours. It tracks the T-box mobile-data
 * switch for boolean request 10031, forces the system setting "navi_app" to 0 on lifecycle event
 * 1, and mirrors the day/night mode into the system setting "navi_widget_style". The constructor
 * only queries the switch state once. The change listener is added in doStartUp and removed in
 * doCleanUp, so those calls have to come in pairs, startup first. Requests 10006 and 10032 always
 * return true, and every other request goes to the base adapter.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.yuante;

import android.app.Activity;
import android.provider.Settings;

import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;
import com.beltenor.proxy.tbox.INetworkCallBack;
import com.beltenor.proxy.tbox.TboxManager;

import unnamed.AppContextHolder;
import unnamed.AutoActivityBase;
import unnamed.ExceptionReporter;

/**
 * S201_PLUS 定制(C04010229034)
 * */
@ChannelAnnotation("C04010229034")
public class S201_PLUS_InteractionImpl extends YuanTeBaseAdapterImpl {
    private final String TAG = "S201_PLUS_InteractionImpl";
    /**
     * Starts false (switch open). It is written both by the one-time query result and by the
     * change listener.
     */
    private boolean mIsMobileSwitchClose = false;

    private static final int MULTI_MAP_AMAPAUTO = 0;
    private static final String MULTI_MAP_KEY = "navi_app";

    /**
     * Holds the listener added in doStartUp so that doCleanUp removes that same instance; it is
     * null until doStartUp has run.
     */
    private AlnevexTboxCallback mTboxCallback;

    public S201_PLUS_InteractionImpl() {
        super();
        Logger.d("S201_PLUS_InteractionImpl", "S201_PLUS_InteractionImpl");
        // A one-time asynchronous query. Later changes arrive only after doStartUp has registered
        // mTboxCallback.
        TboxManager.getInstance().getMobileState(new INetworkCallBack() {
            @Override
            public void onCompleted(int code, String msg) {
                ALLogUtils.dSys2Al("S201_PLUS_InteractionImpl", "[getMobileState]onCompleted, i = {?}, s = {?}", code, msg);
                // Example: code 1 sets false (open); any other code sets true (closed).
                if (1 == code) {
                    mIsMobileSwitchClose = false;
                } else {
                    mIsMobileSwitchClose = true;
                }
            }

            @Override
            public void onException(int code, String msg) {
                ALLogUtils.dSys2Al("S201_PLUS_InteractionImpl", "[getMobileState]onException, i = {?}, s = {?}", code, msg);
            }
        });
    }

    @Override
    public boolean getBooleanValue(int requestId) {
        switch (requestId) {
            case 10032:
                return true;
            case 10031:
                // Returns whatever the latest query or listener callback stored.
                return mIsMobileSwitchClose;
            case 10006:
                return true;
            default:
                return super.getBooleanValue(requestId);
        }
    }

    @Override
    public int getIntValue(int requestId) {
        return super.getIntValue(requestId);
    }

    @Override
    public String getExtenalCustomId() {
        return "C04010229034";
    }

    @Override
    public String getStringValue(int requestId) {
        return super.getStringValue(requestId);
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int event) {
        super.onActivityLifecycleChanged(activity, event);
        if (activity instanceof AutoActivityBase) {
            // Only event 1 from an AutoActivityBase activity triggers the check.
            if (1 == event) {
                try {
                    // Throws SettingNotFoundException when the key has never been written, which
                    // leads to the catch block.
                    int ret = Settings.System.getInt(activity.getContentResolver(), MULTI_MAP_KEY);
                    ALLogUtils.dSys2Al(TAG, "Settings.System.getInt, name = {?}, ret = {?}", MULTI_MAP_KEY, ret);
                    // The early return skips the write when the stored value is already 0.
                    if (ret == MULTI_MAP_AMAPAUTO) {
                        return;
                    }
                    Settings.System.putInt(activity.getContentResolver(), MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
                } catch (Settings.SettingNotFoundException e) {
                    // A missing key is reported and then created with 0, so a later event finds it
                    // and returns early.
                    ExceptionReporter.report(e);
                    Settings.System.putInt(activity.getContentResolver(), MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
                    ALLogUtils.dAl2Sys(TAG, "exception. Settings.System.putInt, name = {?}, value = {?}", MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
                    Logger.e(TAG, "onActivityLifecycleChanged().", e);
                }
            }
        }
    }

    private static final String KEY_DAY_NIGHT_MODE = "navi_widget_style";
    private static final int MODE_DAY = 0;
    private static final int MODE_NIGHT = 1;
    /**
     * -1 matches neither mode, so the first call always writes. Example: the first isNight=true
     * gives 1, which is not -1, so 1 is written. A second call with true sees 1 equal to 1 and
     * skips the write.
     */
    private int mDayNightMode = -1;

    @Override
    protected void onDayNightModeChanged(boolean isNight) {
        super.onDayNightModeChanged(isNight);

        int dayNightMode = isNight ? MODE_NIGHT : MODE_DAY;
        // Writes only on an actual change, which avoids repeated system-setting updates for the
        // same mode.
        if (dayNightMode != mDayNightMode) {
            mDayNightMode = dayNightMode;
            ALLogUtils.dAl2Sys(TAG, "onDayNightModeChanged(). Settings.System.putInt, name = {?}, value = {?}", KEY_DAY_NIGHT_MODE, mDayNightMode);
            Settings.System.putInt(mContext.getContentResolver(), KEY_DAY_NIGHT_MODE, mDayNightMode);
        }
    }

    /**
     * Non-static inner class, so its callbacks can update the outer mIsMobileSwitchClose.
     */
    class AlnevexTboxCallback implements TboxManager.TboxChangedListener {
        @Override
        public void onTboxMobileSwitchStateChanged(int state) {
            ALLogUtils.dSys2Al("S201_PLUS_InteractionImpl", "onTboxMobileSwitchStateChanged, i = {?}", state);
            if (1 == state) {
                mIsMobileSwitchClose = false;
            } else {
                mIsMobileSwitchClose = true;
            }
            // Defaults to 0 when no network is connected; otherwise it uses the type reported by
            // AutoNetworkUtil.
            int currentNetType = 0;
            if (AutoNetworkUtil.isNetworkConnected(AppContextHolder.getInstance().getContext())) {
                currentNetType = AutoNetworkUtil.getNetWorkType(AppContextHolder.getInstance().getContext());
            }
            Logger.d(
                    TAG,
                    "[TboxManager.TboxChangedListener]onTboxMobileSwitchStateChanged currentNetType={?}",
                    currentNetType);
            // Pushed on every switch callback, whether or not the flag changed.
            GAdaAndroid.nativeSetNetWorkState(currentNetType);
        }

        @Override
        public void onTboxMobileSignalChanged(int signalIntensity, int signalStrength, int operaterState) {
            // This callback and the remaining ones only log their arguments.
            ALLogUtils.dSys2Al("S201_PLUS_InteractionImpl", "onTboxMobileSignalChanged, i = {?}, i1 = {?}. i2 = {?}", signalIntensity, signalStrength, operaterState);
        }

        @Override
        public void onWifiStateChanged(String wifiName, int wifiState, String wifiPwd) {
            ALLogUtils.dSys2Al("S201_PLUS_InteractionImpl", "onWifiStateChanged, s = {?}, i = {?}, s1 = {?}", wifiName, wifiState, wifiPwd);
        }

        @Override
        public void onTboxWifiStationConnectStatusChanged(int state, String ssidName) {
            ALLogUtils.dSys2Al("S201_PLUS_InteractionImpl", "onTboxWifiStationConnectStatusChanged, i = {?}, s = {?}", state, ssidName);
        }

        @Override
        public void onCallStatusChanged(int status, int callType) {
            ALLogUtils.dSys2Al("S201_PLUS_InteractionImpl", "onCallStatusChanged, i = {?}, i1 = {?}", status, callType);
        }
    }

    @Override
    public void doCleanUp() {
        super.doCleanUp();
        // Removes the instance stored by the latest doStartUp, undoing that registration.
        TboxManager.getInstance().removeTBoxChangedListener(mTboxCallback);
    }

    @Override
    public void doStartUp() {
        super.doStartUp();
        // A fresh listener is made on each startup; the field keeps it so that the next doCleanUp
        // removes exactly this instance.
        mTboxCallback = new AlnevexTboxCallback();
        TboxManager.getInstance().addTBoxChangedListener(mTboxCallback);
    }
}
