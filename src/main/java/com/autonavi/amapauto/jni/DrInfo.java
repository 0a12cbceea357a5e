package com.autonavi.amapauto.jni;

/** Dead-reckoning state for the engine: whether the DR service is bound, and the mount angle "yaw;pitch;roll". */
public class DrInfo {
    public boolean isBindService;
    public String mountAngleInfo;
}
