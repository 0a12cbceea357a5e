package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * A road of a manoeuvre icon.
 */
public class IconRoadInfoData {
    public int roadType;
    public int roadUsage;
    public List<Double> vectorPoints;
}
