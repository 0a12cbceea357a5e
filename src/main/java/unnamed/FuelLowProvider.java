package unnamed;

/**
 * Low-fuel state for the YuanTe adapter, read from the "com.car" navi CAN service.
 */
public final class FuelLowProvider {
    private FuelLowProvider() {
    }

    public static int getFuelLow() {
        return NaviCanManager.getInstance().getFuelLowState();
    }
}
