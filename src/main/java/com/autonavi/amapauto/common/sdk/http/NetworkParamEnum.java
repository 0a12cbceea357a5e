package com.autonavi.amapauto.common.sdk.http;

/** The request parameters the engine keeps for the app's server requests (NetworkParamNative). */
public enum NetworkParamEnum {
    AOSKEY,
    SESSION,
    APPSTARTID,
    PRODUCT,
    DIP,
    DIV,
    AUTODIV,
    DIC,
    CHANNEL,
    SPM,
    ADIU,
    AETRAFFIC,
    UID
}
