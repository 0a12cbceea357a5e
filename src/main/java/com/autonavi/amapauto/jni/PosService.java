package com.autonavi.amapauto.jni;

import com.autonavi.amapauto.location.model.LocModeType;
import com.autonavi.amapauto.location.model.LocSignData;
import com.autonavi.amapauto.location.model.PosWorkPath;

/**
 * The positioning engine's Java face: fixes, satellites, sensor and DR data go down through
 * these native methods.
 */
public class PosService {
    public static native void init(PosWorkPath workPath, LocModeType modeType);

    public static native void setSignInfo(LocSignData data);

    public static native void drCalibration(int status);

    public static native void nativeSetNmeaInfo(String nmea, long timestamp);
}
