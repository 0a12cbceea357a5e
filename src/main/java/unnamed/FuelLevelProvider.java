package unnamed;

/**
 * Fuel level for the YuanTe adapter, read from the "com.car" navi CAN service.
 */
public final class FuelLevelProvider {
    private FuelLevelProvider() {
    }

    public static int getFuelLevel() {
        return NaviCanManager.getInstance().getFuelLevel();
    }
}
