package unnamed;

/**
 * Listener types of NaviProxyManager.
 */
public interface NaviCallbacks {

    /**
     * Vehicle values pushed from the navi proxy, on NaviProxyManager's handler thread.
     */
    interface Callback {
        void callBackFuelLevel(int fuelLevel);

        void callBackFuelLow(int fuelLow);

        void callBackPowerStatus(byte powerStatus);

        void callBackECO(int eco);

        void callBackSOCUnder(int socUnder);
    }
}
