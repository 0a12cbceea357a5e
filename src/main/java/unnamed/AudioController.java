/*
 * Declares the audio features a car service provides: speaking text, playing a click sound,
 * requesting and abandoning audio focus by scene or label, reading and setting system volume,
 * supplying a WavPlayer, and building custom AudioAttributes for a usage.
 */
package unnamed;

import android.media.AudioAttributes;

public interface AudioController {
    boolean playText(String text);

    boolean abandomFocusByScene(int scene);

    boolean requestFocusByScene(int scene, int usage, int focusGain);

    boolean playClickSound();

    int requestFocus(int label, int usage);

    void abandomFocus();

    void setSystemVolume(int cmdType, int speedVal);

    int getSystemVolume();

    int getSystemMaxVolume();

    WavPlayer getWavPlayer();

    AudioAttributes getCustomAudioAttribute(int usage, AudioAttributes attr);
}
