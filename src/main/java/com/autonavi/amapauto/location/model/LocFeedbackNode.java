package com.autonavi.amapauto.location.model;

import com.autonavi.amapauto.common.Coord3DDouble;

/** One map-matching result the engine feeds back to the positioning. */
public class LocFeedbackNode {
    public int type;
    public Coord3DDouble deltaPoint;
    public float roadAzi;
    public float probability;
    public float roadWidth;
    public float aziDiffRoad2DR;
}
