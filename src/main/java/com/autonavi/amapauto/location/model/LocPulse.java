package com.autonavi.amapauto.location.model;

/** Vehicle speed from the speed pulse. */
public class LocPulse {
    public int dataType;
    public int interval;
    public float value;
    public long tickTime;
}
