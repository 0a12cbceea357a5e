// Stand-in for: the car service's sensor side behind android.car.hardware.CarSensorManager. Holds
// the latest event per sensor type (set by a test or the launcher with report()) and tells the
// listeners registered for that type.
package standin.car;

import android.car.Car;
import android.car.hardware.CarSensorEvent;
import android.car.hardware.CarSensorManager;
import android.os.IBinder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(CarSensorManager.class)
public class ShadowCarSensorManager {
    private static final Map<Integer, CarSensorEvent> LATEST = new ConcurrentHashMap<>();
    private static final Map<CarSensorManager.OnSensorChangedListener, Integer> LISTENERS = new ConcurrentHashMap<>();

    @Resetter
    public static void reset() {
        LATEST.clear();
        LISTENERS.clear();
    }

    /** The car reports a sensor value: float and int values of one event of that type. */
    public static void report(int type, float[] floats, int[] ints) {
        CarSensorEvent event = new CarSensorEvent(type, SystemClock.elapsedRealtimeNanos(), floats.length, ints.length, 0);
        System.arraycopy(floats, 0, event.floatValues, 0, floats.length);
        System.arraycopy(ints, 0, event.intValues, 0, ints.length);
        LATEST.put(type, event);
        for (Map.Entry<CarSensorManager.OnSensorChangedListener, Integer> e : LISTENERS.entrySet()) {
            if (e.getValue() == type) {
                e.getKey().onSensorChanged(event);
            }
        }
    }

    @Implementation
    protected void __constructor__(Car car, IBinder service) {
    }

    @Implementation
    protected boolean registerListener(CarSensorManager.OnSensorChangedListener listener, int type, int rate) {
        LISTENERS.put(listener, type);
        return true;
    }

    @Implementation
    protected void unregisterListener(CarSensorManager.OnSensorChangedListener listener) {
        LISTENERS.remove(listener);
    }

    @Implementation
    protected void unregisterListener(CarSensorManager.OnSensorChangedListener listener, int type) {
        LISTENERS.remove(listener);
    }

    @Implementation
    protected CarSensorEvent getLatestSensorEvent(int type) {
        return LATEST.get(type);
    }
}
