package com.autonavi.amapauto.jni;

/**
 * Engine start-up steps run from AutoMainThread: 5 starts the background service framework, 4 the
 * background service, each with the project config path.
 */
public class EagletStartUp {
    public static native void handleStartUp(int step, String projectConfigPath);
}
