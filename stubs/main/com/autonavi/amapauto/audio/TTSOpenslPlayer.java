// Stand-in for: the engine's OpenSL ES speech player (native), used when the engine does not play
// through the Java AudioTrack. Records the stop requests; its play state is stopped (1).
package com.autonavi.amapauto.audio;

public class TTSOpenslPlayer {
    private static volatile int stopCount;

    public static void stopTTS() {
        stopCount++;
    }

    public static int getTTSPlayState() {
        return 1;
    }

    public static int getStopCount() {
        return stopCount;
    }
}
