package com.autonavi.amapauto.jni;

/**
 * The engine's drive-navigation bridge: the guidance state and the driving notices handed down.
 */
public class AndroidDriveNavigation {
    public static native boolean isInNavi();

    public static native boolean isInSimulateNavi();

    /** Whether the car's intelligent speed-limit assist is on. */
    public static native void nativeSetISLState(boolean isOpen);

    /** The car's drive-restriction state (VehicleState type 1). */
    public static native void nativeDriveRestrictionStateNotify(int state);
}
