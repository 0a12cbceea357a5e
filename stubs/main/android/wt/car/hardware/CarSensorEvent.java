// Stand-in for the WT vendor car API's android.wt.car.hardware.CarSensorEvent.
package android.wt.car.hardware;

public class CarSensorEvent {
    public final int sensorType;
    public final long timestamp;
    public final int[] intValues;

    public CarSensorEvent(int sensorType, long timestamp, int[] intValues) {
        this.sensorType = sensorType;
        this.timestamp = timestamp;
        this.intValues = intValues;
    }
}
