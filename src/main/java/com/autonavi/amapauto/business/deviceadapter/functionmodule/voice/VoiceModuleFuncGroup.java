/*
 * Attaches voice functions to the base group class through the FuncItem table in
 * VoiceAudioFuncRepository.GROUPS and the name VoiceModuleFuncGroup. Its three source-only func
 * ids, 0 to 2, stand beside three entry shapes: one creates a WavPlayer, one gives an int focus
 * gain and can be reset, and one returns the AudioAttributes to use for an int id.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.voice;

import android.media.AudioAttributes;
import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AbstractFuncGroup;
import unnamed.FuncItem;
import unnamed.VoiceAudioFuncRepository;
import unnamed.WavPlayer;

public class VoiceModuleFuncGroup extends AbstractFuncGroup {

    @Override
    @NonNull
    protected FuncItem[][] getFuncTable() {
        return VoiceAudioFuncRepository.GROUPS;
    }

    @Override
    public String getGroupName() {
        return "VoiceModuleFuncGroup";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VoiceModuleFunc {
        int GET_WAV_PLAYER = 0;
        int VOICE_FOCUS = 1;
        int VOICE_AUDIO_ATTRIBUTE = 2;
    }

    public static interface WavPlayerProvider extends FuncItem {
        WavPlayer createPlayer();
    }

    public static interface VoiceFocusController extends FuncItem {
        /**
         * The caller passes the stream type and the focus duration hint; the int result comes from
         * the implementation.
         */
        int getFocusGain(int streamType, int durationHint);

        void reset();
    }

    public static interface AudioAttributesProvider extends FuncItem {
        /**
         * The caller supplies defAudioAttributes along with uniqueId; whether the returned
         * attributes are that default or another object is left to the implementation.
         */
        AudioAttributes getAttributes(int uniqueId, AudioAttributes defAudioAttributes);
    }
}
