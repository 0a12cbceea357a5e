/*
 * Stand-in for the MQTT client library's Java class (com.autonavi.mqtt.PushServer over libmqtt_jni):
 * no broker is reached. It keeps the parameters and the callback it is given, and a test or the
 * launcher delivers connection events and messages through deliver*(), as the broker connection would.
 */
package com.autonavi.mqtt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushServer {
    private static PushServer sInstance;

    private IPushServerCallback callback;
    private String tid;
    private String key;
    private String url;
    private String info;
    private boolean initialised;
    private boolean started;
    private final Map<Integer, Object> options = new HashMap<>();
    private final List<String[]> published = new ArrayList<>();

    public static synchronized PushServer getInstance() {
        if (sInstance == null) {
            sInstance = new PushServer();
        }
        return sInstance;
    }

    public synchronized void registerCallback(IPushServerCallback callback) {
        this.callback = callback;
    }

    /** Takes the client id, key and broker address; false when one is missing. */
    public synchronized boolean init(String tid, String key, String url, int mode, String info) {
        if (tid == null || tid.isEmpty() || key == null || key.isEmpty() || url == null || url.isEmpty()) {
            return false;
        }
        this.tid = tid;
        this.key = key;
        this.url = url;
        this.info = info;
        initialised = true;
        return true;
    }

    /** Starts the connection; false before init. */
    public synchronized boolean nativeStart() {
        started = initialised;
        return started;
    }

    public synchronized void unInit() {
        initialised = false;
        started = false;
        tid = key = url = info = null;
    }

    /** 0 when the message was queued, -1 when not started. */
    public synchronized int publishMessage(String topic, String message) {
        if (!started) {
            return -1;
        }
        published.add(new String[] {topic, message});
        return 0;
    }

    public synchronized boolean setOptInt(int opt, int value) {
        options.put(opt, value);
        return true;
    }

    public synchronized boolean setOptString(int opt, String value) {
        options.put(opt, value);
        return true;
    }

    // ---- what the broker connection would do ----

    public void deliverConnectionSuccess() {
        IPushServerCallback cb = callback;
        if (cb != null) {
            cb.connectionSuccess();
        }
    }

    public void deliverConnectionLost() {
        IPushServerCallback cb = callback;
        if (cb != null) {
            cb.connectionLost();
        }
    }

    /** Delivers a message on a topic; the callback's result, or -1 when nothing is registered. */
    public int deliverMessage(String topic, String message) {
        IPushServerCallback cb = callback;
        return cb != null ? cb.messageArrived(topic, message) : -1;
    }

    // ---- state, for the launcher and tests ----

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized String[] getParams() {
        return initialised ? new String[] {tid, key, url, info} : null;
    }

    public synchronized List<String[]> getPublished() {
        return new ArrayList<>(published);
    }
}
