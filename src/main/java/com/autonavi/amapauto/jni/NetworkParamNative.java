package com.autonavi.amapauto.jni;

import com.autonavi.amapauto.common.sdk.http.NetworkParamEnum;

/**
 * The engine's network parameters (session, channel, device ids ...) and its statistics log.
 */
public class NetworkParamNative {
    public static native String getCppNetworkParam(NetworkParamEnum param);

    /** The engine's formatted device id built from the given hardware id. */
    public static native String getFormatDeviceId(String hardwareId);

    public static native void nativePostStatisticsMessage(String pageId, String buttonId, String paramsJson);
}
