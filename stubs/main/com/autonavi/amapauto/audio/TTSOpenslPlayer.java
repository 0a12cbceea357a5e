// Stand-in for: the engine's OpenSL ES speech player (native), used when the engine does not play
// through the Java AudioTrack. Records the stop requests and answers the play state it was set to.
package com.autonavi.amapauto.audio;

public class TTSOpenslPlayer {
    private static volatile int playState = 1;
    private static volatile int stopCount;

    public static void stopTTS() {
        stopCount++;
        playState = 1;
    }

    public static int getTTSPlayState() {
        return playState;
    }

    /** The engine starting or stopping its speech (3 playing, 1 stopped). */
    public static void setTTSPlayState(int state) {
        playState = state;
    }

    public static int getStopCount() {
        return stopCount;
    }
}
