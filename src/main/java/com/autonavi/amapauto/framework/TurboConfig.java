/*
 * Wraps a native configuration store behind one shared instance, and the methods here mostly just
 * forward to JNI calls. Reads and writes of config strings go through private lookups that return
 * null when the instance is disabled or the native symbol is missing. The int, float, boolean and
 * default-taking getters build on those lookups and fall back to the caller's default.
 * Function-config reads made on the thread set by watchTid first wait on a one-shot latch that
 * initCountDown releases. Path, channel and init calls go straight to native code without checking
 * the enable flag.
 */
package com.autonavi.amapauto.framework;

import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ExceptionReporter;

public class TurboConfig {
    private static final String TAG = "TurboConfig";

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that creation happen once.
     */
    static class InstanceHolder {
        private static final TurboConfig INSTANCE = new TurboConfig();

        private InstanceHolder() {
        }
    }

    public static TurboConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private boolean _enable;// 是否启用
    private boolean _debug; // 调试模式
    private int _watchTid = 0; // 指定线程访问时等待initCountDown信号量
    /**
     * Starts at count 1, so one initCountDown call opens it for good, and any later countDown
     * calls change nothing.
     */
    private CountDownLatch _initLatch;

    private TurboConfig() {
        _initLatch = new CountDownLatch(1);
        _enable = false;
        _debug = false;
    }

    /**
     * Only "1" or a case-insensitive "true" gives true. Any other non-null value, such as "0",
     * "yes" or "", gives false rather than def. def is returned only when the lookup yields null.
     */
    public boolean getBooleanFuncConfig(String key, boolean def) {
        String value = getStringFuncConfig(key);
        if (value == null) {
            return def;
        }
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * For example, "1.5" gives 1.5f and "abc" gives def. The parse error is reported only while
     * _debug is set.
     */
    public float getFloatFuncConfig(String key, float def) {
        float ret = def;
        String value = getStringFuncConfig(key);
        if (value == null) {
            return ret;
        }
        try {
            ret = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            if (_debug) {
                ExceptionReporter.report(e);
            }
            ret = def;
        }
        return ret;
    }

    /**
     * Integer.parseInt does not trim, so " 3" or "3.0" fails and returns def.
     */
    public int getIntFuncConfig(String key, int def) {
        int ret = def;
        String value = getStringFuncConfig(key);
        if (value == null) {
            return ret;
        }
        try {
            ret = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            if (_debug) {
                ExceptionReporter.report(e);
            }
            ret = def;
        }
        return ret;
    }

    public String getMainChannel() {
        return nativeGetMainChannel();
    }

    public String getOriginChannel() {
        return nativeGetOriginChannel();
    }

    /**
     * A non-null value replaces def as it is, even when it is empty. The same holds for the two
     * getters below.
     */
    public String getString(String key, String def) {
        String ret = def;
        String value = getString(key);
        if (value != null) {
            ret = value;
        }
        return ret;
    }

    public String getStringFuncConfig(String key, String def) {
        String ret = def;
        String value = getStringFuncConfig(key);
        if (value != null) {
            ret = value;
        }
        return ret;
    }

    public String getStringUiConfig(String key, String def) {
        String ret = def;
        String value = getStringUiConfig(key);
        if (value != null) {
            ret = value;
        }
        return ret;
    }

    public String getSubChannel() {
        return nativeGetSubChannel();
    }

    public void init() {
        nativeInit();
    }

    /**
     * Wakes a watched thread waiting in getStringFuncConfig. If it is called before that thread
     * reads, the thread does not block at all.
     */
    public void initCountDown() {
        _initLatch.countDown();
    }

    public boolean isEnable() {
        return _enable;
    }

    public void setConfigPath(String path) {
        nativeSetConfigPath(path);
    }

    public void setDataPath(String path) {
        nativeSetDataPath(path);
    }

    /**
     * Gates every string get and set below. Path, channel and init calls ignore it.
     */
    public void setEnable(boolean enable) {
        _enable = enable;
    }

    public void setStoragePath(String path) {
        nativeSetStoragePath(path);
    }

    /**
     * Returns false both when the instance is disabled and when the native method cannot be
     * linked, so callers cannot tell these cases apart.
     */
    public boolean setString(String key, String value) {
        if (_enable) {
            try {
                return nativeSetString(key, value);
            } catch (UnsatisfiedLinkError e) {
                Log.w(TAG, "setString not found " + key);
                return false;
            }
        }
        return false;
    }

    public boolean setStringFuncConfig(String key, String value) {
        if (_enable) {
            try {
                return nativeSetStringFuncConfig(key, value);
            } catch (UnsatisfiedLinkError e) {
                Log.w(TAG, "setStringFuncConfig not found " + key);
                return false;
            }
        }
        return false;
    }

    public boolean setSubChannel(String subChannel) {
        return nativeSetSubChannel(subChannel);
    }

    public void setUpdatePath(String path) {
        nativeSetUpdatePath(path);
    }

    /**
     * A value of 0 turns the latch wait off, because getStringFuncConfig compares against a
     * non-zero tid only.
     */
    public void watchTid(int tid) {
        _watchTid = tid;
    }

    private String getString(String key) {
        if (_enable) {
            try {
                return nativeGetString(key);
            } catch (UnsatisfiedLinkError e) {
                Log.w(TAG, "getString not found " + key);
                return null;
            }
        }
        return null;
    }

    private String getStringFuncConfig(String key) {
        if (_enable) {
            // Only the thread whose kernel tid matches waits; all other threads read at once.
            if (_watchTid != 0 && _watchTid == android.os.Process.myTid()) {
                try {
                    // The two-argument await returns after at most two seconds whether or not the
                    // latch was released, and the native read goes ahead either way. Only an
                    // interrupt gives null.
                    _initLatch.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Log.w(TAG, "getStringFuncConfig wait timeout " + key);
                    return null;
                }
            }
            try {
                return nativeGetStringFuncConfig(key);
            } catch (UnsatisfiedLinkError e) {
                // After the warning, control falls through to the final return null.
                Log.w(TAG, "getStringFuncConfig not found " + key);
            }
        }
        return null;
    }

    private String getStringUiConfig(String key) {
        if (_enable) {
            try {
                return nativeGetStringUiConfig(key);
            } catch (UnsatisfiedLinkError e) {
                Log.w(TAG, "getStringUiConfig not found " + key);
                return null;
            }
        }
        return null;
    }

    /**
     * Only the string get/set wrappers catch UnsatisfiedLinkError. The channel, path and init
     * natives let it reach the caller.
     */
    private static native String nativeGetMainChannel();

    private static native String nativeGetOriginChannel();

    private static native String nativeGetString(String key);

    private static native String nativeGetStringFuncConfig(String key);

    private static native String nativeGetStringUiConfig(String key);

    private static native String nativeGetSubChannel();

    private static native boolean nativeInit();

    private static native void nativeSetConfigPath(String path);

    private static native void nativeSetDataPath(String path);

    private static native void nativeSetStoragePath(String path);

    private static native boolean nativeSetString(String key, String value);

    private static native boolean nativeSetStringFuncConfig(String key, String value);

    private static native boolean nativeSetSubChannel(String subChannel);

    private static native void nativeSetUpdatePath(String path);
}
