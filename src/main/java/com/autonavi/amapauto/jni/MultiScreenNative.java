package com.autonavi.amapauto.jni;

import android.view.Surface;

/** The engine's extra-screen entry: surfaces and touches of screens other than the main map. */
public class MultiScreenNative {
    public static native void surfaceCreated(int viewId, Surface surface, ViewInfo viewInfo);

    public static native void surfaceChanged(int viewId, Surface surface, ViewInfo viewInfo);

    public static native void surfaceDestroyed(int viewId);

    /** status 0: the surface is about to be made or is gone again; 1: it is made. */
    public static native void surfaceStatus(int viewId, int status);

    public static native void onTouchEventNative(int viewId, int[] pointerIds, float[] xs, float[] ys, int action);
}
