/*
 * Tracks network type and signal strength that a Tbox publishes as Settings.Global values, and
 * forwards changes to the native layer through GAdaAndroid. startup registers three content
 * observers and fires the first two once, so the native side gets an initial reading; cleanup
 * unregisters all three. The observers cache the last value in mNetWorkType and mSignalStrength
 * and push only on a change, and only while Wi-Fi is not connected. The same readers also answer
 * integer queries 30010 and 30011 on demand.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.Logger;

import unnamed.ExceptionReporter;

/**
 * 通过 Settings.Global 读取 Tbox 网络状态
 *
 */

public class CheryBNTboxBaseAdapterImpl extends CheryBaseInteractionImpl {
    private static final String TAG = "CheryBNTboxBase_InteractionImpl";

    /**
     * Last signal sum observed; -1 is also what getSignalStrength returns when the setting cannot
     * be read, so a failed first read causes no native push.
     */
    private int mSignalStrength = -1;
    /**
     * Last network type observed; it starts at 0 (unknown), so the check in startup pushes only
     * when the current type is something else.
     */
    private int mNetWorkType = 0;

    private static final String KEY_NET_TYPE = "net_type";
    private static final String KEY_SIGNAL_SUM = "signal_sum";
    private static final String KEY_DATA_CONNECTION = "data_connection";

    /**
     * Hides the base class's public mContext; the constructor sets both to the same context, and
     * the code in this class reads this one.
     */
    Context mContext;

    CheryBNTboxBaseAdapterImpl(Context context) {
        super(context);
        mContext = context;
    }

    private ContentObserver mNetTypeObserver = new ContentObserver(null) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int netWorkType = getNetWorkType();
            Logger.d(TAG, "tbox mNetTypeObserver netWorkType={?},mNetWorkType={?}", netWorkType, mNetWorkType);
            // The cache is updated even when Wi-Fi is connected and the push is skipped, so a
            // later change is compared against the latest reading rather than the last value sent.
            if (mNetWorkType != netWorkType) {
                mNetWorkType = netWorkType;

                if (!AutoNetworkUtil.isWifiConnect(mContext)) {// 判断是否连接到wifi
                    Logger.d(TAG, "tbox mNetTypeObserver mNetWorkType = {?}", mNetWorkType);
                    GAdaAndroid.nativeSetNetWorkState(mNetWorkType);
                }

            }

        }
    };

    private ContentObserver mSignalObserver = new ContentObserver(null) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int signalStrength = getSignalStrength();
            Logger.d(TAG, "tbox mSignalObserver signalStrength={?},mSignalStrength={?}", signalStrength, mSignalStrength);
            // The raw sum is cached, but the push sends the converted level; for example a sum of
            // 20 is sent as level 3.
            if (mSignalStrength != signalStrength) {
                mSignalStrength = signalStrength;

                if (!AutoNetworkUtil.isWifiConnect(mContext)) {
                    Logger.d(TAG, "tbox mSignalObserver mSignalStrength = {?}", mSignalStrength);
                    GAdaAndroid.nativeSetSignalLevel(getAutoSignalStrength(mSignalStrength));
                }

            }


        }
    };

    /**
     * getNetWorkType returns -1 whenever data_connection is not "1", so the reported type can
     * change while net_type stays the same; this observer reruns the type check for that case.
     */
    private ContentObserver mDataConnectionObserver = new ContentObserver(null) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            mNetTypeObserver.onChange(true); // 域变化，强制检查
        }
    };

    /**
     * 注册Tbox网络状态监听
     */
    @Override
    public boolean startup() {

        // Below API 17 nothing is registered and no initial push happens, though super.startup
        // still runs.
        if (Build.VERSION.SDK_INT >= 17) {
            mContext.getContentResolver().registerContentObserver(Settings.Global.getUriFor(KEY_NET_TYPE), false, mNetTypeObserver);
            // Fires the handler once right after registering, so the current type reaches the
            // native layer without waiting for the first change.
            mNetTypeObserver.onChange(true);

            mContext.getContentResolver().registerContentObserver(Settings.Global.getUriFor(KEY_SIGNAL_SUM), false, mSignalObserver);
            mSignalObserver.onChange(true);

            // No initial call is needed here, because the net-type check above has already read
            // data_connection.
            mContext.getContentResolver().registerContentObserver(Settings.Global.getUriFor(KEY_DATA_CONNECTION), false, mDataConnectionObserver);

        }
        return super.startup();
    }

    /**
     * 注销注册的监听
     */
    @Override
    public boolean cleanup() {
        mContext.getContentResolver().unregisterContentObserver(mNetTypeObserver);
        mContext.getContentResolver().unregisterContentObserver(mSignalObserver);
        mContext.getContentResolver().unregisterContentObserver(mDataConnectionObserver);
        return super.cleanup();
    }


    @Override
    public boolean getBooleanValue(int type) {
        boolean ret = true;
        switch (type) {
            // Type 10021 always answers true.
            case 10021:
                ret = true;
                break;
            default:
                ret = super.getBooleanValue(type);
                break;
        }

        return ret;
    }

    @Override
    public int getIntValue(int type) {
        int ret = 0;
        switch (type) {
            case 30010:
                ret = getNetWorkType();
                break;
            case 30011:
                ret = getNetSignalStrength();
                break;
            default:
                ret = super.getIntValue(type);
                break;
        }
        return ret;
    }

    /**
     * 获取当前车机网络类型
     *
     * @return -1:无数据连接
     * 0:未知
     * 1:2G
     * 2:3G
     * 3:4G/5G
     */

    private int getNetWorkType() {
        // Checks the connection flag first, so with data off the result is -1 whatever net_type
        // says.
        if (!isDataConnection()) {
            return -1;
        }

        return getTboxNetWorkType();
    }

    /**
     * 获取当前车机信号等级
     *
     * @return 0:NONE_SIGNAL
     * 1:WEAK_SIGNAL
     * 2:NORMAL_SIGNAL
     * 3:STRONG_SIGNAL
     * 4:VERY_STRONG_SIGNAL
     */
    private int getNetSignalStrength() {
        int signalStrength = getSignalStrength();
        return getAutoSignalStrength(signalStrength);
    }

    /**
     * Negative sums, including the -1 read failure, give 0, and so does any sum above 30, since no
     * branch covers it and ret keeps its initial 0. For example, 15 falls in the 13-18 branch and
     * gives 2.
     */
    private int getAutoSignalStrength(int signalSum) {
        int ret = 0;
        if (signalSum < 0) {
            ret = 0;
        } else if (signalSum <= 6) { // 0 - 6
            ret = 0;
        } else if (signalSum <= 12) { // 7 - 12
            ret = 1;
        } else if (signalSum <= 18) { // 13 - 18
            ret = 2;
        } else if (signalSum <= 24) { // 19 - 24
            ret = 3;
        } else if (signalSum <= 30) { // 25 - 30
            ret = 4;
        }

        Logger.d(TAG, "getAutoSignalStrength = {?}", ret);
        return ret;
    }


    private int getSignalStrength() {
        int signalStrength = -1;
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                // Settings.Global.getInt without a default throws when the key is absent; the
                // exception is reported and -1 is returned.
                signalStrength = Settings.Global.getInt(mContext.getContentResolver(), KEY_SIGNAL_SUM);
            }

            Logger.d(TAG, "Settings.Global.getString signal_sum=", signalStrength);

        } catch (Exception e) {
            ExceptionReporter.report(e);
        }

        return signalStrength;
    }

    private int getTboxNetWorkType() {

        String net_type = null;

        if (Build.VERSION.SDK_INT >= 17) {
            net_type = Settings.Global.getString(mContext.getContentResolver(), KEY_NET_TYPE);
        }

        Logger.d(TAG, "Settings.Global.getString net_type=", net_type);

        // Null or empty means unknown (0), as does any string other than the four listed; the
        // match is case-sensitive.
        if (TextUtils.isEmpty(net_type)) {
            return 0;
        }

        switch (net_type) {
            case "2G":
                return 1;
            case "3G":
                return 2;
            case "4G":
            case "5G":
                return 3;
            default:
                return 0;
        }
    }

    private boolean isDataConnection() {
        String data_connection = null;

        if (Build.VERSION.SDK_INT >= 17) {
            data_connection = Settings.Global.getString(mContext.getContentResolver(), KEY_DATA_CONNECTION);
        }

        Logger.d(TAG, "Settings.Global.getString data_connection=", data_connection);

        // Only the exact string "1" counts as connected; null, empty or any other value means no
        // data connection.
        if (TextUtils.isEmpty(data_connection)) {
            return false;
        }

        return data_connection.toLowerCase().equals("1") ? true : false;
    }
}
