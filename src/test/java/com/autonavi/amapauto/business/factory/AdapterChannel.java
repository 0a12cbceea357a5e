package com.autonavi.amapauto.business.factory;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import org.robolectric.util.ReflectionHelpers;

import standin.engine.ShadowTurboConfig;
import unnamed.CarServiceCallback;
import unnamed.ChannelManager;

/** Hands a car maker's channel to Java as the engine's init does, and clears it afterwards. */
public final class AdapterChannel {
    private AdapterChannel() {
    }

    /** The engine reports the channel and hands it over; returns the adapter registered for it. */
    public static CarServiceCallback handOver(String channel) {
        clear();
        ShadowTurboConfig.channel = channel;
        AndroidAdapterConfiger.jniInitChannelValue(channel);
        return ChannelManager.getInstance().getCarServiceCallback();
    }

    private static final String ALNEVEX = "com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.";

    /**
     * The car-service clients a new process would not hold (a client whose service was missing
     * waits for a reconnect that the next test's looper never runs).
     */
    public static void newCarClients() throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(com.beltenor.proxy.tbox.TboxManager.class, "instance", null);
        ReflectionHelpers.setStaticField(unnamed.NaviCanManager.class, "instance", null);
        ReflectionHelpers.setStaticField(unnamed.NaviProxyManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.beltenor.ca.net.IncallNetworkManager.class, "mTboxManager", null);
        ReflectionHelpers.setStaticField(com.beltenor.wt.rpc.InCall.class, "singleton", null);
        ReflectionHelpers.setStaticField(com.beltenor.wt.rpc.TboxManager.class, "singleton", null);
        ReflectionHelpers.setStaticField(com.beltenor.wt.rpc.NativeCar.class, "mIsReady", 0);
        com.beltenor.wt.rpc.NativeCar.release();
        ReflectionHelpers.setStaticField(com.beltenor.serversdk.config.ConfigManager.class, "CONFIG", null);
        ReflectionHelpers.setStaticField(com.beltenor.serversdk.bluetooth.phone.BluetoothPhoneProxy.class, "PHONE_MANAGER", null);
        for (String vendor : new String[] {"yuante", "wutong", "haobangshou"}) {
            Class<?> holder = Class.forName(ALNEVEX + vendor + ".TboxNetworkManager$TboxNetworkManagerHolder");
            ReflectionHelpers.setStaticField(holder, "mInstance",
                    ReflectionHelpers.callConstructor(Class.forName(ALNEVEX + vendor + ".TboxNetworkManager")));
        }
    }

    /** No channel for the tests that follow in this JVM. */
    public static void clear() {
        CarServiceCallback old = ChannelManager.getInstance().getCarServiceCallback();
        if (old != null) {
            old.cleanup();
        }
        ShadowTurboConfig.channel = null;
        ChannelManager.getInstance().setChannelCallback(null);
        ChannelManager.getInstance().registerChannel(null);
    }
}
