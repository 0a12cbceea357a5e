package com.autonavi.mqtt.service;

/**
 * Tells the push client whether the app runs in the background.
 */
public interface IMqttALObserver {

    boolean isRunningBackground();
}
