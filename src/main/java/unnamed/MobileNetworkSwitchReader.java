/*
 * Lazily creates one shared reader that asks the navigation proxy whether the mobile network
 * switch is on.
 */
package unnamed;

public class MobileNetworkSwitchReader {
    private static MobileNetworkSwitchReader instance;

    private MobileNetworkSwitchReader() {
    }

    public static MobileNetworkSwitchReader getInstance() {
        synchronized(MobileNetworkSwitchReader.class) {
            if (instance == null) {
                instance = new MobileNetworkSwitchReader();
            }

            return instance;
        }
    }

    public boolean isMobileNetworkSwitchOn() {
		NaviLog.warn("IncallNetworkManager", "----getMobileNetworkSwitch==");
		// The answer is false both when the switch is off and when the service can't be reached or
		// its call fails.
		return NaviProxyManager.getInstance().getMobileNetworkSwitch();
	}

    
}
