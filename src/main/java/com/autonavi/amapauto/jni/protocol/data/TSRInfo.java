package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A traffic sign recognised by the car's camera.
 */
public class TSRInfo {
    public int signType;
    public int speedLimitValue;
    public ArrayList<Integer> otherSpeedLimitValues;
    public float horizontalDistance;
    public float verticalDistance;
    public float laneDistance;
}
