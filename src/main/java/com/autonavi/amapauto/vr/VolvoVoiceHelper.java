package com.autonavi.amapauto.vr;

/**
 * Holds the car voice assistant's callback; the engine's zoom answers go to it while one is set.
 */
public class VolvoVoiceHelper {
    private static final VolvoVoiceHelper INSTANCE = new VolvoVoiceHelper();

    private volatile Callback callback;

    /** What the car voice assistant registers to hear the map's zoom results. */
    public interface Callback {
        void zoomMapTimesCallback(int times);
    }

    private VolvoVoiceHelper() {
    }

    public static VolvoVoiceHelper getInstance() {
        return INSTANCE;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
