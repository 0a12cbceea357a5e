// Stand-in for: the engine's location-link monitor behind
// com.autonavi.amapauto.location.LocationLinkMonitorNative. Records each call as one line.
package standin.location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each monitor call only appends one text line to CALLS, a synchronized list, and does nothing
 * else.
 */
@Implements(className = "com.autonavi.amapauto.location.LocationLinkMonitorNative", isInAndroidSdk = false)
public class ShadowLocationLinkMonitorNative {
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected static void switchState(int code, int value) {
        CALLS.add("switchState " + code + " " + value);
    }

    @Implementation
    protected static void wifiResultMonitor(int count) {
        CALLS.add("wifiResultMonitor " + count);
    }

    @Implementation
    protected static void statelliteMonitor(int total, int fixed) {
        CALLS.add("statelliteMonitor " + total + " " + fixed);
    }

    @Implementation
    protected static void nmeaMonitor(long timestamp) {
        CALLS.add("nmeaMonitor " + timestamp);
    }

    @Implementation
    protected static void sysGpsMonitor() {
        CALLS.add("sysGpsMonitor");
    }
}
