/*
 * Tracks the tbox mobile link and feeds network type and signal level to native code through a
 * handler on the main looper. registTboxState reads the connect state, registers tbox callbacks
 * and starts a query chain: switch state, then data state, then a message 3 that reports no
 * network or asks for WAN info. isTboxDataConnect gates updates on three stored states; when one
 * closes, type 0 and level 0 are reported. handleNetType and getNetSignalStrength normalise
 * values, store them and post messages 4 and 5 only on change.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.business.utils.CommonUtil;
import com.autonavi.amapauto.utils.Logger;
import com.beltenor.wt.rpc.INetworkCallBack;
import com.beltenor.wt.rpc.TboxCallBack;
import com.beltenor.wt.rpc.TboxManager;

import java.util.List;

import unnamed.AppContextHolder;

public class TboxNetworkManager {
    /**
     * Message codes read by TboxNetworkHandler; the messages carry no payload, only this what
     * value.
     */
    private static final int MSG_TBOX_DATA_CONNECTION = 3;
    private static final int MSG_TOBX_NETWORKTYPE = 4;
    private static final int MSG_TOBX_SIGNAL_STRENGTH = 5;

    /**
     * The tbox reports data and switch states as 1 for open and 2 for closed, while the mobile
     * state from getMobileState uses 0 and 1.
     */
    private static final int TBOX_MOBILE_DATA_STATE_CLOSE = 2;
    private static final int TBOX_MOBILE_DATA_STATE_OPEN = 1;

    private static final int TBOX_MOBILE_NETWORK_TYPE_2G = 1;
    private static final int TBOX_MOBILE_NETWORK_TYPE_3G = 2;
    private static final int TBOX_MOBILE_NETWORK_TYPE_4G = 3;
    private static final int TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK = 0;
    private static final int TBOX_MOBILE_STATE_CLOSE = 0;
    private static final int TBOX_MOBILE_STATE_OPEN = 1;
    private static final int TBOX_SWITCH_STATE_CLOSE = 2;
    private static final int TBOX_SWITCH_STATE_OPEN = 1;
    private static final String TAG = "TboxNetworkManager";

    private AlnevexTboxCallback mAlnevexTboxCallback;
    private INetworkCallBack mConnectINetworkCallBack;
    private Handler mHandler;
    /**
     * Package-visible so the handler can pass it to getWanInfo after a message 3.
     */
    INetworkCallBack mINetworkCallBack;
    private INetworkCallBack mNetworkDataCallBack;
    /**
     * Last posted network type; its default of 0 equals no network, so an early report of 0 posts
     * nothing.
     */
    int mNetWorkType;
    private int mIsTboxConnectState = 0;
    /**
     * Both start closed, so isTboxDataConnect stays false until the tbox reports them open.
     */
    private int mTboxMobileNetworkDataState = TBOX_MOBILE_DATA_STATE_CLOSE;
    private int mTboxMobileSwitchState = TBOX_SWITCH_STATE_CLOSE;
    /**
     * Starts at -1, outside the mapped range 0 to 4, so the first level report always posts a
     * message.
     */
    int mSignalStrength = -1;

    /**
     * Receives tbox pushes; each method stores the new state and then either reports no network at
     * once or re-queries the tbox for current values.
     */
    class AlnevexTboxCallback implements TboxCallBack {

        private AlnevexTboxCallback() {
        }

        @Override
        public void onTboxConnectChanged(int state) {
            Logger.d(TAG, "====tbox TboxCallBack onTboxConnectChanged state = {?}", state);
            mIsTboxConnectState = state;
            // 2: disconnected, 1: connected
            if (state == 2) {
                handleNetType(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
                getNetSignalStrength(0);
            } else if (state == 1) {
                // Reconnecting restarts the same query chain that registTboxState starts.
                TboxManager.getInstance().getMobileState(mConnectINetworkCallBack);
            }
        }

        @Override
        public void onTboxMobileNetworkStateChanged(int states) {
            Logger.d(TAG, "====tbox TboxCallBack onTboxMobileNetworkStateChanged states = {?}", states);
            mTboxMobileNetworkDataState = states;
            if (states == TBOX_MOBILE_DATA_STATE_CLOSE) {
                handleNetType(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
                getNetSignalStrength(0);
            } else if (states == TBOX_MOBILE_DATA_STATE_OPEN) {
                TboxManager.getInstance().getWanInfo(mINetworkCallBack);
            }
        }

        @Override
        public void onTboxMobileSignalChanged(int type, int level, int value) {
            Logger.d(TAG, "====tbox TboxCallBack onTboxMobileSignalChanged type = {?}, level = {?}, value = {?}", type, level, value);
            // Pushed levels are dropped unless all three states are open, so a closed link keeps
            // its reported 0.
            if (!isTboxDataConnect()) {
                return;
            }
            handleNetType(type);
            getNetSignalStrength(level);
        }

        @Override
        public void onTboxMobileSwitchStateChanged(int states) {
            Logger.d(TAG, "====tbox TboxCallBack onTboxMobileSwitchStateChanged states = {?}", states);
            mTboxMobileSwitchState = states;
            if (states == TBOX_SWITCH_STATE_CLOSE) {
                handleNetType(TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK);
                getNetSignalStrength(0);
            } else if (states == TBOX_SWITCH_STATE_OPEN) {
                TboxManager.getInstance().getWanInfo(mINetworkCallBack);
            }
        }
    }

    /**
     * The instance is built when getInstance first loads this holder class, and JVM class
     * initialisation makes that single creation thread-safe.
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
     * Levels 0 to 4 map to themselves, 5 is capped to 4 and anything else becomes 0; e.g. 5 gives
     * 4, and if 4 is already stored nothing is posted and 4 is returned.
     */
    final int getNetSignalStrength(int level) {
        int signalStrength;
        switch (level) {
            case 0:
                signalStrength = 0;
                break;
            case 1:
                signalStrength = 1;
                break;
            case 2:
                signalStrength = 2;
                break;
            case 3:
                signalStrength = 3;
                break;
            case 4:
                signalStrength = 4;
                break;
            case 5:
                signalStrength = 4;
                break;
            default:
                signalStrength = 0;
                break;
        }
        if (signalStrength == mSignalStrength) {
            return mSignalStrength;
        }
        // The field is written before posting because the handler reads it when the message runs.
        mSignalStrength = signalStrength;
        Message msgNetSignal = Message.obtain();
        msgNetSignal.what = MSG_TOBX_SIGNAL_STRENGTH;
        mHandler.sendMessage(msgNetSignal);
        return mSignalStrength;
    }

    /**
     * Types 0 to 3 pass through; any other code becomes 0, so an unknown standard such as 7 is
     * reported as no network.
     */
    final void handleNetType(int netType) {
        int type;
        switch (netType) {
            case TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK:
                type = TBOX_MOBILE_NETWORK_TYPE_NO_NETWORK;
                break;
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
        // Logs the caller's stack on every call, including calls that change nothing.
        Logger.d(TAG, "====tbox handleNetType from = {?}", Log.getStackTraceString(new Throwable()));
        if (type == mNetWorkType) {
            return;
        }
        mNetWorkType = type;
        Message msgNetType = Message.obtain();
        msgNetType.what = MSG_TOBX_NETWORKTYPE;
        mHandler.sendMessage(msgNetType);
    }

    /**
     * The handler is created before the callbacks, since each callback path ends in
     * mHandler.sendMessage.
     */
    private TboxNetworkManager() {
        this.mAlnevexTboxCallback = new AlnevexTboxCallback();
        this.mHandler = new TboxNetworkHandler(this, Looper.getMainLooper());
        // Reply to getWanInfo: ignored unless the link is fully up; the level arrives as text, is
        // used only when non-empty, and parseInt throws on non-numeric text.
        this.mINetworkCallBack = new INetworkCallBack() {
            @Override
            public void onCompleted(int standard, String signalLevel) {
                Logger.d(TAG, "====tbox getWanInfo INetworkCallBack onCompleted standard = {?} signalLevel = {?}", standard, signalLevel);
                if (!isTboxDataConnect()) {
                    return;
                }
                handleNetType(standard);
                if (!TextUtils.isEmpty(signalLevel)) {
                    int level = Integer.parseInt(signalLevel);
                    getNetSignalStrength(level);
                }
            }
        };
        // Reply to getMobileState: code 0 or 1 becomes switch state 2 or 1; only an open switch
        // goes on to query the data state, and a closed one posts nothing.
        this.mConnectINetworkCallBack = new INetworkCallBack() {
            @Override
            public void onCompleted(int standard, String signalLevel) {
                Logger.d(TAG, "====tbox mConnectINetworkCallBack standard = {?} signalLevel = {?}", standard, signalLevel);
                if (standard == TBOX_MOBILE_STATE_CLOSE) {
                    mTboxMobileSwitchState = TBOX_SWITCH_STATE_CLOSE;
                } else if (standard == TBOX_MOBILE_STATE_OPEN) {
                    mTboxMobileSwitchState = TBOX_SWITCH_STATE_OPEN;
                    TboxManager.getInstance().getMobileNetworkState(mNetworkDataCallBack);
                }
            }
        };
        // Reply to getMobileNetworkState: stores the data state and always posts message 3, so the
        // handler rechecks the link even for an unknown code.
        this.mNetworkDataCallBack = new INetworkCallBack() {
            @Override
            public void onCompleted(int standard, String signalLevel) {
                Logger.d(TAG, "====tbox mNetworkDataCallBack standard = {?} signalLevel = {?}", standard, signalLevel);
                if (standard == TBOX_MOBILE_DATA_STATE_CLOSE) {
                    mTboxMobileNetworkDataState = TBOX_MOBILE_DATA_STATE_CLOSE;
                } else if (standard == TBOX_MOBILE_DATA_STATE_OPEN) {
                    mTboxMobileNetworkDataState = TBOX_MOBILE_DATA_STATE_OPEN;
                }
                Message msgConnect = Message.obtain();
                msgConnect.what = MSG_TBOX_DATA_CONNECTION;
                mHandler.sendMessage(msgConnect);
            }
        };
    }

    public int getNetworkType() {
        return mNetWorkType;
    }

    public int getTboxSignalStrength() {
        return mSignalStrength;
    }

    public boolean isRemoteProviderProcesse() {
        int pid = Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processInfoList = ((ActivityManager) AppContextHolder.getInstance().getContext().getSystemService("activity")).getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningProcess : processInfoList) {
            // Both the process name and this pid must match.
            if ("com.autonavi.amapauto.RemoteProvider".equals(runningProcess.processName) && pid == runningProcess.pid) {
                return true;
            }
        }
        return false;
    }

    public boolean isTboxDataConnect() {
        Logger.d(TAG, "====tbox isTboxDataConnect mIsTboxConnectState = {?}, mTboxMobileSwitchState = {?}, mTboxMobileNetworkDataState = {?}",
                mIsTboxConnectState, mTboxMobileSwitchState, mTboxMobileNetworkDataState);
        // Example: connect 1, switch 1 and data 1 give true; switch 2 alone makes it false.
        return mIsTboxConnectState == 1 &&
                mTboxMobileSwitchState == TBOX_SWITCH_STATE_OPEN &&
                mTboxMobileNetworkDataState == TBOX_MOBILE_DATA_STATE_OPEN;
    }

    public void registTboxState() {
        // Registration happens only in the main process or the RemoteProvider process; elsewhere
        // it logs and returns.
        if (!CommonUtil.isRunningMainProcess(AppContextHolder.getInstance().getContext()) && !isRemoteProviderProcesse()) {
            Logger.d(TAG, "====tbox !!!!!!!registTboxState");
            return;
        }
        Logger.d(TAG, "====tbox registTboxState");
        // The connect state is read first so isTboxDataConnect has a real value before any
        // callback arrives.
        mIsTboxConnectState = TboxManager.getInstance().getTboxConnectState();
        Logger.d(TAG, "====tbox registTboxState getTboxConnectState state = {?}", mIsTboxConnectState);
        TboxManager.getInstance().addTboxCallBack(mAlnevexTboxCallback);
        // Starts the switch-state query chain handled by mConnectINetworkCallBack.
        TboxManager.getInstance().getMobileState(mConnectINetworkCallBack);
    }
}
