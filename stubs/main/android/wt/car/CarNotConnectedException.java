// Stand-in for the WT vendor car API's android.wt.car.CarNotConnectedException.
package android.wt.car;

public class CarNotConnectedException extends Exception {
    public CarNotConnectedException() {
        super("car service not connected");
    }
}
