// Stand-in for the WT vendor car API's android.wt.car.hardware.CarSensorManager: holds the latest
// event per sensor type as the car service would, and passes each new one to the listeners of
// that type.
package android.wt.car.hardware;

import android.os.SystemClock;
import android.util.SparseArray;
import android.wt.car.CarNotConnectedException;

import java.util.ArrayList;
import java.util.List;

public class CarSensorManager {

    public interface OnSensorChangedListener {
        void onSensorChanged(CarSensorEvent event);
    }

    private final SparseArray<CarSensorEvent> latest = new SparseArray<>();
    private final SparseArray<List<OnSensorChangedListener>> listeners = new SparseArray<>();

    public synchronized boolean registerListener(OnSensorChangedListener listener, int sensorType, int rate)
            throws CarNotConnectedException {
        List<OnSensorChangedListener> list = listeners.get(sensorType);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(sensorType, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        return true;
    }

    public synchronized void unregisterListener(OnSensorChangedListener listener) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.valueAt(i).remove(listener);
        }
    }

    public synchronized CarSensorEvent getLatestSensorEvent(int sensorType) throws CarNotConnectedException {
        return latest.get(sensorType);
    }

    /** The car service's side: a new reading of a sensor. */
    public void setSensorValue(int sensorType, int... values) {
        CarSensorEvent event = new CarSensorEvent(sensorType, SystemClock.elapsedRealtimeNanos(), values);
        List<OnSensorChangedListener> targets;
        synchronized (this) {
            latest.put(sensorType, event);
            List<OnSensorChangedListener> list = listeners.get(sensorType);
            targets = list == null ? new ArrayList<OnSensorChangedListener>() : new ArrayList<>(list);
        }
        for (OnSensorChangedListener l : targets) {
            l.onSensorChanged(event);
        }
    }
}
