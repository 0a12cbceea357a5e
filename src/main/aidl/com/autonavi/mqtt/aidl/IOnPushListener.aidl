package com.autonavi.mqtt.aidl;

// Callback the push service calls in its client's process for each MQTT event.
interface IOnPushListener {
    void connectionLost();
    void connectionSuccess();
    int messageArrived(String message, String topic);
    int isRunningBackGround();
}
