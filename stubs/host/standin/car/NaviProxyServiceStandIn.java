// Stand-in for the Incall navi proxy service ("coagent.navi.poxy", unnamed.NaviProxyInterface):
// holds BT connect state, speed, fuel level and low, power status, eco, SOC-under and mobile
// network switch; a change writes the Settings.System key the car's service writes
// (navi-fuellevel-change, navi-powerstatus-change) so the clients' observers fire.
package standin.car;

import android.content.Context;
import android.provider.Settings;

import unnamed.NaviProxyInterface;

public class NaviProxyServiceStandIn extends CarServiceBinder {
    private final Context context;
    private int changes;
    public int btConnectStatus;
    public float speed;
    public int fuelLevel;
    public int fuelLow;
    public int powerStatus;
    public float eco;
    public int socUnder;
    public boolean mobileNetwork;

    public NaviProxyServiceStandIn(Context context) {
        super(NaviProxyInterface.class);
        this.context = context;
    }

    @Override
    protected Object handle(String method, Object[] args) {
        switch (method) {
            case "getMode":
                return btConnectStatus;
            case "getAngle":
                return speed;
            case "getLevel":
                return fuelLevel;
            case "getStatus":
                return powerStatus;
            case "getDistance":
                return eco;
            case "getCount":
                return socUnder;
            case "getIndex":
                return fuelLow;
            case "isActive":
                return mobileNetwork;
            default:
                return null;
        }
    }

    public void setFuel(int level, int low) {
        fuelLevel = level;
        fuelLow = low;
        changed("navi-fuellevel-change");
    }

    public void setPowerStatus(int status) {
        powerStatus = status;
        changed("navi-powerstatus-change");
    }

    private void changed(String key) {
        Settings.System.putInt(context.getContentResolver(), key, ++changes);
        context.getContentResolver().notifyChange(Settings.System.getUriFor(key), null);
    }
}
