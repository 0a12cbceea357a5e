/*
 * Stand-in for the engine's side of PushManager's natives (libmqtt / engine JNI): records the
 * connection events and messages the push client hands to the engine, and answers each message
 * as handled (0).
 */
package com.autonavi.mqtt;

import com.autonavi.mqtt.manager.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PushManager.class)
public class ShadowPushManager {
    private static final List<String> events = new ArrayList<>();

    @Implementation
    protected static void nativeConnectionLost() {
        record("connectionLost");
    }

    @Implementation
    protected static void nativeConnectionSuccess() {
        record("connectionSuccess");
    }

    @Implementation
    protected static int nativeMessageArrived(String topic, String message) {
        record("message " + topic + " " + message);
        return 0;
    }

    private static synchronized void record(String event) {
        events.add(event);
    }

    /** What reached the engine, oldest first. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized void clear() {
        events.clear();
    }
}
