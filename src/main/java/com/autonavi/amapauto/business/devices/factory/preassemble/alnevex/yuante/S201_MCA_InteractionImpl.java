/*
 * Adapter for one device channel that follows a mobile-data switch state from the T-box manager
 * and reports it through boolean request 10031. The constructor asks once for the current state
 * and registers a listener for later changes. Both paths write the same field: code or state 1
 * means the switch is open, and any other value means closed. On each switch change the listener
 * also passes the current network type to native code, or 0 when no network is connected. Request
 * 10002 always returns true and int request 30004 returns 80.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.yuante;

import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;
import com.beltenor.proxy.tbox.INetworkCallBack;
import com.beltenor.proxy.tbox.TboxManager;

import unnamed.AppContextHolder;

/**
 * S201_MCA 定制(C04010229024)
 * */
@ChannelAnnotation("C04010229024")
public class S201_MCA_InteractionImpl extends YuanTeBaseAdapterImpl {

    private final String TAG = "S201_MCA_InteractionImpl";
    /**
     * Starts false, so request 10031 reports the switch as open until the first callback sets this
     * field.
     */
    private boolean mIsMobileSwitchClose = false;

    public S201_MCA_InteractionImpl() {
        super();
        Logger.d("S201_MCA_InteractionImpl", "S201_MCA_InteractionImpl");
        // The answer arrives only through the callback, and nothing here waits for it, so the
        // field keeps its default until onCompleted runs.
        TboxManager.getInstance().getMobileState(new INetworkCallBack() {
            @Override
            public void onCompleted(int code, String msg) {
                ALLogUtils.dSys2Al("S201_MCA_InteractionImpl", "[getMobileState]onCompleted, i = {?}, s = {?}", code, msg);
                // Example: code 1 sets false (open); code 0 or 2 sets true (closed).
                if (1 == code) {
                    mIsMobileSwitchClose = false;
                } else {
                    mIsMobileSwitchClose = true;
                }
            }

            @Override
            public void onException(int code, String msg) {
                ALLogUtils.dSys2Al("S201_MCA_InteractionImpl", "[getMobileState]onException, i = {?}, s = {?}", code, msg);
            }
        });
        // The change listener is added once per instance, here in the constructor.
        TboxManager.getInstance().addTBoxChangedListener(new AlnevexTboxCallback());
    }

    @Override
    public boolean getBooleanValue(int requestId) {
        switch (requestId) {
            case 10002:
                return true;
            case 10031:
                return mIsMobileSwitchClose;
            default:
                return super.getBooleanValue(requestId);
        }
    }

    @Override
    public int getIntValue(int requestId) {
        // Only id 30004 is overridden; every other id gets the base adapter's value.
        if (30004 == requestId) {
            return 80;
        }
        return super.getIntValue(requestId);
    }

    @Override
    public String getExtenalCustomId() {
        return "C04010229024";
    }

    @Override
    public String getStringValue(int requestId) {
        return super.getStringValue(requestId);
    }

    /**
     * Non-static inner class, so its callbacks can write the outer instance's
     * mIsMobileSwitchClose.
     */
    class AlnevexTboxCallback implements TboxManager.TboxChangedListener {
        @Override
        public void onTboxMobileSwitchStateChanged(int state) {
            ALLogUtils.dSys2Al("S201_MCA_InteractionImpl", "onTboxMobileSwitchStateChanged, i = {?}", state);
            if (1 == state) {
                mIsMobileSwitchClose = false;
            } else {
                mIsMobileSwitchClose = true;
            }
            // 0 is sent when no network is connected; otherwise the type comes from
            // AutoNetworkUtil.
            int currentNetType = 0;
            if (AutoNetworkUtil.isNetworkConnected(AppContextHolder.getInstance().getContext())) {
                currentNetType = AutoNetworkUtil.getNetWorkType(AppContextHolder.getInstance().getContext());
            }
            Logger.d(
                    TAG,
                    "[TboxManager.TboxChangedListener]onTboxMobileSwitchStateChanged currentNetType={?}",
                    currentNetType);
            // Runs on every switch callback, even when the flag value did not change.
            GAdaAndroid.nativeSetNetWorkState(currentNetType);
        }

        @Override
        public void onTboxMobileSignalChanged(int signalIntensity, int signalStrength, int operaterState) {
            // This callback and the three after it only log their arguments and change no state.
            ALLogUtils.dSys2Al("S201_MCA_InteractionImpl", "onTboxMobileSignalChanged, i = {?}, i1 = {?}. i2 = {?}", signalIntensity, signalStrength, operaterState);
        }

        @Override
        public void onWifiStateChanged(String wifiName, int wifiState, String wifiPwd) {
            ALLogUtils.dSys2Al("S201_MCA_InteractionImpl", "onWifiStateChanged, s = {?}, i = {?}, s1 = {?}", wifiName, wifiState, wifiPwd);
        }

        @Override
        public void onTboxWifiStationConnectStatusChanged(int state, String ssidName) {
            ALLogUtils.dSys2Al("S201_MCA_InteractionImpl", "onTboxWifiStationConnectStatusChanged, i = {?}, s = {?}", state, ssidName);
        }

        @Override
        public void onCallStatusChanged(int status, int callType) {
            ALLogUtils.dSys2Al("S201_MCA_InteractionImpl", "onCallStatusChanged, i = {?}, i1 = {?}", status, callType);
        }
    }
}
