package unnamed;

import com.autonavi.amapauto.utils.Logger;

/**
 * Hears the car settings' connection state (DrSettings.connectCar) and logs it.
 */
public class ConfigListener {
    private static final String TAG = "ConfigListener";

    public void onCarConnected(boolean connected) {
        Logger.d(TAG, "car settings connected: " + connected);
    }
}
