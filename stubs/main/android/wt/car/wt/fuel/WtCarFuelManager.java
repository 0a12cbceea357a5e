// Stand-in for the WT vendor car API's fuel manager: int vehicle properties per (property id,
// area) that the car service holds.
package android.wt.car.wt.fuel;

import android.wt.car.CarNotConnectedException;

import java.util.HashMap;
import java.util.Map;

public class WtCarFuelManager {
    private final Map<Long, Integer> values = new HashMap<>();

    public synchronized int getIntProperty(int prop, int area) throws CarNotConnectedException {
        Integer v = values.get(((long) prop << 32) | (area & 0xffffffffL));
        return v == null ? 0 : v;
    }

    /** The car service's side: a new property value. */
    public synchronized void setIntProperty(int prop, int area, int value) {
        values.put(((long) prop << 32) | (area & 0xffffffffL), value);
    }
}
