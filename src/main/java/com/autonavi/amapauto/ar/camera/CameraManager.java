package com.autonavi.amapauto.ar.camera;

/**
 * Holds the state of the AR camera view (0 while no AR camera runs) for the socol provider to
 * read.
 */
public class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    private volatile int arState;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public int getArState() {
        return arState;
    }

    public void setArState(int arState) {
        this.arState = arState;
    }
}
