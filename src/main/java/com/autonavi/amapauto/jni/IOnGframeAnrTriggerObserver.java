package com.autonavi.amapauto.jni;

/** Hears an engine thread that stopped answering. */
public interface IOnGframeAnrTriggerObserver {
    void onGframeAnrTrigger(String threadId, String threadName, String message);
}
