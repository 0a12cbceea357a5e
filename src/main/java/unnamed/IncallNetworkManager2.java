package unnamed;

public class IncallNetworkManager2 {
    private static IncallNetworkManager2 instance;

    private IncallNetworkManager2() {
    }

    public static IncallNetworkManager2 getInstance() {
        synchronized(IncallNetworkManager2.class) {
            if (instance == null) {
                instance = new IncallNetworkManager2();
            }

            return instance;
        }
    }

    /**
     * False both when the switch is off and when the navi service cannot be reached.
     */
    public boolean isMobileNetworkSwitchOn() {
		NaviLog.warn("IncallNetworkManager", "----getMobileNetworkSwitch==");
		return NaviProxyManager.getInstance().getMobileNetworkSwitch();
	}

    
}
