/*
 * Fetches the vehicle fuel-low value from the navigation proxy, or -1 when unavailable, after
 * logging whether the caller is on the main thread.
 */
package unnamed;

import android.os.Looper;

public class VehicleFuelLowReader {

    public static int getVehicleFuelLow() {
	NaviLog.debug("incall", "---getVehicleFuelLow---- call from main thread ? " + (Looper.getMainLooper() == Looper.myLooper()) );
        return NaviProxyManager.getInstance().getVehicleFuelLow();
    }
    
}
