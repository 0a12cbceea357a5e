package com.autonavi.amapauto.location.model;

/** The head unit's mounting angles in degrees; isValid tells whether the adapter knows them. */
public class LocMountAngle {
    public boolean isValid;
    public double yaw;
    public double pitch;
    public double roll;
}
