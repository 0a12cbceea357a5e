package com.autonavi.amapauto.audio;

/**
 * Java side of the engine's OpenSL TTS player (used when the engine plays TTS itself instead of
 * through an AudioTrack).
 */
public class TTSOpenslPlayer {

    public static native void stopTTS();

    /** A PlaybackState state (STATE_PLAYING while speaking). */
    public static native int getTTSPlayState();
}
