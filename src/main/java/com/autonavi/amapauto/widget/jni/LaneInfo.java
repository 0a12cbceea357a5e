package com.autonavi.amapauto.widget.jni;

/** The lanes ahead as the engine reports them; type 1 is a toll station with its gates. */
public class LaneInfo {
    public int type;
    public int[] backLane;
    public int[] frontLane;
    public int[] extFlags;
    public int[] tollGate;
}
