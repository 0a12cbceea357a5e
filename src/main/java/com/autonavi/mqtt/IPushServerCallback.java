package com.autonavi.mqtt;

/**
 * Callback of the MQTT client {@link PushServer}: connection events and incoming messages.
 */
public interface IPushServerCallback {

    void connectionLost();

    void connectionSuccess();

    /**
     * @return the result of the listeners, -1 when none handled the message
     */
    int messageArrived(String topic, String message);

    /**
     * @return 1 when the app runs in the background, another positive value when in front, 0 when unknown
     */
    int isRunningBackGround();
}
