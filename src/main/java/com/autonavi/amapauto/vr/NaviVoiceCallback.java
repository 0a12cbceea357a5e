package com.autonavi.amapauto.vr;

import java.util.List;

/**
 * What the voice adapter registers with the app: wake-up control and the answers (spoken texts,
 * share state, messages) that go back to the voice assistant.
 */
public interface NaviVoiceCallback {
    void init();

    void initWakeUp();

    void release();

    void startWakeUp(List<String> wakeWords, boolean showFloatMenu);

    void stopWakeUp();

    void returnIfly(int globalCode, int localCode, String result);

    void returnShareState(int requestCode, int shareState);

    void onMessageResult(String message);
}
