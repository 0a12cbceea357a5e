// Stand-in for: the voice vendor's TTS service agent (vendor SDK binding its speech service).
// Records every text it is given; speaking begins and completes at once, a stop interrupts.
package com.iflytek.adapter.ttsservice;

import android.content.Context;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TtsServiceAgent {
    private static final TtsServiceAgent INSTANCE = new TtsServiceAgent();

    private final List<String> spokenTexts = new CopyOnWriteArrayList<>();
    private volatile ITtsClientListener listener;
    private volatile int stopCount;

    public static TtsServiceAgent getInstance() {
        return INSTANCE;
    }

    public void initService(ITtsClientListener listener, Context context, int voiceLine) {
        this.listener = listener;
        if (listener != null) {
            listener.onTtsInited(true, 0);
        }
    }

    public int startSpeak(String text) throws RemoteException {
        spokenTexts.add(text);
        ITtsClientListener l = listener;
        if (l != null) {
            l.onPlayBegin();
            l.onPlayCompleted();
        }
        return 0;
    }

    public void stopSpeak() throws RemoteException {
        stopCount++;
        ITtsClientListener l = listener;
        if (l != null) {
            l.onPlayInterrupted();
        }
    }

    public List<String> getSpokenTexts() {
        return spokenTexts;
    }

    public int getStopCount() {
        return stopCount;
    }
}
