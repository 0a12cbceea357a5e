// Stand-in for the plugin host library that loaded plugins register with (the maker's own, not
// served): broadcast, location and parameter hubs that pass what the SDK dispatches on to the
// listeners registered there.
package com.amap.location.icecream;

import android.location.Location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IcecreamBaseLibFactory {
    private static final IcecreamBaseLib lib = new IcecreamBaseLib();

    public static IcecreamBaseLib getIcecreamBaseLib() {
        return lib;
    }

    public static class IcecreamBaseLib {
        private final AmapBroadcast broadcast = new AmapBroadcast();
        private final AmapLocation location = new AmapLocation();
        private final AmapParam param = new AmapParam();

        public AmapBroadcast getAmapBroadcastInstance() {
            return broadcast;
        }

        public AmapLocation getAmapLocationInstance() {
            return location;
        }

        public AmapParam getAmapParamInstance() {
            return param;
        }
    }

    public interface BroadcastListener {
        int getAction();

        void onMessage(long arg1, long arg2, String message);
    }

    public static class AmapBroadcast {
        public final List<BroadcastListener> listeners = new CopyOnWriteArrayList<>();

        public int getListenerCountByAction(int action) {
            int n = 0;
            for (BroadcastListener l : listeners) {
                if (l.getAction() == action) {
                    n++;
                }
            }
            return n;
        }

        public void handleMessage(int action, long arg1, long arg2, String message) {
            for (BroadcastListener l : listeners) {
                if (l.getAction() == action) {
                    l.onMessage(arg1, arg2, message);
                }
            }
        }
    }

    public interface LocationListener {
        void onLocationChanged(Location location);
    }

    public static class AmapLocation {
        public final List<LocationListener> listeners = new CopyOnWriteArrayList<>();

        public void onLocationChanged(Location location) {
            for (LocationListener l : listeners) {
                l.onLocationChanged(location);
            }
        }
    }

    public interface ParamListener {
        void onParamChanged(String name);
    }

    public static class AmapParam {
        public final List<ParamListener> listeners = new CopyOnWriteArrayList<>();

        public void onParamChanged(String name) {
            for (ParamListener l : listeners) {
                l.onParamChanged(name);
            }
        }
    }
}
