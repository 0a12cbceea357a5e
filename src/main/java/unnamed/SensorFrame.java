/*
 * Plain data holder for one speed, heading, type and three sensors' readings.
 */
package unnamed;

/**
 * 传感器数据包
 */

public class SensorFrame {

    //速度
    public double speed;

    public double[] accValues;
    public double[] gyroValues;
    public double[] magValues;

    public double heading;
    public int type;
}
