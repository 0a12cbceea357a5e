package com.autonavi.amapauto.location.model;

/** How the engine positions: the mount angle for dead reckoning when the device has one. */
public class LocModeType {
    public LocMountAngle mountAngle;
}
