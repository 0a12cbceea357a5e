/*
 * Forwards accelerometer, gyroscope and pulse samples to the Locator held by AppContextHolder,
 * handling each one on a single-thread executor that is created on first use. Samples are
 * therefore processed one at a time, in the order they were submitted, and away from the caller's
 * thread. Each handler measures the elapsed-realtime gap since the previous sample of the same
 * kind and sends that gap and the current timestamp to the Locator; the caller's interval and tick
 * time are only logged. Pulse values are scaled by a speed ratio whose updates go through the same
 * executor, so each change applies only to pulses queued after it.
 */
package com.autonavi.amapauto.business.utils;

import android.os.SystemClock;

import com.autonavi.amapauto.service.Locator;
import com.autonavi.amapauto.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppContextHolder;

/**
 * Dr数据处理工具类
 */
public class DrUtil {
    private static final String LOG_TAG = "DR";

    /**
     * Multiplier applied to each pulse value in handleLocPulse. Only tasks on singleThreadExecutor
     * read or write it, so no other locking is needed. The default of 1 leaves values unchanged.
     */
    private int mSpeedRatio = 1;

    /**
     * Elapsed-realtime milliseconds of the previous accelerometer, gyroscope and pulse sample. A
     * value of 0 means no sample has arrived yet, so the first sample of each kind reports a 0 ms
     * interval.
     */
    private long mAccTickTime;
    private long mGyrTickTime;
    private long mMovTickTime;

    private ExecutorService singleThreadExecutor;

    private DrUtil() {
    }

    /**
     * Holder class: mInstance is built when getInstance first touches this class, and JVM class
     * initialization guarantees a single instance across threads.
     */
    static class DrManagerHolder {
        private static DrUtil mInstance = new DrUtil();

        private DrManagerHolder() {
        }
    }

    public static DrUtil getInstance() {
        return DrManagerHolder.mInstance;
    }

    /**
     * Runs on the executor thread and measures the interval itself instead of using the caller's
     * value. For example, a previous tick of 10,000 and a current time of 10,020 give intervalms
     * 20, and 10,020 is stored for the next sample.
     */
    private void handleLocAcce(int axis, float x, float y, float z, int interval, double tickTime) {
        int intervalms = 0;
        if (mAccTickTime == 0) {
            mAccTickTime = SystemClock.elapsedRealtime();
        } else {
            long newTime = SystemClock.elapsedRealtime();
            intervalms = (int) (newTime - mAccTickTime);
            mAccTickTime = newTime;
        }
        Logger.d(LOG_TAG, "@A3D after onUbxInfoChanged handleLocAcce {?} | {?} | {?} | {?} | {?} | {?} | {?} | {?}", axis, x, y, z, interval, tickTime, mAccTickTime, intervalms);
        Locator locator = AppContextHolder.getInstance().getLocator();
        if (locator != null) {
            // The axes are passed in z, x, y order, not x, y, z; keep this order if the call is
            // changed.
            locator.sendAccel(axis, z, x, y, intervalms, mAccTickTime);
        } else {
            Logger.d(LOG_TAG, "handleLocAcce: locator=null");
        }
    }

    /**
     * Uses the same interval bookkeeping as handleLocAcce, but keeps its own mGyrTickTime so
     * gyroscope gaps are independent of accelerometer gaps.
     */
    private void handleLocGyro(int axis, float x, float y, float z, float temperature, int interval, double tickTime) {
        int intervalms = 0;
        if (mGyrTickTime == 0) {
            mGyrTickTime = SystemClock.elapsedRealtime();
        } else {
            long newTime = SystemClock.elapsedRealtime();
            intervalms = (int) (newTime - mGyrTickTime);
            mGyrTickTime = newTime;
        }
        Logger.d(LOG_TAG, "@GYR after onUbxInfoChanged handleLocGyro {?} | {?} | {?} | {?} | {?} | {?} | {?} | {?} | {?}", axis, x, y, z, temperature, interval, tickTime, mGyrTickTime, intervalms);
        Locator locator = AppContextHolder.getInstance().getLocator();
        if (locator != null) {
            locator.sendGyro(axis, z, x, y, temperature, intervalms, mGyrTickTime);
        } else {
            Logger.d(LOG_TAG, "handleLocGyro: locator=null");
        }
    }

    private void handleLocPulse(float value, int interval, double tickTime) {
        int intervalms = 0;
        if (mMovTickTime == 0) {
            mMovTickTime = SystemClock.elapsedRealtime();
        } else {
            long newTime = SystemClock.elapsedRealtime();
            intervalms = (int) (newTime - mMovTickTime);
            mMovTickTime = newTime;
        }

        // The ratio is applied after timing. A value of 5.0 with a ratio of 2 is sent as 10.0.
        value *= mSpeedRatio;

        Logger.d(LOG_TAG, "@MOV after onUbxInfoChanged handleLocPulse {?} | {?} | {?} | {?} | {?}", value, interval, tickTime, mMovTickTime, intervalms);
        Locator locator = AppContextHolder.getInstance().getLocator();
        if (locator != null) {
            locator.sendPulse(value, intervalms, mMovTickTime);
        } else {
            Logger.d(LOG_TAG, "handleLocPulse: locator=null");
        }
    }

    /**
     * Synchronized so that concurrent first callers create only one executor. Every public method
     * calls this before submitting a task.
     */
    private synchronized void initThreadPool() {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Copies the arguments into fields of the Runnable and returns at once. Because the executor
     * has one thread, samples are handled in the order they were submitted.
     */
    public void sendAccData(final int axis, final float x, final float y, final float z, final int interval, final double tickTime) {
        initThreadPool();
        singleThreadExecutor.execute(new Runnable() {
            final int mAxis = axis;
            final float mX = x;
            final float mY = y;
            final float mZ = z;
            final int mInterval = interval;
            final double mTickTime = tickTime;

            @Override
            public void run() {
                handleLocAcce(mAxis, mX, mY, mZ, mInterval, mTickTime);
            }
        });
    }

    public void sendGyroData(final int axis, final float x, final float y, final float z, final float temperature, final int interval, final double tickTime) {
        initThreadPool();
        singleThreadExecutor.execute(new Runnable() {
            final int mAxis = axis;
            final float mX = x;
            final float mY = y;
            final float mZ = z;
            final float mTemperature = temperature;
            final int mInterval = interval;
            final double mTickTime = tickTime;
            @Override
            public void run() {
                handleLocGyro(mAxis, mX, mY, mZ, mTemperature, mInterval, mTickTime);
            }
        });
    }

    public void sendPluseData(final float value, final int interval, final double tickTime) {
        initThreadPool();
        singleThreadExecutor.execute(new Runnable() {
            final float mValue = value;
            final int mInterval = interval;
            final double mTickTime = tickTime;
            @Override
            public void run() {
                handleLocPulse(mValue, mInterval, mTickTime);
            }
        });
    }

    /**
     * The ratio update is queued rather than assigned directly. Pulses submitted before this call
     * keep the old ratio, and pulses submitted after it use the new one.
     */
    public void setSpeedRatio(final int speedRatio) {
        initThreadPool();
        singleThreadExecutor.execute(new Runnable() {
            final int mRatio = speedRatio;
            @Override
            public void run() {
                mSpeedRatio = mRatio;
            }
        });
    }
}
