package com.autonavi.amapauto.location.model;

import unnamed.SensorFrame;

/**
 * One input for the positioning engine (PosService.setSignInfo). dataType tells which member is
 * filled: 0 GNSS fix, 1/64 satellites, 2 accelerometer, 4 gyroscope, 8 speed pulse, 256 wheel
 * speeds, 512 DR position, 4096 drive signal.
 */
public class LocSignData {
    public int dataType;
    public LocPulse pulse;
    public LocGpgsv gpgsv;
    public LocGnss gnss;
    public LocAcce3d acce3D;
    public LocGyro gyro;
    public LocW4M locW4M;
    public LocDrPos drPos;
    public SensorFrame driveSig;
}
