package com.autonavi.amapauto.jni;

/** Hears the engine starting and stopping its location and push services. */
public interface IOnServiceCallback {
    void onLocationServiceStart();

    void onLocationServiceStop();

    void onPushServiceStart();
}
