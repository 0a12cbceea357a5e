package com.autonavi.amapauto.vr;

import android.content.Context;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppEnvironment;

/**
 * What the voice adapter registers with the app: wake-up control and the answers (spoken texts,
 * share state, messages) that go back to the voice assistant. It is also the app's ifly callback,
 * wake-up manager and share-state listener, so the engine's voice statuses, forwarded answers and
 * share states reach it once it is registered there.
 */
public interface NaviVoiceCallback extends AppEnvironment.IflyCallback, AppEnvironment.WakeUpManager,
        AppContextHolder.ShareStateListener {
    void init();

    void initWakeUp();

    void release();

    void startWakeUp(List<String> wakeWords, boolean showFloatMenu);

    void stopWakeUp();

    void returnIfly(int globalCode, int localCode, String result);

    void returnShareState(int requestCode, int shareState);

    void onMessageResult(String message);

    @Override
    default void init(Context context) {
        init();
    }

    /** An answer text nobody spoke goes back to the assistant. */
    @Override
    default void onResult(int requestId, String result) {
        returnIfly(requestId, 0, result);
    }

    @Override
    default void onStatus(int status) {
    }

    @Override
    default void onShareState(int requestId, int state) {
        returnShareState(requestId, state);
    }
}
