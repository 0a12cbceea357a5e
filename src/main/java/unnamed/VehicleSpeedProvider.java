package unnamed;

/**
 * Vehicle speed for the YuanTe adapter, read from the "com.car" navi CAN service.
 */
public class VehicleSpeedProvider {
    public float getSpeed() {
        return NaviCanManager.getInstance().getSpeed();
    }
}
