// Stand-in for: the head unit's car service behind the host's android.car.Car (no car service runs
// under Robolectric). createCar hands back a Car that connects on the main looper and gives out the
// sensor and audio stand-ins and the vendor instrument-panel manager.
package standin.car;

import android.car.Car;
import android.car.ICar;
import android.car.hardware.cluster.CarClusterInteractionManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(Car.class)
public class ShadowCar {
    /** The instrument panel the car hands out as "instrument_panel". */
    public static volatile CarClusterInteractionManager cluster = new CarClusterInteractionManager();
    private ServiceConnection connection;
    private boolean connected;

    @Resetter
    public static void reset() {
        cluster = new CarClusterInteractionManager();
    }

    @Implementation
    protected void __constructor__(Context context, ICar service, Handler handler) {
    }

    @Implementation
    protected static Car createCar(Context context, ServiceConnection connection) {
        Car car = ReflectionHelpers.callConstructor(Car.class, ClassParameter.from(Context.class, context),
                ClassParameter.from(ICar.class, null), ClassParameter.from(Handler.class, null));
        ShadowCar shadow = Shadow.extract(car);
        shadow.connection = connection;
        return car;
    }

    /**
     * android.car.Car throws IllegalStateException when connect is called while already connected
     * or connecting; this stub never checks and posts another onServiceConnected on every call.
     */
    @Implementation
    protected void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            connection.onServiceConnected(new ComponentName("com.android.car", "com.android.car.CarService"), new Binder());
        });
    }

    @Implementation
    protected void disconnect() {
        connected = false;
    }

    @Implementation
    protected boolean isConnected() {
        return connected;
    }

    /**
     * Each call builds a fresh sensor or audio manager, unlike android.car.Car, which caches one
     * manager per service name.
     */
    @Implementation
    protected Object getCarManager(String serviceName) {
        IBinder binder = new Binder();
        switch (serviceName) {
            case "sensor":
                return ReflectionHelpers.callConstructor(android.car.hardware.CarSensorManager.class,
                        ClassParameter.from(Car.class, null), ClassParameter.from(IBinder.class, binder));
            case "audio":
                return ReflectionHelpers.callConstructor(android.car.media.CarAudioManager.class,
                        ClassParameter.from(com.android.car.internal.ICarBase.class, null),
                        ClassParameter.from(IBinder.class, binder));
            case "instrument_panel":
                return cluster;
            default:
                return null;
        }
    }
}
