package com.autonavi.amapauto.business.factory;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import standin.engine.ShadowTurboConfig;
import unnamed.CarServiceCallback;
import unnamed.ConfigManager2;

/** Hands a car maker's channel to Java as the engine's init does, and clears it afterwards. */
public final class AdapterChannel {
    private AdapterChannel() {
    }

    /** The engine reports the channel and hands it over; returns the adapter registered for it. */
    public static CarServiceCallback handOver(String channel) {
        clear();
        ShadowTurboConfig.channel = channel;
        AndroidAdapterConfiger.jniInitChannelValue(channel);
        return ConfigManager2.getInstance().getCarServiceCallback();
    }

    /** No channel for the tests that follow in this JVM. */
    public static void clear() {
        CarServiceCallback old = ConfigManager2.getInstance().getCarServiceCallback();
        if (old != null) {
            old.cleanup();
        }
        ShadowTurboConfig.channel = null;
        ConfigManager2.getInstance().setChannelCallback(null);
        ConfigManager2.getInstance().registerChannel(null);
    }
}
