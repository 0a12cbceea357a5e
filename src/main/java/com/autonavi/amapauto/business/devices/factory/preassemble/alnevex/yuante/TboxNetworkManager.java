/*
 * Tracks a vehicle T-box's cellular link and forwards its network type and signal level to native
 * code. The singleton registers a TboxManager callback and starts a query chain: getMobileState,
 * then mConnectINetworkCallBack, then getMobileNetworkState, then mNetworkDataCallBack, then a
 * handler message, then getWanInfo, then mINetworkCallBack. Callbacks update three shared fields
 * (connection, mobile switch, data), and WAN and signal reports are applied only while
 * isTboxDataConnect sees all three open. handleNetType and getNetSignalStrength cache the last
 * value and post a main-looper message only on change, and the handler then passes it to
 * GAdaAndroid unless Wi-Fi is connected.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.yuante;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.business.utils.CommonUtil;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.Logger;
import com.beltenor.proxy.tbox.INetworkCallBack;
import com.beltenor.proxy.tbox.TboxManager;

import java.util.List;

import unnamed.AppContextHolder;

public class TboxNetworkManager {
    private static final String TAG = "TboxNetworkManager";

    /**
     * Codes reported by onTboxMobileSwitchStateChanged and stored in mTboxMobileSwitchState; 1
     * means open, 2 means closed.
     */
    private static final int TBOX_SWITCH_STATE_OPEN  = 0x01;//网络状态：打开
    private static final int TBOX_SWITCH_STATE_CLOSE = 0x02;//网络状态：关闭

    private static final int TBOX_MOBILE_DATA_STATE_OPEN  = 0x01;//数据流量：打开
    private static final int TBOX_MOBILE_DATA_STATE_CLOSE = 0x02;//数据流量：关闭

    /**
     * Message codes for mHandler: the data-connection recheck, a network-type push and a
     * signal-level push.
     */
    private static final int MSG_TBOX_DATA_CONNECTION = 0x03;
    private static final int MSG_TOBX_NETWORKTYPE = 0x04;
    private static final int MSG_TOBX_SIGNAL_STRENGTH = 0x05;

    private int mTboxMobileSwitchState;//网络状态
    private int mTboxMobileNetworkDataState;//数据流量状态
    /**
     * Raw value from getTboxConnectState or onTboxConnectChanged; isTboxDataConnect counts only 1
     * as connected, and onTboxConnectChanged treats 2 as disconnected.
     */
    private int mIsTboxConnectState;
    /**
     * Last network type posted to the handler: 1 to 3 for 2G/3G/4G, or 0 for none.
     */
    int mNetWorkType;
    /**
     * Last signal level posted; starts at -1, outside the 0..4 output range, so the first computed
     * level, even 0, always counts as a change and is sent.
     */
    int mSignalStrength;

    /**
     * Everything starts closed, so isTboxDataConnect returns false until the T-box reports
     * otherwise.
     */
    private TboxNetworkManager() {
        mIsTboxConnectState = 0;
        mTboxMobileSwitchState = TBOX_SWITCH_STATE_CLOSE;
        mTboxMobileNetworkDataState = TBOX_MOBILE_DATA_STATE_CLOSE;
        mSignalStrength = -1;
        mNetWorkType = 0;
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation makes that happen once.
     */
    static class TboxNetworkManagerHolder {
        private static TboxNetworkManager mInstance = new TboxNetworkManager();

        private TboxNetworkManagerHolder() {
        }
    }

    public static TboxNetworkManager getInstance() {
        return TboxNetworkManagerHolder.mInstance;
    }

    /**
     * Registered with TboxManager in registTboxState; it receives all T-box state pushes.
     */
    private AlnevexTboxCallback mAlnevexTboxCallback = new AlnevexTboxCallback();

    class AlnevexTboxCallback extends TboxManager.TboxCallBack {
        private AlnevexTboxCallback() {
        }

        @Override
        public void onTboxWifiStationConnectStatusChanged(int status, String info) {

        }

        @Override
        public void onTboxConnectChanged(int state) {
            Logger.d(TAG, "====tbox TboxCallBack onTboxConnectChanged state = {?}", state);

            // Stored before branching so later isTboxDataConnect checks see it; 2 clears type and
            // signal, and 1 restarts the query chain from the switch state.
            mIsTboxConnectState = state;
            if (state == 2) {
                handleNetType(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
                getNetSignalStrength(0);
                return;
            }
            if (state == 1) {
                TboxManager.getInstance().getMobileState(mConnectINetworkCallBack);
            }
        }

        /**
         * @param state  网络开关状态
         * @hide state : 0x01:打开   0x02：关闭
         */
        @Override
        public void onTboxMobileSwitchStateChanged(int state) {
            Logger.d(TAG, "====tbox TboxCallBack onTboxMobileSwitchStateChanged states = {?}", state);
            // On open, getWanInfo is requested, but mINetworkCallBack drops the result unless
            // connection and data state are also open.
            mTboxMobileSwitchState = state;
            if (state == TBOX_SWITCH_STATE_CLOSE) {
                handleNetType(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
                getNetSignalStrength(0);
                return;
            }
            if (state == TBOX_SWITCH_STATE_OPEN) {
                TboxManager.getInstance().getWanInfo(mINetworkCallBack);
            }
        }

        @Override
        public void onCallStatusChanged(int status, int type) {

        }

        @Override
        public void onTBoxBookingChrgChanged(int state, String beginTime, String endTime, int cycle, int mode, int current, int result) {

        }

        /**
         * @param state :数据流量连接状态 0x01:连接  0x02：断开
         */
        @Override
        public void onTboxMobileNetworkStateChanged(int state) {
            Logger.d(TAG, "====tbox TboxCallBack onTboxMobileNetworkStateChanged states = {?}", state);
            // Any value other than 1 or 2 is still stored and leaves isTboxDataConnect false
            // without clearing type or signal.
            mTboxMobileNetworkDataState = state;
            if (state == TBOX_MOBILE_DATA_STATE_CLOSE) {
                handleNetType(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
                getNetSignalStrength(0);
            } else if (state == TBOX_MOBILE_DATA_STATE_OPEN) {
                TboxManager.getInstance().getWanInfo(mINetworkCallBack);
            }
        }

        /**
         * @param type: 网络类型:1:2G， 2:3G，3:4G
         * @param level: 信号等级
         * @param value: 信号值
         */
        @Override
        public void onTboxMobileSignalChanged(int type, int level, int value) {
            Logger.d(TAG, "====tbox TboxCallBack onTboxMobileSignalChanged type = {?}, level = {?}, value = {?}", type, level, value);
            // Signal pushes are ignored while the data link is not fully open, so a late report
            // cannot overwrite the cleared 0 values.
            if (!isTboxDataConnect()) {
                return;
            }
            handleNetType(type);
            getNetSignalStrength(level);
        }
    }

    private static final int TBOX_MOBILE_NETWORK_TYPE_2G = 1;
    private static final int TBOX_MOBILE_NETWORK_TYPE_3G = 2;
    private static final int TBOX_MOBILE_NETWORK_TYPE_4G = 3;
    private static final int TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK = 0;

    private static final int TBOX_MOBILE_STATE_OPEN  = 0x01;//打开
    private static final int TBOX_MOBILE_STATE_CLOSE = 0x00;//关闭

    /**
     * Maps the T-box level to 0..4: 1 to 3 are kept, 4 and 5 both become 4, and anything else
     * becomes 0. For example, level 5 gives 4; if mSignalStrength is already 4 the method returns
     * without posting a message.
     */
    final int getNetSignalStrength(int signalStrength) {
        int mStrength;
        switch (signalStrength) {
            case 1:
                mStrength = 1;
                break;
            case 2:
                mStrength = 2;
                break;
            case 3:
                mStrength = 3;
                break;
            case 4:
            case 5:
                mStrength = 4;
                break;
            default:
                mStrength = 0;
                break;
        }
        if (mStrength == mSignalStrength) {
            return mSignalStrength;
        }
        // The field is updated before posting, so the handler reads the new value when it runs on
        // the main looper.
        mSignalStrength = mStrength;
        Message msg = Message.obtain();
        msg.what = MSG_TOBX_SIGNAL_STRENGTH;
        mHandler.sendMessage(msg);

        return mSignalStrength;
    }

    /**
     * Accepts only 1 to 3; any other input, including the 0 passed by the disconnect paths, is
     * stored as no network.
     */
    final void handleNetType(int netType) {
        int type;
        switch (netType) {
            case TBOX_MOBILE_NETWORK_TYPE_2G:
                type = TBOX_MOBILE_NETWORK_TYPE_2G;
                break;
            case TBOX_MOBILE_NETWORK_TYPE_3G:
                type = TBOX_MOBILE_NETWORK_TYPE_3G;
                break;
            case TBOX_MOBILE_NETWORK_TYPE_4G:
                type = TBOX_MOBILE_NETWORK_TYPE_4G;
                break;
            default:
                type = TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK;
                break;
        }
        Logger.d(TAG, "====tbox handleNetType netType = {?}, mNetWorkType = {?}", type, mNetWorkType);
        Logger.d(TAG, "====tbox handleNetType from = {?}", Log.getStackTraceString(new Throwable()));

        // Skips duplicates so native code is only told about real changes.
        if (type == mNetWorkType) {
            return;
        }
        mNetWorkType = type;

        Message msg = Message.obtain();
        msg.what = MSG_TOBX_NETWORKTYPE;
        mHandler.sendMessage(msg);
    }

    public int getNetworkType() {
        return mNetWorkType;
    }

    public int getTboxSignalStrength() {
        return mSignalStrength;
    }

    /**
     * Receives getWanInfo results: standard is a network type code and the text is a numeric
     * signal level.
     */
    INetworkCallBack mINetworkCallBack = new INetworkCallBack() {
        @Override//获取 WANInfo
        public void onCompleted(int standard, String signalLevelText) {
            Logger.d(TAG, "====tbox getWanInfo INetworkCallBack onCompleted standard = {?} signalLevel = {?}", standard, signalLevelText);
            if (!isTboxDataConnect()) {
                return;
            }
            handleNetType(standard);
            // An empty level text updates only the network type and leaves the cached signal level
            // as it was.
            if(!TextUtils.isEmpty(signalLevelText)) {
                int signalLevel = Integer.parseInt(signalLevelText);
                getNetSignalStrength(signalLevel);
            }
        }

        /**
         * @param errorCode  返回错误码
         * @param response 返回错误信息
         */
        @Override
        public void onException(int errorCode, String response) {
            Logger.d(TAG, "====tbox getWanInfo INetworkCallBack onException e = {?}, response = {?}", errorCode, response);
        }
    };

    private INetworkCallBack mConnectINetworkCallBack = new INetworkCallBack() {
        @Override//获取网络状态
        public void onCompleted(int state, String response) {
            Logger.d(TAG, "====tbox mConnectINetworkCallBack standard = {?} signalLevel = {?}", state, response);
            // This response uses 0/1 encoding, which is translated to the switch codes 2/1; only
            // open continues to the data-state query, and closed stops the chain without clearing
            // type or signal.
            if (state == TBOX_MOBILE_STATE_CLOSE) {
                mTboxMobileSwitchState = TBOX_SWITCH_STATE_CLOSE;
            } else if (state == TBOX_MOBILE_STATE_OPEN) {
                mTboxMobileSwitchState = TBOX_SWITCH_STATE_OPEN;
                TboxManager.getInstance().getMobileNetworkState(mNetworkDataCallBack);
            }
        }

        @Override
        public void onException(int errorCode, String response) {
            Logger.d(TAG, "====tbox mConnectINetworkCallBack onException e = {?}, response = {?}", errorCode, response);
        }
    };

    private INetworkCallBack mNetworkDataCallBack = new INetworkCallBack() {
        @Override//获取数据流量
        public void onCompleted(int state, String response) {
            Logger.d(TAG, "====tbox mNetworkDataCallBack standard = {?} signalLevel = {?}", state, response);
            if (state == TBOX_MOBILE_DATA_STATE_CLOSE) {
                mTboxMobileNetworkDataState = TBOX_MOBILE_DATA_STATE_CLOSE;
            } else if (state == TBOX_MOBILE_DATA_STATE_OPEN) {
                mTboxMobileNetworkDataState = TBOX_MOBILE_DATA_STATE_OPEN;
            }
            // Posted for every response, even one that is neither 1 nor 2 and leaves the old data
            // state in place, so the handler always re-evaluates the link.
            Message msg = Message.obtain();
            msg.what = MSG_TBOX_DATA_CONNECTION;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onException(int errorCode, String response) {
            Logger.d(TAG, "====tbox mNetworkDataCallBack onException e = {?}, response = {?}", errorCode, response);
        }
    };

    /**
     * Bound to the main looper, so native updates and the data-connection recheck run on the main
     * thread whichever thread the T-box callbacks arrive on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TOBX_NETWORKTYPE:
                    // While Wi-Fi is connected the value stays cached but is not sent, and it is
                    // sent later only if it changes again.
                    if(AutoNetworkUtil.isWifiConnect(AppContextHolder.getInstance().getContext())){
                        return;
                    }
                    Logger.d(TAG, "====tbox handleNetType mNetWorkType = {?}", mNetWorkType);
                    GAdaAndroid.nativeSetNetWorkState(mNetWorkType);
                    break;
                case MSG_TOBX_SIGNAL_STRENGTH:
                    if(AutoNetworkUtil.isWifiConnect(AppContextHolder.getInstance().getContext())){
                        return;
                    }
                    Logger.d(TAG, "====tbox getNetSignalStrength signalStrength = {?}", mSignalStrength);
                    GAdaAndroid.nativeSetSignalLevel(mSignalStrength);
                    break;
                case MSG_TBOX_DATA_CONNECTION:
                    // With the link down, type and signal are reset to 0; each is posted only if
                    // it differs from its cached value.
                    if (!isTboxDataConnect()) {
                        handleNetType(0);
                        getNetSignalStrength(0);
                        return;
                    }
                    TboxManager.getInstance().getWanInfo(mINetworkCallBack);
                    break;
            }
        }
    };

    public boolean isTboxDataConnect() {
        Logger.d(TAG, "====tbox isTboxDataConnect mIsTboxConnectState = {?}, mTboxMobileSwitchState = {?}, mTboxMobileNetworkDataState = {?}", mIsTboxConnectState, mTboxMobileSwitchState, mTboxMobileNetworkDataState);
        // Requires all three independent states to be open; for example, switch open with data
        // closed returns false.
        if (mIsTboxConnectState == TBOX_MOBILE_STATE_OPEN
                && mTboxMobileSwitchState == TBOX_SWITCH_STATE_OPEN
                && mTboxMobileNetworkDataState == TBOX_MOBILE_DATA_STATE_OPEN) {
            return true;
        }
        return false;
    }

    public void registTboxState() {
        // Registration happens only in the main process or the RemoteProvider process; any other
        // process returns before a callback is added.
        if(!CommonUtil.isRunningMainProcess(AppContextHolder.getInstance().getContext()) && !isRemoteProviderProcesse()){
            Logger.d(TAG, "====tbox !!!!!!!registTboxState");
            return;
        }
        Logger.d(TAG, "====tbox registTboxState");
        // Connection state is seeded synchronously before the callback is added, so
        // isTboxDataConnect can pass once the query chain reports switch and data open.
        mIsTboxConnectState = TboxManager.getInstance().getTboxConnectState();
        Logger.d(TAG, "====tbox registTboxState getTboxConnectState state = {?}", mIsTboxConnectState);
        TboxManager.getInstance().addTBoxCallBack(mAlnevexTboxCallback);
        // Starts the query chain that fills switch and data state and finally requests WAN info.
        TboxManager.getInstance().getMobileState(mConnectINetworkCallBack);
    }

    /**
     * Finds the RemoteProvider process by scanning the running app processes for one with that
     * name and the current pid.
     */
    public boolean isRemoteProviderProcesse() {
        final int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = ((ActivityManager) AppContextHolder.getInstance().getContext()
                .getSystemService("activity")).getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if ("com.autonavi.amapauto.RemoteProvider".equals(appProcess.processName)
                && pid == appProcess.pid) {
                return true;
            }

        }
        return false;
    }

}
