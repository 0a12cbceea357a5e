/*
 * Forwards system volume-change broadcasts to AutoAudioManager, and only those for the stream type
 * that manager reports. Any other action or stream is ignored.
 */
package com.autonavi.amapauto.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AutoAudioManager;

/**
 * System volume changes of the speech stream, passed on to the engine.
 */
public class VolumeChangeReceiver extends BroadcastReceiver {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        AutoAudioManager audioManager = AutoAudioManager.getInstance();
        // A missing stream type reads as -1, so it matches only if getStreamType also returns -1.
        // A missing volume value is passed on as 0.
        if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == audioManager.getStreamType()) {
            audioManager.onVolumeChanged(intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, 0));
        }
    }
}
