/*
 * Reads Android system properties by loading android.os.SystemProperties through the given
 * context's class loader and invoking its static getters reflectively. Each typed method falls
 * back to the caller's default, or to an empty string for getProp, when loading, lookup or
 * invocation fails with a checked or other exception.
 */
package com.autonavi.amapauto.business.devices.util;

import android.content.Context;

import java.lang.reflect.Method;

public class PropertiesUtil {

    public static String get(Context context, String key, String def) {
        try {
            Class loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            // The target methods are static, so the receiver passed to invoke is ignored. The key
            // and default are boxed or unboxed to match the declared parameter types.
            return (String) loadClass.getMethod("get", String.class, String.class).invoke(loadClass, new String(key), new String(def));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            return def;
        }
    }

    public static Boolean getBoolean(Context context, String key, boolean def) {
        try {
            Class loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            // Reflection unboxes the Boolean default into the primitive parameter declared by
            // getBoolean(String, boolean).
            return (Boolean) loadClass.getMethod("getBoolean", String.class, Boolean.TYPE).invoke(loadClass, new String(key), new Boolean(def));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            return Boolean.valueOf(def);
        }
    }

    public static Integer getInt(Context context, String key, int def) {
        try {
            Class loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            return (Integer) loadClass.getMethod("getInt", String.class, Integer.TYPE).invoke(loadClass, new String(key), new Integer(def));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            return Integer.valueOf(def);
        }
    }

    public static Long getLong(Context context, String key, long def) {
        try {
            Class loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            return (Long) loadClass.getMethod("getLong", String.class, Long.TYPE).invoke(loadClass, new String(key), new Long(def));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            return Long.valueOf(def);
        }
    }

    public static String getProp(Context context, String key) {
        try {
            Class loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            // Uses the one-argument get, so a missing property yields whatever SystemProperties
            // returns for it. Only a reflective failure produces the empty string below.
            return (String) loadClass.getMethod("get", String.class).invoke(loadClass, new String(key));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            return "";
        }
    }
}
