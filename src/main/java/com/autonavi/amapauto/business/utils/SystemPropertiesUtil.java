/*
 * Reaches android.os.SystemProperties through reflection. init resolves the class and its get,
 * getInt, getBoolean and set methods on first use and caches them in static fields. Each accessor
 * calls init, then invokes the cached static method. On any failure the exception is reported: get
 * returns null, getInt and getBoolean return the caller's default, and set does nothing.
 */
package com.autonavi.amapauto.business.utils;

import java.lang.reflect.Method;

import unnamed.ExceptionReporter;

public class SystemPropertiesUtil {

    private static final String TAG = "SystemPropertiesUtil";

    private static Class<?> mClassType = null;
    private static Method mGetMethod = null;
    private static Method mGetIntMethod = null;
    private static Method mGetBoolMethod = null;
    private static Method mSetBoolMethod = null;

    public static String get(String key) {
        init();
        try {
            // Method.invoke ignores the receiver for a static method, so passing mClassType has no
            // effect. A null Method or a failed invocation is caught below.
            return (String) mGetMethod.invoke(mClassType, key);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    public static boolean getBoolean(String key, boolean def) {
        init();
        try {
            return (Boolean) mGetBoolMethod.invoke(mClassType, key, def);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return def;
    }

    public static int getInt(String key, int def) {
        init();
        try {
            return (Integer) mGetIntMethod.invoke(mClassType, key, def);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return def;
    }

    /**
     * Returns -1 when the property cannot be read.
     */
    public static int getSdkVersion() {
        return getInt("ro.build.version.sdk", -1);
    }

    /**
     * mClassType serves as the initialized flag and is set before the method lookups. If a lookup
     * throws, init is not retried and that Method stays null. The accessor's invoke then throws
     * inside its own try and returns its fallback.
     */
    private static void init() {
        try {

            if (null != mClassType) {
                return;
            }

            mClassType = Class.forName("android.os.SystemProperties");

            mGetMethod = mClassType.getDeclaredMethod("get", String.class);
            mGetIntMethod = mClassType.getDeclaredMethod("getInt", String.class, int.class);
            mGetBoolMethod = mClassType.getDeclaredMethod("getBoolean", String.class, boolean.class);
            mSetBoolMethod = mClassType.getDeclaredMethod("set", String.class, String.class);

        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * mSetBoolMethod holds SystemProperties.set(String, String). Any failure is reported and
     * otherwise ignored.
     */
    public static void set(String key, String val) {
        init();
        try {
            mSetBoolMethod.invoke(mClassType, key, val);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }

    }
}
