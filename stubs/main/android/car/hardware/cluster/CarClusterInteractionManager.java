// Stand-in for the vendor car library's instrument-panel manager (Car.getCarManager("instrument_panel")),
// absent from the host's android.car: it holds the int properties set on the cluster.
package android.car.hardware.cluster;

import android.util.SparseIntArray;

public class CarClusterInteractionManager {
    private final SparseIntArray properties = new SparseIntArray();

    public void setIntProperty(int propertyId, int areaId, int value) {
        synchronized (properties) {
            properties.put(propertyId, value);
        }
    }

    public int getIntProperty(int propertyId, int areaId) {
        synchronized (properties) {
            return properties.get(propertyId);
        }
    }
}
