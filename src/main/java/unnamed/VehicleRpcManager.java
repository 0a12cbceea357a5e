package unnamed;

import android.content.Context;

public class VehicleRpcManager {

    /**
     * Register an rpc listener. If the invoke with the same key,the former listener will be replaced.
     */
    public void registerRpcListener(Context context, String key, RpcListener rpcListener) {
        // The first listener registered anywhere starts the setting observers. The context matters
        // only for that first registration.
        NaviProxyManager.getInstance().registerListener(context, key, rpcListener);
        NaviLog.debug("VehicleCallBack","registerRpcListener");
    }

    /**
     * Unregister an rpc listener.
     */
    public void unregisterRpcListener(String key) {
        // Removing the last key stops the observers, and unknown keys are ignored.
        NaviProxyManager.getInstance().unregisterListener(key);
        NaviLog.debug("VehicleCallBack","unregisterRpcListener");
    }

    public static interface RpcListener extends NaviCallbacks.Callback {

    }
}
