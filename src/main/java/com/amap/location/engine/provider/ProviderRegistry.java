/*
 * Static slots through which the host plugs an extra-info provider, a byte sink and SDK settings
 * into the engine. Each setter overwrites its slot, and passing null clears it. The volatile
 * fields make a value set on one thread visible to getters on others, and each getter returns null
 * until its slot is set.
 */
package com.amap.location.engine.provider;

/**
 * Holds the providers the host registers for the engine; each may be null.
 */
public class ProviderRegistry {
    private static volatile ExtraInfoProvider extraInfoProvider;
    private static volatile ByteSink byteSink;
    private static volatile SdkSettings sdkSettings;

    public static void setExtraInfoProvider(ExtraInfoProvider provider) {
        extraInfoProvider = provider;
    }

    public static void setByteSink(ByteSink sink) {
        byteSink = sink;
    }

    public static void setSdkSettings(SdkSettings settings) {
        sdkSettings = settings;
    }

    public static ExtraInfoProvider getExtraInfoProvider() {
        return extraInfoProvider;
    }

    public static ByteSink getByteSink() {
        return byteSink;
    }

    public static SdkSettings getSdkSettings() {
        return sdkSettings;
    }
}
