/*
 * Singleton that mirrors the tbox mobile network for the app, keeping a network type (0 to 3) and
 * a signal strength (0 to 4). registTboxState reads the connect state and starts a chain of
 * asynchronous IncallNetworkManager queries: mobile switch state, then mobile data state, then a
 * handler check that either resets type and strength to 0 or asks for WAN info, whose reply sets
 * them. AlnevexTboxCallback feeds later pushes into the same three state fields and the same
 * update methods. handleNetType and getNetSignalStrength post handler messages only on change, and
 * the handler runs on the main looper.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.business.utils.CommonUtil;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.Logger;
import com.beltenor.ca.net.INetworkCallBack;
import com.beltenor.ca.net.IncallNetworkManager;

import java.util.Iterator;

import unnamed.AppContextHolder;

public class TboxNetworkManager {
    private static final String TAG = "TboxNetworkManager";
    /**
     * Message codes for mHandler: 3 re-checks data connectivity, while 4 and 5 report changes of
     * network type and signal strength.
     */
    private static final int MSG_TBOX_DATA_CONNECTION = 3;
    private static final int MSG_TOBX_NETWORKTYPE = 4;
    private static final int MSG_TOBX_SIGNAL_STRENGTH = 5;
    /**
     * The connect, switch and data state fields are all compared with 1 in isTboxDataConnect, so 1
     * means open in each; 2 marks the closed switch and data states.
     */
    private static final int TBOX_SWITCH_STATE_OPEN = 1;
    private static final int TBOX_SWITCH_STATE_CLOSE = 2;
    private static final int TBOX_MOBILE_STATE_OPEN = 1;
    private static final int TBOX_MOBILE_STATE_CLOSE = 0;
    private static final int TBOX_MOBILE_DATA_STATE_OPEN = 1;
    private static final int TBOX_MOBILE_DATA_STATE_CLOSE = 2;
    /**
     * Network type codes 0 to 3. getNetSignalStrength and handleNetType also use them as level
     * values, and the tbox callbacks compare states with the 3G constant, whose value 2 equals the
     * closed states.
     */
    private static final int TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK = 0;
    private static final int TBOX_MOBILE_NETWORK_TYPE_2G = 1;
    private static final int TBOX_MOBILE_NETWORK_TYPE_3G = 2;
    private static final int TBOX_MOBILE_NETWORK_TYPE_4G = 3;
    /**
     * Last reported type and strength; handleNetType and getNetSignalStrength post a handler
     * message only when a new value differs from these.
     */
    int mNetWorkType;
    int mSignalStrength;
    /**
     * Connect, mobile switch and mobile data states as last reported by the tbox, written both by
     * the initial queries and by AlnevexTboxCallback.
     */
    private int mIsTboxConnectState;
    private int mTboxMobileSwitchState;
    private int mTboxMobileNetworkDataState;
    private AlnevexTboxCallback mAlnevexTboxCallback;
    private Handler mHandler;
    INetworkCallBack mINetworkCallBack;
    private INetworkCallBack mConnectINetworkCallBack;
    private INetworkCallBack mNetworkDataCallBack;

    private TboxNetworkManager() {
        // The connect state starts at 0 and the other two at 2, so isTboxDataConnect stays false
        // until registTboxState and the callbacks report 1 for all three.
        mIsTboxConnectState = 0;
        mTboxMobileSwitchState = TBOX_SWITCH_STATE_CLOSE;
        mTboxMobileNetworkDataState = TBOX_SWITCH_STATE_CLOSE;
        // -1 lies outside the 0 to 4 range that getNetSignalStrength produces, so its first call
        // always stores a value and posts a message; mNetWorkType starts at 0, so a first
        // handleNetType(0) posts nothing.
        mSignalStrength = -1;
        mNetWorkType = 0;
        mAlnevexTboxCallback = new AlnevexTboxCallback();
        // Bound to the main looper, so every state-change message is handled on the main thread
        // whatever thread the tbox callbacks arrive on.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String format;
                Object arg;
                switch (msg.what) {
                    case MSG_TBOX_DATA_CONNECTION:
                        // Posted once the data state is known. When any of the three states is not
                        // open, type and strength drop to 0; otherwise WAN info is requested and
                        // mINetworkCallBack finishes the update.
                        if (!isTboxDataConnect()) {
                            handleNetType(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
                            getNetSignalStrength(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
                            return;
                        }
                        IncallNetworkManager.getInstance().getWanInfo(mINetworkCallBack);
                        return;
                    case MSG_TOBX_NETWORKTYPE:
                        // Type and strength changes are only logged, and not at all while Wi-Fi is
                        // connected.
                        if (AutoNetworkUtil.isWifiConnect(AppContextHolder.getInstance().getContext())) {
                            return;
                        }
                        format = "====tbox handleNetType mNetWorkType = {?}";
                        arg = mNetWorkType;
                        break;
                    case MSG_TOBX_SIGNAL_STRENGTH:
                        if (AutoNetworkUtil.isWifiConnect(AppContextHolder.getInstance().getContext())) {
                            return;
                        }
                        format = "====tbox getNetSignalStrength signalStrength = {?}";
                        arg = mSignalStrength;
                        break;
                    default:
                        return;
                }
                Logger.d(TAG, format, arg);
            }
        };
        // Receives the WAN standard and the signal level string, and ignores results that arrive
        // after the connection dropped. signalLevel goes through Integer.parseInt, so a
        // non-numeric string throws NumberFormatException, while null or empty leaves the strength
        // unchanged.
        mINetworkCallBack = new INetworkCallBack() {
            @Override
            public void onCompleted(int standard, String signalLevel) {
                Logger.d(TAG, "====tbox getWanInfo INetworkCallBack onCompleted standard = {?} signalLevel = {?}", standard, signalLevel);
                if (!isTboxDataConnect()) {
                    return;
                }
                handleNetType(standard);
                if (!TextUtils.isEmpty(signalLevel)) {
                    getNetSignalStrength(Integer.parseInt(signalLevel));
                }
            }

            @Override
            public void onException(int errorCode, String response) {
                Logger.d(TAG, "====tbox getWanInfo INetworkCallBack onException e = {?}, response = {?}", errorCode, response);
            }
        };
        // Answers getMobileState: 0 closes the switch state, and 1 opens it and chains to
        // getMobileNetworkState; any other value leaves the state as it was.
        mConnectINetworkCallBack = new INetworkCallBack() {
            @Override
            public void onCompleted(int state, String response) {
                Logger.d(TAG, "====tbox mConnectINetworkCallBack standard = {?} signalLevel = {?}", state, response);
                if (state == TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK) {
                    mTboxMobileSwitchState = TBOX_SWITCH_STATE_CLOSE;
                } else if (state == TBOX_MOBILE_STATE_OPEN) {
                    mTboxMobileSwitchState = TBOX_SWITCH_STATE_OPEN;
                    IncallNetworkManager.getInstance().getMobileNetworkState(mNetworkDataCallBack);
                }
            }

            @Override
            public void onException(int errorCode, String response) {
                Logger.d(TAG, "====tbox mConnectINetworkCallBack onException e = {?}, response = {?}", errorCode, response);
            }
        };
        // Answers getMobileNetworkState: 1 or 2 is stored and other values are ignored. On every
        // completed reply a connection check is posted to the handler, which then decides between
        // resetting and fetching WAN info.
        mNetworkDataCallBack = new INetworkCallBack() {
            @Override
            public void onCompleted(int state, String response) {
                Logger.d(TAG, "====tbox mNetworkDataCallBack standard = {?} signalLevel = {?}", state, response);
                if (state == TBOX_MOBILE_DATA_STATE_CLOSE) {
                    mTboxMobileNetworkDataState = TBOX_MOBILE_DATA_STATE_CLOSE;
                } else if (state == TBOX_MOBILE_DATA_STATE_OPEN) {
                    mTboxMobileNetworkDataState = TBOX_MOBILE_DATA_STATE_OPEN;
                }

                Message msg = Message.obtain();
                msg.what = MSG_TBOX_DATA_CONNECTION;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onException(int errorCode, String response) {
                Logger.d(TAG, "====tbox mNetworkDataCallBack onException e = {?}, response = {?}", errorCode, response);
            }
        };
    }

    /**
     * The holder class is initialised on first use, so the instance, its handler and its callbacks
     * are built once, on the first call.
     */
    public static TboxNetworkManager getInstance() {
        return TboxNetworkManager.TboxNetworkManagerHolder.mInstance;
    }

    final int getNetSignalStrength(int level) {
        // Level 0 to 3 maps onto itself, 4 or 5 maps onto 4, and any other level gives 0. For
        // example, level 5 with mSignalStrength at 3 stores 4 and posts message 5; a second call
        // with 5 returns 4 without posting.
        int strength = 0;
        switch(level) {
            case TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK:
                strength = TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK;
                break;
            case TBOX_MOBILE_NETWORK_TYPE_2G:
                strength = 1;
                break;
            case TBOX_MOBILE_NETWORK_TYPE_3G:
                strength = 2;
                break;
            case TBOX_MOBILE_NETWORK_TYPE_4G:
                strength = 3;
                break;
            case 4:
            case 5:
                strength = 4;
        }

        if (strength == mSignalStrength) {
            return mSignalStrength;
        } else {
            mSignalStrength = strength;
            Message msg = Message.obtain();
            // 5 is the MSG_TOBX_SIGNAL_STRENGTH code.
            msg.what = 5;
            mHandler.sendMessage(msg);
            return mSignalStrength;
        }
    }

    final void handleNetType(int type) {
        // Types 0 to 3 pass through and anything else becomes 0, so an unknown type from
        // onTboxMobileSignalChanged reads as no network.
        int netType = 0;
        switch(type) {
            case TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK:
                netType = TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK;
                break;
            case TBOX_MOBILE_NETWORK_TYPE_2G:
                netType = TBOX_MOBILE_NETWORK_TYPE_2G;
                break;
            case TBOX_MOBILE_NETWORK_TYPE_3G:
                netType = TBOX_MOBILE_NETWORK_TYPE_3G;
                break;
            case TBOX_MOBILE_NETWORK_TYPE_4G:
                netType = TBOX_MOBILE_NETWORK_TYPE_4G;
        }

        Logger.d(TAG, "====tbox handleNetType netType = {?}, mNetWorkType = {?}", netType, mNetWorkType);
        // Logs the full caller stack on every call, which shows which callback drove the change.
        Logger.d(TAG, "====tbox handleNetType from = {?}", Log.getStackTraceString(new Throwable()));
        if (netType != mNetWorkType) {
            mNetWorkType = netType;
            Message msg = Message.obtain();
            msg.what = MSG_TOBX_NETWORKTYPE;
            mHandler.sendMessage(msg);
        }
    }

    public int getNetworkType() {
        return mNetWorkType;
    }

    public int getTboxSignalStrength() {
        return mSignalStrength;
    }

    public boolean isRemoteProviderProcesse() {
        // Returns true only when the running process list holds an entry with the RemoteProvider
        // process name whose pid is the current process; reaching the end of the list returns
        // false.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager)AppContextHolder.getInstance().getContext().getSystemService("activity");
        Iterator iterator = mActivityManager.getRunningAppProcesses().iterator();

        ActivityManager.RunningAppProcessInfo rapi;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            rapi = (ActivityManager.RunningAppProcessInfo)iterator.next();
        } while(!"com.autonavi.amapauto.RemoteProvider".equals(rapi.processName) || pid != rapi.pid);

        return true;
    }

    public boolean isTboxDataConnect() {
        Logger.d(TAG, "====tbox isTboxDataConnect mIsTboxConnectState = {?}, mTboxMobileSwitchState = {?}, mTboxMobileNetworkDataState = {?}", mIsTboxConnectState, mTboxMobileSwitchState, mTboxMobileNetworkDataState);
        // All three states must equal 1; a 0 or 2 in any of them, including the initial values,
        // gives false.
        return mIsTboxConnectState == TBOX_MOBILE_STATE_OPEN && mTboxMobileSwitchState == TBOX_MOBILE_STATE_OPEN && mTboxMobileNetworkDataState == TBOX_MOBILE_STATE_OPEN;
    }

    public void registTboxState() {
        // Only the main process or the RemoteProvider process registers; other processes just log.
        // The connect state is read synchronously, then the callback is added, and getMobileState
        // starts the asynchronous chain through mConnectINetworkCallBack and mNetworkDataCallBack.
        if (!CommonUtil.isRunningMainProcess(AppContextHolder.getInstance().getContext()) && !isRemoteProviderProcesse()) {
            Logger.d(TAG, "====tbox !!!!!!!registTboxState");
        } else {
            Logger.d(TAG, "====tbox registTboxState");
            mIsTboxConnectState = IncallNetworkManager.getInstance().getTboxConnectState();
            Logger.d(TAG, "====tbox registTboxState getTboxConnectState state = {?}", mIsTboxConnectState);
            IncallNetworkManager.getInstance().addTBoxCallBack(mAlnevexTboxCallback);
            IncallNetworkManager.getInstance().getMobileState(mConnectINetworkCallBack);
        }
    }

    /**
     * Initialization-on-demand holder for the singleton.
     */
    static class TboxNetworkManagerHolder {
        private static TboxNetworkManager mInstance = new TboxNetworkManager();

        private TboxNetworkManagerHolder() {
        }
    }

    /**
     * Receives tbox pushes. Only the connect, mobile switch, mobile data and signal events are
     * handled; the call, booking and Wi-Fi station events are left empty.
     */
    class AlnevexTboxCallback extends IncallNetworkManager.TboxCallBack {

        private AlnevexTboxCallback() {
        }

        @Override
        public void onCallStatusChanged(int status, int value) {
        }

        @Override
        public void onTBoxBookingChrgChanged(int status, String startTime, String endTime, int chargeType, int cycle, int hour, int minute) {
        }

        @Override
        public void onTboxConnectChanged(int state) {
            Logger.d(TAG, "====tbox TboxCallBack onTboxConnectChanged state = {?}", state);
            mIsTboxConnectState = state;
            // State 2, compared through the 3G constant, drops type and strength to 0. State 1
            // re-queries the mobile switch state, repeating the chain that registTboxState starts.
            if (state == TBOX_MOBILE_NETWORK_TYPE_3G) {
                handleNetType(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
                getNetSignalStrength(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
            } else if (state == TBOX_MOBILE_STATE_OPEN) {
                IncallNetworkManager.getInstance().getMobileState(mConnectINetworkCallBack);
            }

        }

        @Override
        public void onTboxMobileNetworkStateChanged(int state) {
            Logger.d(TAG, "====tbox TboxCallBack onTboxMobileNetworkStateChanged states = {?}", state);
            mTboxMobileNetworkDataState = state;
            // State 2 drops type and strength to 0. State 1 goes straight to getWanInfo, since the
            // data state has just been stored.
            if (state == TBOX_MOBILE_NETWORK_TYPE_3G) {
                handleNetType(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
                getNetSignalStrength(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
            } else if (state == TBOX_MOBILE_STATE_OPEN) {
                IncallNetworkManager.getInstance().getWanInfo(mINetworkCallBack);
            }

        }

        @Override
        public void onTboxMobileSignalChanged(int type, int level, int value) {
            Logger.d(TAG, "====tbox TboxCallBack onTboxMobileSignalChanged type = {?}, level = {?}, value = {?}", type, level, value);
            // Signal pushes are dropped unless all three states are open; otherwise type and level
            // go through the same change-only updates as WAN info.
            if (!isTboxDataConnect()) {
                return;
            }

            handleNetType(type);
            getNetSignalStrength(level);
        }

        @Override
        public void onTboxMobileSwitchStateChanged(int state) {
            Logger.d(TAG, "====tbox TboxCallBack onTboxMobileSwitchStateChanged states = {?}", state);
            mTboxMobileSwitchState = state;
            // Same handling as the data state: 2 resets type and strength, and 1 fetches WAN info
            // directly.
            if (state == TBOX_MOBILE_NETWORK_TYPE_3G) {
                handleNetType(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
                getNetSignalStrength(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
            } else if (state == TBOX_MOBILE_STATE_OPEN) {
                IncallNetworkManager.getInstance().getWanInfo(mINetworkCallBack);
            }

        }

        @Override
        public void onTboxWifiStationConnectStatusChanged(int status, String ssid) {
        }
    }
}
