/*
 * Process-wide singleton that returns the system service binder registered under a given name
 * through ServiceManager.
 */
package unnamed;

import android.os.IBinder;
import android.os.ServiceManager;

/**
 * Looks up car-service binders by name.
 */
public class ProxyManager {
    private static final ProxyManager INSTANCE = new ProxyManager();

    public static ProxyManager getInstance() {
        return INSTANCE;
    }

    public IBinder getService(String name) {
        return ServiceManager.getService(name);
    }
}
