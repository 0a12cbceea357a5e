package com.beltenor.ca.rpc;

import unnamed.AppContextHolder;
import unnamed.VehicleRpcManager;

/**
 * The Incall SDK's vehicle listeners; registration goes to the navi proxy through
 * VehicleRpcManager, keyed by the listener.
 */
public class VehicleCallBack extends VehicleRpcManager {

    public interface IoListener extends VehicleRpcManager.RpcListener {
    }

    public interface RPCCallBack {
        void callBackVehicleSpeed(float speed);
    }

    public void registerRpcListener(IoListener listener) {
        registerRpcListener(AppContextHolder.getInstance().getContext(), key(listener), listener);
    }

    public void unregisterRpcListener(IoListener listener) {
        unregisterRpcListener(key(listener));
    }

    private static String key(IoListener listener) {
        return "VehicleCallBack@" + System.identityHashCode(listener);
    }
}
