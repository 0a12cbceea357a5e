package unnamed;

/**
 * Range left for the YuanTe adapter: the eco value of the "com.car" navi CAN service, as the
 * other navi-proxy adapters read it.
 */
public final class VehicleDteProvider {
    private VehicleDteProvider() {
    }

    public static int getDte() {
        return NaviCanManager.getInstance().getEcoValue();
    }
}
