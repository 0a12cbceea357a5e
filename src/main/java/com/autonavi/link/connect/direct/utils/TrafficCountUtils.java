/*
 * Accumulates byte counts from Android TrafficStats, for this app's UID and, in one mode, for the
 * rest of the device. Every getter first calls updateTraffic. updateTraffic reads the current
 * counters, adds their growth since the previous reading to the totals, and keeps the new reading
 * as the next baseline. proxyMode picks what is sampled: NET_PROXY_MODE_ALL counts app and other
 * traffic, NET_PROXY_MODE_AUTO counts app traffic only, and NET_PROXY_MODE_NONE counts nothing.
 * startCountTraffic and stopCountTraffic flush the old mode's growth before switching.
 * updateTraffic and the reset helpers run under the instance lock.
 */
package com.autonavi.link.connect.direct.utils;

import android.net.TrafficStats;

import com.autonavi.link.utils.Logger;

public class TrafficCountUtils {
    private final static String TAG = "TrafficCountUtils";
    //不使用代理
    public final static int NET_PROXY_MODE_NONE = 0;
    //使用系统设置代理
    public final static int NET_PROXY_MODE_AUTO = 2;
    //使用模块设置代理
    public final static int NET_PROXY_MODE_ALL = 1;

    /**
     * Running totals since the last resetCountTraffic. They only grow, by the per-sample deltas
     * that updateTraffic adds.
     */
    private long appTxBytes = 0;
    private long appRxBytes = 0;
    private long otherTotalTxBytes = 0;
    private long otherTotalRxBytes = 0;

    /**
     * Counter readings from the previous sample. A value of 0 means there is no baseline, so the
     * next sample only records one and adds nothing.
     */
    private long lastAppRxBytes = 0;
    private long lastAppTxBytes = 0;
    private long lastOtherTotalRxBytes = 0;
    private long lastOtherTotalTxBytes = 0;

    private static volatile TrafficCountUtils mInstance = null;

    /**
     * Read on every update; with NET_PROXY_MODE_NONE all totals stay unchanged.
     */
    private int proxyMode = NET_PROXY_MODE_NONE;

    private TrafficCountUtils(){

    }

    public static TrafficCountUtils getInstance(){
        if(mInstance == null){
            synchronized (TrafficCountUtils.class){
                if(mInstance == null){
                    mInstance = new TrafficCountUtils();
                }
            }
        }
        return  mInstance;
    }

    public long getCurrentAppRxBytes() {
        updateTraffic();
        return appRxBytes;
    }

    public long getCurrentAppTrafficBytes(){
        updateTraffic();
        return appRxBytes + appTxBytes;
    }

    public long getCurrentAppTxBytes() {
        updateTraffic();
        return appTxBytes;
    }

    public long getOtherTotalRxBytes(){
        updateTraffic();
        return otherTotalRxBytes;
    }

    public long getOtherTotalTrafficBytes(){
        updateTraffic();
        return otherTotalRxBytes + otherTotalTxBytes;
    }

    public long getOtherTotalTxBytes(){
        updateTraffic();
        return otherTotalTxBytes;
    }

    /**
     * Zeroing the baselines too means the following updateTraffic only stores fresh readings, so
     * traffic from before the reset is never counted.
     */
    public void resetCountTraffic(){
        synchronized (this) {
            appTxBytes = 0;
            appRxBytes = 0;

            otherTotalTxBytes = 0;
            otherTotalRxBytes = 0;

            lastAppRxBytes = 0;
            lastAppTxBytes = 0;

            lastOtherTotalRxBytes = 0;
            lastOtherTotalTxBytes = 0;

            updateTraffic();
        }
    }

    /**
     * The first update credits traffic since the last sample to the old mode. After the switch,
     * baselines are cleared and the second update records fresh readings, so counting in the new
     * mode starts now. For example, going from NONE to ALL, the first update does nothing and the
     * second stores the current counters.
     */
    public void startCountTraffic(int mode){
        Logger.d(TAG,"startCountTraffic mode = {?}",mode);
        updateTraffic();

        proxyMode = mode;

        resetLastState();
        updateTraffic();
    }

    /**
     * Flushes growth under the current mode, then clears the baselines. With mode NONE, later
     * updates add nothing, and a future start records new baselines.
     */
    public void stopCountTraffic(){
        Logger.d(TAG,"stopCountTraffic proxyMode = {?}",proxyMode);
        updateTraffic();

        resetLastState();

        proxyMode = NET_PROXY_MODE_NONE;
    }

    private void resetLastState(){
        synchronized (this) {
            lastAppRxBytes = 0;
            lastAppTxBytes = 0;

            lastOtherTotalRxBytes = 0;
            lastOtherTotalTxBytes = 0;
        }
    }

    /**
     * Example for NET_PROXY_MODE_ALL: an app receive baseline of 1000 and a reading of 1500 give
     * 500. A device receive baseline of 10000 and a reading of 10800 give 800; subtracting the
     * app's 500 adds 300 to otherTotalRxBytes.
     */
    private void updateTraffic(){
        synchronized (this) {

            Logger.d(TAG,"updateTraffic proxyMode = {?}",proxyMode);

            Logger.d(TAG,"updateTraffic begin appRxBytes = {?},appTxBytes = {?},otherTotalRxBytes = {?},otherTotalTxBytes = {?}",
                    appRxBytes,appTxBytes,otherTotalRxBytes,otherTotalTxBytes);

            long currentAppRxBytes;
            long currentAppTxBytes;

            long currentOtherTotalRxBytes;
            long currentOtherTotalTxBytes;

            long useAppRxBytes = 0;
            long useAppTxBytes = 0;

            long useOtherTotalRxBytes = 0;
            long useOtherTotalTxBytes = 0;
            int uid;

            switch (proxyMode){
                case NET_PROXY_MODE_ALL:
                    uid = android.os.Process.myUid();

                    currentAppRxBytes = TrafficStats.getUidRxBytes(uid);
                    currentAppTxBytes = TrafficStats.getUidTxBytes(uid);

                    // Growth counts only when there is a baseline and the reading is larger. An
                    // equal or smaller reading, such as after the system counter restarts, adds
                    // nothing but still becomes the new baseline.
                    if (lastAppRxBytes != 0 && lastAppRxBytes < currentAppRxBytes) {
                        useAppRxBytes = currentAppRxBytes - lastAppRxBytes;
                    }

                    if (lastAppTxBytes != 0 && lastAppTxBytes < currentAppTxBytes) {
                        useAppTxBytes = currentAppTxBytes - lastAppTxBytes;
                    }

                    Logger.d(TAG,"updateTraffic currentAppRxBytes = {?},lastAppRxBytes = {?},useAppRxBytes = {?}",
                            currentAppRxBytes,lastAppRxBytes,useAppRxBytes);
                    Logger.d(TAG,"updateTraffic currentAppTxBytes = {?},lastAppTxBytes = {?},useAppTxBytes = {?}",
                            currentAppTxBytes,lastAppTxBytes,useAppTxBytes);

                    lastAppRxBytes = currentAppRxBytes;
                    lastAppTxBytes = currentAppTxBytes;

                    appRxBytes += useAppRxBytes;
                    appTxBytes += useAppTxBytes;

                    currentOtherTotalRxBytes = TrafficStats.getTotalRxBytes();
                    currentOtherTotalTxBytes = TrafficStats.getTotalTxBytes();

                    if (lastOtherTotalRxBytes != 0 && lastOtherTotalRxBytes < currentOtherTotalRxBytes) {
                        //计算接收流量
                        useOtherTotalRxBytes = currentOtherTotalRxBytes - lastOtherTotalRxBytes;
                        // The app share is subtracted only when device growth exceeds it;
                        // otherwise the whole device growth is counted. For example, device growth
                        // of 400 with app growth of 500 adds 400.
                        if(useOtherTotalRxBytes > useAppRxBytes){
                            useOtherTotalRxBytes -= useAppRxBytes;
                        }
                    }

                    if (lastOtherTotalTxBytes != 0 && lastOtherTotalTxBytes < currentOtherTotalTxBytes) {
                        //计算上传流量
                        useOtherTotalTxBytes = currentOtherTotalTxBytes - lastOtherTotalTxBytes;
                        if(useOtherTotalTxBytes > useAppTxBytes){
                            useOtherTotalTxBytes -= useAppTxBytes;
                        }
                    }

                    Logger.d(TAG,"updateTraffic currentOtherTotalRxBytes = {?},lastOtherTotalRxBytes = {?},useOtherTotalRxBytes = {?}",
                            currentOtherTotalRxBytes,lastOtherTotalRxBytes,useOtherTotalRxBytes);
                    Logger.d(TAG,"updateTraffic currentOtherTotalTxBytes = {?},lastOtherTotalTxBytes = {?},useOtherTotalTxBytes = {?}",
                            currentOtherTotalTxBytes,lastOtherTotalTxBytes,useOtherTotalTxBytes);

                    lastOtherTotalRxBytes = currentOtherTotalRxBytes;
                    lastOtherTotalTxBytes = currentOtherTotalTxBytes;

                    otherTotalRxBytes += useOtherTotalRxBytes;
                    otherTotalTxBytes += useOtherTotalTxBytes;
                break;

                // Uses the same app calculation as NET_PROXY_MODE_ALL; device counters and their
                // baselines are not read or changed.
                case NET_PROXY_MODE_AUTO:
                    uid = android.os.Process.myUid();

                    currentAppRxBytes = TrafficStats.getUidRxBytes(uid);
                    currentAppTxBytes = TrafficStats.getUidTxBytes(uid);

                    if (lastAppRxBytes != 0 && lastAppRxBytes < currentAppRxBytes) {
                        useAppRxBytes = currentAppRxBytes - lastAppRxBytes;
                    }

                    if (lastAppTxBytes != 0 && lastAppTxBytes < currentAppTxBytes) {
                        useAppTxBytes = currentAppTxBytes - lastAppTxBytes;
                    }

                    Logger.d(TAG,"updateTraffic currentAppRxBytes = {?},lastAppRxBytes = {?},useAppRxBytes = {?}",
                            currentAppRxBytes,lastAppRxBytes,useAppRxBytes);
                    Logger.d(TAG,"updateTraffic currentAppTxBytes = {?},lastAppTxBytes = {?},useAppTxBytes = {?}",
                            currentAppTxBytes,lastAppTxBytes,useAppTxBytes);

                    lastAppRxBytes = currentAppRxBytes;
                    lastAppTxBytes = currentAppTxBytes;

                    appRxBytes += useAppRxBytes;
                    appTxBytes += useAppTxBytes;
                break;

                case NET_PROXY_MODE_NONE:

                break;
            }

            Logger.d(TAG,"updateTraffic end appRxBytes = {?},appTxBytes = {?},otherTotalRxBytes = {?},otherTotalTxBytes = {?}",
                    appRxBytes,appTxBytes,otherTotalRxBytes,otherTotalTxBytes);
        }
    }
}
