/*
 * Passes CanListener registration, removal and the power-status query straight to the
 * NaviCanManager singleton, keeping no state itself; the listener interfaces deliver power status
 * and ECO data as raw bytes and fuel values and speed as numbers.
 */
package unnamed;

import com.car.rpc.VehiclePowerStatus;

/**
 * Listener facade over NaviCanManager for the "com.car" adapters.
 */
public class CanCallbacks {

    public interface CanListener {
        void callBackPowerStatus(byte powerStatus);

        void callBackFuelLow(int fuelLow);

        void callBackECO(byte[] ecoInfo);

        void callBackFuelLevel(int fuelLevel);
    }

    public interface SpeedListener {
        void onSpeedChanged(float speed);
    }

    public void registerListener(CanListener listener) {
        NaviCanManager.getInstance().addCallback(listener);
    }

    public void unregisterListener(CanListener listener) {
        NaviCanManager.getInstance().removeCallback(listener);
    }

    public VehiclePowerStatus getPowerStatus() {
        return NaviCanManager.getInstance().getPowerStatus();
    }
}
