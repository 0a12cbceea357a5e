package com.autonavi.amapauto.business.devices.util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * This reads android.os.SystemProperties through reflection, since that class is not in the public
 * SDK.
 */
public class PropertiesUtil {

    public static String get(Context context, String str, String str2) {
        try {
            Class loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            // For a static method the receiver passed to invoke is ignored.
            return (String) loadClass.getMethod("get", String.class, String.class).invoke(loadClass, new String(str), new String(str2));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e2) {
            // A missing class or method, or any other reflective failure, returns the caller's
            // default.
            return str2;
        }
    }

    public static Boolean getBoolean(Context context, String str, boolean z) {
        try {
            Class loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            return (Boolean) loadClass.getMethod("getBoolean", String.class, Boolean.TYPE).invoke(loadClass, new String(str), new Boolean(z));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e2) {
            return Boolean.valueOf(z);
        }
    }

    public static Integer getInt(Context context, String str, int i) {
        try {
            Class loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            return (Integer) loadClass.getMethod("getInt", String.class, Integer.TYPE).invoke(loadClass, new String(str), new Integer(i));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e2) {
            return Integer.valueOf(i);
        }
    }

    public static Long getLong(Context context, String str, long j) {
        try {
            Class loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            return (Long) loadClass.getMethod("getLong", String.class, Long.TYPE).invoke(loadClass, new String(str), new Long(j));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e2) {
            return Long.valueOf(j);
        }
    }

    public static String getProp(Context context, String str) {
        try {
            Class loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            return (String) loadClass.getMethod("get", String.class).invoke(loadClass, new String(str));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e2) {
            // This overload has no default, so failure returns an empty string.
            return "";
        }
    }
}
