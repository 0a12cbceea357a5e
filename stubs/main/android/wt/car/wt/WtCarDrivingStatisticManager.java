// Stand-in for the WT vendor car API's driving-statistic manager: float vehicle properties per
// (property id, area) that the car service holds.
package android.wt.car.wt;

import android.wt.car.CarNotConnectedException;

import java.util.HashMap;
import java.util.Map;

public class WtCarDrivingStatisticManager {
    private final Map<Long, Float> values = new HashMap<>();

    public synchronized float getFloatProperty(int prop, int area) throws CarNotConnectedException {
        Float v = values.get(((long) prop << 32) | (area & 0xffffffffL));
        return v == null ? 0f : v;
    }

    /** The car service's side: a new property value. */
    public synchronized void setFloatProperty(int prop, int area, float value) {
        values.put(((long) prop << 32) | (area & 0xffffffffL), value);
    }
}
