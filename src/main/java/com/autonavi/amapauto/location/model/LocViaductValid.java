package com.autonavi.amapauto.location.model;

/** Which of a {@link LocDrPos}'s height, slope and distance values are valid. */
public class LocViaductValid {
    public boolean deltaAlt;
    public boolean deltaAltAcc;
    public boolean slopeValue;
    public boolean slopeAcc;
    public boolean moveDist;
}
