/*
 * Holds the single UpTunnelManager for the process. init builds it once, and getManager and
 * reportEvent read it. stop shuts it down and clears it, so a later init builds a new one.
 */
package com.amap.location.uptunnel;

import android.content.Context;

import com.amap.location.uptunnel.core.UpTunnelManager;

/**
 * The process's upload tunnel. Reports made before init are dropped.
 */
public class UpTunnel {
    private static volatile UpTunnelManager manager;

    public static synchronized void init(Context context, ConfigContainer config) {
        if (manager == null) {
            manager = new UpTunnelManager(context.getApplicationContext(), config);
        }
    }

    public static UpTunnelManager getManager() {
        return manager;
    }

    /** An event, with its bytes when there are any. */
    public static void reportEvent(int code, byte[] bytes) {
        // Read once into a local, so a concurrent stop cannot clear it between the check and the
        // call.
        UpTunnelManager m = manager;
        if (m == null) {
            return;
        }
        if (bytes == null) {
            m.reportEvent(code);
        } else {
            m.reportBytes(code, bytes);
        }
    }

    public static synchronized void stop() {
        if (manager != null) {
            manager.stop();
            manager = null;
        }
    }
}
