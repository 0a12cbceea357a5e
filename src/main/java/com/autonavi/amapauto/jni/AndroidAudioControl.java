package com.autonavi.amapauto.jni;

import com.autonavi.amapauto.jni.config.TextPlayTrackingData;
import com.autonavi.amapauto.utils.Logger;

import java.nio.ByteBuffer;

import unnamed.AutoAudioManager;
import unnamed.CarServiceCallback;
import unnamed.ChannelManager;
import unnamed.TextPlayTracker;
import unnamed.WavPlayer;

/**
 * The engine's audio bridge. Guidance speech reaches Java as PCM (initCacheBuffer, then writePcm
 * per chunk and writePcm(0) at the end); warning and WAV sounds, audio focus, stream volume and the
 * play tracking are entered here too. The native methods tell the engine what happened on the Java
 * side.
 */
public class AndroidAudioControl {
    private static final String TAG = "AndroidAudioControl";

    // ---- TTS PCM (AudioTrack path) ----

    /** The direct buffer the engine fills with PCM before each writePcm. */
    public static ByteBuffer initCacheBuffer(int sampleRate) {
        return AutoAudioManager.getInstance().getTtsPlayer().initCacheBuffer(sampleRate);
    }

    /** Plays writeDataSize bytes of the cache buffer; 0 ends the utterance. */
    public static void writePcm(int writeDataSize) {
        AutoAudioManager.getInstance().getTtsPlayer().writePcm(writeDataSize);
    }

    public static void setTtsEngineStatus(int status) {
        AutoAudioManager.getInstance().getTtsPlayer().setTtsEngineStatus(status);
    }

    public static void setNeedPlayMute(boolean isNeedPlayMute) {
        AutoAudioManager.getInstance().getTtsPlayer().setNeedPlayMute(isNeedPlayMute);
    }

    /** true fades out (about 250 ms), false stops at once. */
    public static void stopAudioTrack(boolean isNeedFadeOut) {
        Logger.d(TAG, "stopAudioTrack isNeedFadeOut:{?}", isNeedFadeOut);
        AutoAudioManager.getInstance().getTtsPlayer().stopPlayback(isNeedFadeOut);
    }

    public static int getPlayState() {
        return AutoAudioManager.getInstance().getTtsPlayer().getPlayState();
    }

    // ---- focus, stream, volume ----

    public static int requestFocusSystem(int durationHint) {
        return AutoAudioManager.getInstance().requestAudioFocus(durationHint);
    }

    public static void abandomFocusSystem() {
        AutoAudioManager.getInstance().abandonFocusSystem();
    }

    public static int getStreamType() {
        return AutoAudioManager.getInstance().getStreamType();
    }

    public static void setStreamType(int streamType) {
        AutoAudioManager.getInstance().setStreamType(streamType);
    }

    /** Volume through the car's channel (the default channel sets the system stream volume). */
    public static void setSystemVolume(int volume, int flags) {
        CarServiceCallback channel = ChannelManager.getInstance().getCarServiceCallback();
        if (channel != null) {
            channel.setSystemVolume(volume, flags);
        }
    }

    public static int getSystemVolume() {
        CarServiceCallback channel = ChannelManager.getInstance().getCarServiceCallback();
        return channel != null ? channel.getSystemVolume() : -1;
    }

    public static int getSystemMaxVolume() {
        CarServiceCallback channel = ChannelManager.getInstance().getCarServiceCallback();
        return channel != null ? channel.getSystemMaxVolume() : -1;
    }

    public static void registerVolumeReceiver() {
        AutoAudioManager.getInstance().registerVolumeReceiver();
    }

    public static void unregisterVolumeReceiver() {
        AutoAudioManager.getInstance().unregisterVolumeReceiver();
    }

    public static void registerPhoneListener() {
        AutoAudioManager.getInstance().registerPhoneListener();
    }

    public static void unregisterPhoneListener() {
        AutoAudioManager.getInstance().unregisterPhoneListener();
    }

    public static boolean isInCall() {
        return AutoAudioManager.getInstance().isInCall();
    }

    // ---- warning and WAV sounds ----

    public static void playWarningSound(String path, int volumePercent) {
        AutoAudioManager.getInstance().getWarningPlayer().addPlayFile(path, volumePercent);
    }

    public static int getWarningPlayState() {
        return AutoAudioManager.getInstance().getWarningPlayer().getPlayState();
    }

    /** The channel's WAV player; false when the channel has none. */
    public static boolean playWav(String path, int volumePercent) {
        WavPlayer wavPlayer = AutoAudioManager.getInstance().getWavPlayer();
        if (wavPlayer == null) {
            return false;
        }
        wavPlayer.addPlayFile(path, volumePercent);
        return true;
    }

    public static int getWavPlayState() {
        WavPlayer wavPlayer = AutoAudioManager.getInstance().getWavPlayer();
        return wavPlayer != null ? wavPlayer.getPlayState() : 1;
    }

    // ---- play tracking ----

    /** A play node reported by the engine. */
    public static boolean trackTextPlayEvent(TextPlayTrackingData data) {
        return TextPlayTracker.trackTextPlayEvent(data);
    }

    /** A play node reported by the Java players, in the current session. */
    public static void textPlayEventTracking(int playNode, String message) {
        TextPlayTrackingData data = new TextPlayTrackingData();
        data.iSessionId = TextPlayTracker.getLastSessionId();
        data.ePlaynode = playNode;
        data.strMessage = message == null ? "" : message;
        TextPlayTracker.trackTextPlayEvent(data);
    }

    // ---- to the engine ----

    /** Whether the engine plays TTS through the Java AudioTrack (else its OpenSL player). */
    public static native boolean jniGetUseAudioTrack();

    /** 3 playing, 1 stopped, 4 error; 6 warning done, 7 warning error. */
    public static native void notifyPlayStateChange(int state);

    public static native void updateAudioFocusChange(int focusChange);

    public static native void onStreamVolumeChange(int volume);

    /** 1 volume down, 0 volume up (volume keys). */
    public static native void nativeChangeVolume(int direction);

    public static native void nativeNotifyVoiceBlockDynamic();

    public static native void setTempMuteState(boolean isMute);
}
