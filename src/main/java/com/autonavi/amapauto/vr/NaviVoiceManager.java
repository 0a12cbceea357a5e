package com.autonavi.amapauto.vr;

/**
 * The voice SDK's single entry the adapter holds; it carries no state of its own.
 */
public class NaviVoiceManager {
    private static final NaviVoiceManager INSTANCE = new NaviVoiceManager();

    private NaviVoiceManager() {
    }

    public static NaviVoiceManager getInstance() {
        return INSTANCE;
    }
}
