/*
 * Bridges app code to an optional plugin class loaded by name through reflection, alongside a set
 * of native entry points. init reads the channel flag and, when it is on, caches the plugin class
 * and its getInstance method, then calls bindService. Every other forwarding method depends on
 * that cached state and only logs when the flag is off. Each forwarded call fetches the instance
 * again and looks up its target method by name, so failures show up as logged exceptions, not
 * thrown ones. notifyArStateChange skips the plugin and starts a service by explicit component.
 */
package com.autonavi.amapauto.socol;

import android.content.ComponentName;
import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Method;

import unnamed.AppContextHolder;
import unnamed.ChannelManager;
import unnamed.NetworkParam;

public class SocolNative {
    private static final String TAG = "SocolNative";
    /**
     * Set only by init; stays null until then, or when the class cannot be loaded.
     */
    private static Class<?> mSocolPlugin;
    /**
     * Gate for all forwarding methods; it is false until init runs, so calls made before init only
     * log.
     */
    private static boolean mIsSocolEnabled = false;
    private static Method mGetInstanceMethod;
    /**
     * Overwritten with a fresh getInstance result before each forwarded call rather than reused.
     */
    private static Object mSocolPluginInstant;

    /**
     * Forwards three byte arrays and three ints unchanged to the plugin's dataTransmission method
     * with matching parameter types.
     */
    public static void dataTransmission(byte[] firstBytes, byte[] secondBytes, byte[] thirdBytes, int firstValue, int secondValue, int thirdValue) {
        Logger.d(TAG, "[dataTransmission]");
        if (mIsSocolEnabled) {
            try {
                // If init set the flag but failed before caching the method, this line throws and
                // the catch below logs it.
                mSocolPluginInstant = mGetInstanceMethod.invoke(new Object());
                // The lookup needs this exact primitive signature; a plugin method declared with
                // other parameter types gives NoSuchMethodException, which is caught below.
                Method invokeMethod = mSocolPlugin.getMethod("dataTransmission", byte[].class, byte[].class, byte[].class, int.class, int.class, int.class);
                invokeMethod.invoke(mSocolPluginInstant, firstBytes, secondBytes, thirdBytes, firstValue, secondValue, thirdValue);
            } catch (Exception e) {
                Logger.d(TAG, "[dataTransmission]", e);
            }
        } else {
            Logger.d(TAG, "[dataTransmission] socol can not use");
        }
    }

    /**
     * Reports whether the feature is on; SocolParamsProvider turns the result into "1" or "0" for
     * its ISSHAREROAD column.
     */
    public static native boolean nativeGetSocolState();

    /**
     * Read by SocolParamsProvider for its DEVICEIDTYPE column.
     */
    public static native String nativeGetTbtInitDeviceIdType();

    public static native void nativeNotifyRunningState(int state);

    public static native void nativeOnCloseSocolService();

    public static native void nativeOnPictureUpload();

    public static native void nativeOnPictureUploadFinish();

    public static native void nativeOnRequestUnbindSocol();

    /**
     * Must run before the forwarding methods, because it fills the cached class, method and
     * instance they use.
     */
    public static void init() {

        Logger.d(TAG, "[init]start");
        mIsSocolEnabled = ChannelManager.getInstance().getSocolEnabled();
        Logger.d(TAG, " [init]isSocolEnabled:{?}", mIsSocolEnabled);
        if (mIsSocolEnabled) {
            try {
                // Loaded by name, so a build without this class throws ClassNotFoundException,
                // which is caught and logged while the flag stays true.
                mSocolPlugin = Class.forName("com.autonavi.amapauto.business.SocolPlugin");
                mGetInstanceMethod = mSocolPlugin.getMethod("getInstance");
                mSocolPluginInstant = mGetInstanceMethod.invoke(new Object());
                Method initMethod = mSocolPlugin.getMethod("bindService");
                initMethod.invoke(mSocolPluginInstant);
            } catch (Exception e) {
                Logger.d(TAG, "[init]", e);
            }
        } else {
            Logger.d(TAG, "[init]socol can not use");
        }
    }

    /**
     * Works whether or not the flag is set or init has run; it only needs the application context.
     */
    public static void notifyArStateChange() {
        Intent intent = new Intent();
        // An explicit component, so the intent targets that one service in that package.
        intent.setComponent(new ComponentName("com.socol", "com.socol.SocolService"));
        intent.setAction("com.intent.action.SOCOL");
        String diu = NetworkParam.getDiu();
        // Fallback sent when the device id is null or empty.
        String value = "AUTOAR==";
        if (diu != null && !diu.equals("")) {
            value = diu;
        }

        intent.putExtra("Value", value);
        AppContextHolder.getInstance().getContext().startService(intent);
        Logger.d(TAG, "notifyArStateChange uuid={?}", value);
    }


    /**
     * The text is logged before the flag check, so it appears in the log even when the plugin is
     * disabled.
     */
    public static void onUpdateSocolText(String text) {
        Logger.d(TAG, "[onSocolUpdateText]text:{?}", text);
        if (mIsSocolEnabled) {
            try {
                mSocolPluginInstant = mGetInstanceMethod.invoke(new Object());
                Method initMethod = mSocolPlugin.getMethod("onUpdateSocolTextInfo", String.class);
                initMethod.invoke(mSocolPluginInstant, text);
            } catch (Exception e) {
                Logger.d(TAG, "[onSocolUpdateText]", e);
            }
        } else {
            Logger.d(TAG, "[onSocolUpdateText] socol can not use");
        }
    }

    /**
     * Unlike the other forwarders, it logs nothing when the call succeeds.
     */
    public static void restart() {
        if (mIsSocolEnabled) {
            try {
                mSocolPluginInstant = mGetInstanceMethod.invoke(new Object());
                Method restartMethod = mSocolPlugin.getMethod("restartSocol");
                restartMethod.invoke(mSocolPluginInstant);
            } catch (Exception e) {
                Logger.d(TAG, "[restart]", e);
            }
        } else {
            Logger.d(TAG, "[restart] socol can not use");
        }
    }

    /**
     * Integer.TYPE is the same class as int.class, so this matches a plugin method that takes two
     * primitive ints.
     */
    public static void setUploadPictureRequestResult(int result, int param) {
        Logger.d(TAG, "[setSocolUploadPicResult]code:{?};count:{?}", result, param);
        if (mIsSocolEnabled) {
            try {
                mSocolPluginInstant = mGetInstanceMethod.invoke(new Object());
                Method invokeMethod = mSocolPlugin.getMethod("setUploadPictureRequestResult", Integer.TYPE, Integer.TYPE);
                invokeMethod.invoke(mSocolPluginInstant, result, param);
            } catch (Exception e) {
                Logger.d(TAG, "[setSocolUploadPicResult]", e);
            }
        } else {
            Logger.d(TAG, "[setSocolUploadPicResult] socol can not use");
        }

    }

    /**
     * Calls the plugin's onDestroy to pair with the bindService done in init; the flag and cached
     * fields are left as they are, so later forwarding calls still reach the plugin.
     */
    public static void uninit() {
        Logger.d(TAG, "[uninit]");
        if (mIsSocolEnabled) {
            try {
                mSocolPluginInstant = mGetInstanceMethod.invoke(new Object());
                Method initMethod = mSocolPlugin.getMethod("onDestroy");
                initMethod.invoke(mSocolPluginInstant);
            } catch (Exception e) {
                Logger.d(TAG, "[uninit]", e);
            }
        } else {
            Logger.d(TAG, "[uninit] socol can not use");
        }
    }
}
