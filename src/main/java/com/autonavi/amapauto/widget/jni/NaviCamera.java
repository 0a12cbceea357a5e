package com.autonavi.amapauto.widget.jni;

/**
 * A camera on the guided route: its type, distance and the speed limits it checks.
 */
public class NaviCamera {
    public int type;
    public int distance;
    public int[] speed;
}
