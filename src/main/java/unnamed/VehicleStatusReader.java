package unnamed;

public class VehicleStatusReader {

    /**
     * Get vehicle's fuel tank level.
     *
     * @return  the current fuel tank level,
     *          or -1 if the service is unavailable.
     */
    public int getFuelLevel() {
        return NaviProxyManager.getInstance().getFuelLevel();
    }

    /**
     * Get vehicle's power status.
     * @return  the current power status,
     *          or -1 if the service is unavailable.
     */
    public byte getPowerStatus() {
        // The cast keeps only the low 8 bits: -1 stays -1, but 200 would become -56.
        return (byte) NaviProxyManager.getInstance().getPowerStatus();
    }

}
