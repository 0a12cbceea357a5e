/*
 * Answers configuration lookups made from native code and starts the channel setup.
 * jniInitChannelValue picks the origin or main channel, installs a BusinessChannelCallback,
 * resolves the real channel id, starts ChannelManager and registers receivers, then returns the
 * resolved id. The typed jniGet readers depend on ChannelManager, and jniGetIntValue also on the
 * dysmorphism info for four keys. jniNotifyAudioConfiger passes an AudioConfigData on to
 * AutoAudioManager, and the native declarations cover typed reads, byte-array encrypt and decrypt,
 * and a voice config.
 */
package com.autonavi.amapauto.jni.config;

import android.text.TextUtils;

import com.autonavi.amapauto.business.receiver.DynamicReceiverReceiver;
import com.autonavi.amapauto.utils.Logger;

import unnamed.AutoAudioManager;
import unnamed.BusinessChannelCallback;
import unnamed.ChannelManager;
import unnamed.DysmorphismStateManager;
import unnamed.FuncConfig;

/**
 * Config lookups made from native code. The jni* methods read the Java-side ChannelManager, while
 * getIntValue asks the native side.
 */
public class AndroidAdapterConfiger {
    private static final String TAG = "AndroidAdapterConfiger";

    /**
     * Unlike the jni readers, this goes straight to native and logs nothing.
     */
    public static int getIntValue(int ID) {
        return nativeGetIntValue(ID);
    }

    public static boolean jniGetBooleanValue(int ID) {
        boolean nRet = ChannelManager.getInstance().getBooleanValue(ID);
        Logger.d(TAG, "jniGetBooleanValue key:{?} value:{?}", Integer.valueOf(ID), Boolean.valueOf(nRet));
        return nRet;
    }

    public static float jniGetFloatValue(int ID) {
        float nRet = ChannelManager.getInstance().getFloatValue(ID);
        Logger.d(TAG, "jniGetFloatValue key:{?} value:{?}", Integer.valueOf(ID), Float.valueOf(nRet));
        return nRet;
    }

    /**
     * Keys 30001 to 30004 come from the dysmorphism info as left, top, right and bottom. Every
     * other key is read from ChannelManager. The -1 start value is always overwritten.
     */
    public static int jniGetIntValue(int ID) {
        int nRet = -1;
        switch (ID) {
            case 30001:
                nRet = DysmorphismStateManager.getInstance().getDysmorphismInfo().getLeft();
                break;
            case 30002:
                nRet = DysmorphismStateManager.getInstance().getDysmorphismInfo().getTop();
                break;
            case 30003:
                nRet = DysmorphismStateManager.getInstance().getDysmorphismInfo().getRight();
                break;
            case 30004:
                nRet = DysmorphismStateManager.getInstance().getDysmorphismInfo().getBottom();
                break;
            default:
                nRet = ChannelManager.getInstance().getIntValue(ID);
                break;
        }
        // Both branches share this log line, so a dysmorphism value and a channel value look alike
        // in the log.
        Logger.d(TAG, "jniGetIntValue key:{?} value:{?}", Integer.valueOf(ID), Integer.valueOf(nRet));
        return nRet;
    }

    public static String jniGetStringValue(int ID) {
        String nRet = ChannelManager.getInstance().getStringValue(ID);
        Logger.d(TAG, "jniGetStringValue key:{?} value:{?}", Integer.valueOf(ID), nRet);
        return nRet;
    }

    public static String jniInitChannelValue(String channelId) {
        // The channelId argument is only logged; the channel that is actually resolved comes from
        // FuncConfig.
        Logger.d(TAG, "jniInitChannelValue HMI channelId:{?} ", channelId);
        String originChannel = FuncConfig.getInstance().getOriginChannel();
        // TextUtils.isEmpty treats both null and "" as missing, so either one falls back to the
        // main channel.
        if (TextUtils.isEmpty(originChannel)) {
            originChannel = FuncConfig.getInstance().getMainChannel();
        }
        // The callback is installed and the real id resolved before startup is called, and
        // receivers are registered last; each call builds a new DynamicReceiverReceiver.
        ChannelManager.getInstance().setChannelCallback(new BusinessChannelCallback());
        String realChannelId = ChannelManager.getInstance().getRealChannelId(originChannel);
        Logger.d(TAG, "jniInitChannelValue channelId:{?} realChannelId:{?}", originChannel, realChannelId);
        ChannelManager.getInstance().startup();
        new DynamicReceiverReceiver().registerActions();
        return realChannelId;
    }

    public static void jniNotifyAudioConfiger(AudioConfigData data) {
        AutoAudioManager.getInstance().updateAudioConfig(data);
    }

    public static native boolean nativeGetBooleanValue(int ID);

    public static native float nativeGetFloatValue(int ID);

    public static native int nativeGetIntValue(int ID);

    public static native String nativeGetStringValue(int ID);

    /**
     * Both take a byte array with an int and a String and return a byte array produced in native
     * code; nothing on the Java side fixes what the int and String mean.
     */
    public static native byte[] nativeConfigDecrypt(byte[] bArr, int i, String str);

    public static native byte[] nativeConfigEncrypt(byte[] bArr, int i, String str);

    public static native AudioConfigData nativeVoiceConfiger();
}
