package com.autonavi.amapauto.widget.jni;

/**
 * The next manoeuvre of a guidance update: turn icon, next road and the distance and time to it.
 */
public class NaviInfoPanel {
    public int maneuverID;
    public String nextRouteName;
    public int segmentRemainDist;
    public String segmentRemainDistAuto;
    public int segmentRemainTime;
}
