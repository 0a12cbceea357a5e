// Stand-in for the car's server manager hub (the system service behind SvrMngProxy): it holds the
// car services' binders by name and tells the registered connection listeners when one is added.
package com.beltenor.standin;

import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.serversdk.server.ISvrConnListener;
import com.beltenor.serversdk.server.ISvrManager;
import com.beltenor.serversdk.server.SvrMngProxy;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SvrManagerStandIn extends ISvrManager.Stub {
    private final Map<String, IBinder> servers = new HashMap<>();
    private final Map<String, List<ISvrConnListener>> connListeners = new HashMap<>();
    private final Map<String, IBinder> svrListeners = new HashMap<>();

    /** Publishes a new hub under the name SvrMngProxy looks up. */
    public static SvrManagerStandIn install() {
        SvrManagerStandIn hub = new SvrManagerStandIn();
        ShadowServiceManager.addBinderService(SvrMngProxy.SVR_MANAGER_NAME, ISvrManager.class, hub);
        return hub;
    }

    @Override
    public void addServer(String svrName, IBinder binder) throws RemoteException {
        servers.put(svrName, binder);
        List<ISvrConnListener> listeners = connListeners.get(svrName);
        if (listeners != null) {
            for (ISvrConnListener l : new ArrayList<>(listeners)) {
                l.onSvrConnStatusChanged(true);
            }
        }
    }

    @Override
    public void registerSvrListener(String svrName, IBinder binder) {
        svrListeners.put(svrName, binder);
    }

    @Override
    public void unregisterSvrListener(String svrName) {
        svrListeners.remove(svrName);
    }

    @Override
    public void registerSvrConnListener(String svrName, ISvrConnListener l) throws RemoteException {
        List<ISvrConnListener> listeners = connListeners.get(svrName);
        if (listeners == null) {
            listeners = new ArrayList<>();
            connListeners.put(svrName, listeners);
        }
        listeners.add(l);
        if (servers.containsKey(svrName)) {
            l.onSvrConnStatusChanged(true);
        }
    }

    @Override
    public void unregisterSvrConnListener(String svrName, ISvrConnListener l) {
        List<ISvrConnListener> listeners = connListeners.get(svrName);
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    @Override
    public IBinder getServer(String svrName) {
        return servers.get(svrName);
    }

    @Override
    public void setStartWelcomeFinsh(boolean finish) {
    }

    @Override
    public void addServerAndLinkDeath(String msg, String msg1, IBinder binder) throws RemoteException {
        addServer(msg, binder);
    }
}
