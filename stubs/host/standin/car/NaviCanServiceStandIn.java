// Stand-in for the "com.car" vehicle-info service ("car_navi_service", unnamed.NaviInterface):
// holds power, speed, fuel level, fuel low and eco values; each setter tells the registered
// NaviCallbacks, as the car's service does on a CAN change.
package standin.car;

import unnamed.NaviInterface;

public class NaviCanServiceStandIn extends CarServiceBinder {
    public boolean powerOn = true;
    public float speed;
    public int fuelLevel;
    public int fuelLowState;
    public int ecoValue;
    public int powerStatus;

    public NaviCanServiceStandIn() {
        super(NaviInterface.class);
    }

    @Override
    protected Object handle(String method, Object[] args) {
        switch (method) {
            case "registerCallback":
                if (!callbacks.contains(args[0])) {
                    callbacks.add(args[0]);
                }
                return null;
            case "unregisterCallback":
                callbacks.remove(args[0]);
                return null;
            case "isPowerOn":
                return powerOn;
            case "getSpeed":
                return speed;
            case "getFuelLevel":
                return fuelLevel;
            case "getFuelLowState":
                return fuelLowState;
            case "getEcoValue":
                return ecoValue;
            case "getPowerStatus":
                return powerStatus;
            default:
                return null;
        }
    }

    public void setFuelLevel(int level) {
        fuelLevel = level;
        fire("onFuelLevelChanged", level);
    }

    public void setFuelLow(int low) {
        fuelLowState = low;
        fire("onFuelLowChanged", low);
    }

    public void setPowerStatus(int status) {
        powerStatus = status;
        fire("onPowerStatusChanged", (byte) status);
    }
}
