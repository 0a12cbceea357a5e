package com.autonavi.amapauto.location.model;

/** How the location engine is set up for this head unit: its mounting angles. */
public class LocModeType {
    public LocMountAngle mountAngle;
}
