package com.autonavi.amapauto.jni;

/**
 * The engine's guidance state and the drive notices it takes from the car.
 */
public class AndroidDriveNavigation {
    /** Whether route guidance is running. */
    public static native boolean isInNavi();

    /** Whether simulated guidance is running. */
    public static native boolean isInSimulateNavi();

    /** The car's speed-limit (ISL) switch. */
    public static native void nativeSetISLState(boolean state);

    /** The car's drive-restriction state. */
    public static native void nativeDriveRestrictionStateNotify(int state);
}
