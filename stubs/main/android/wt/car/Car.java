// Stand-in for the WT vendor car API (android.wt.car.Car): a client of the in-process car service
// whose managers ("sensor", "wt_driver_Statistic", "wt_car_fuel") hold the car's state. connect()
// reports onServiceConnected on the main looper; stopService() drops every client.
package android.wt.car;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.wt.car.hardware.CarSensorManager;
import android.wt.car.wt.WtCarDrivingStatisticManager;
import android.wt.car.wt.fuel.WtCarFuelManager;

import java.util.ArrayList;
import java.util.List;

/**
 * connect() posts to the main looper, so connected and onServiceConnected come only once that
 * looper runs. The three managers are static and shared by every Car. The context is ignored, and
 * unknown service names give null.
 */
public class Car {
    public static final String SENSOR_SERVICE = "sensor";
    public static final String DRIVING_STATISTIC_SERVICE = "wt_driver_Statistic";
    public static final String FUEL_SERVICE = "wt_car_fuel";

    private static final ComponentName SERVICE = new ComponentName("android.car", "com.android.car.CarService");
    private static final CarSensorManager SENSORS = new CarSensorManager();
    private static final WtCarDrivingStatisticManager STATISTICS = new WtCarDrivingStatisticManager();
    private static final WtCarFuelManager FUEL = new WtCarFuelManager();
    private static final List<Car> CONNECTED = new ArrayList<>();

    private final ServiceConnection connection;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private Car(ServiceConnection connection) {
        this.connection = connection;
    }

    public static Car createCar(Context context, ServiceConnection connection) {
        return new Car(connection);
    }

    public void connect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                CONNECTED.add(Car.this);
                connection.onServiceConnected(SERVICE, new Binder());
            }
        });
    }

    public void disconnect() {
        connected = false;
        CONNECTED.remove(this);
    }

    public Object getCarManager(String serviceName) throws CarNotConnectedException {
        if (!connected) {
            throw new CarNotConnectedException();
        }
        switch (serviceName) {
            case SENSOR_SERVICE:
                return SENSORS;
            case DRIVING_STATISTIC_SERVICE:
                return STATISTICS;
            case FUEL_SERVICE:
                return FUEL;
            default:
                return null;
        }
    }

    /** The car service's side: the service process stops; every connected client is told. */
    public static void stopService() {
        for (Car car : new ArrayList<>(CONNECTED)) {
            car.disconnect();
            car.connection.onServiceDisconnected(SERVICE);
        }
    }

    public static CarSensorManager sensors() {
        return SENSORS;
    }

    public static WtCarDrivingStatisticManager statistics() {
        return STATISTICS;
    }

    public static WtCarFuelManager fuel() {
        return FUEL;
    }
}
