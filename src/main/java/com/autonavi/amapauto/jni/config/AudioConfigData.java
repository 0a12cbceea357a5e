/*
 * Holds audio playback settings as mutable public fields;
 * AndroidAdapterConfiger.nativeVoiceConfiger returns this type, and jniNotifyAudioConfiger hands
 * it to AutoAudioManager. The stream type is the one value kept behind methods: setStreamType
 * stores a fallback in the private audioChannel, and getStreamType returns the ChannelManager
 * value for key 30007 unless that value is -1. toString prints most fields for logging.
 */
package com.autonavi.amapauto.jni.config;

import com.autonavi.amapauto.utils.Logger;

import unnamed.ChannelManager;

public class AudioConfigData {
    private static final String TAG = "AudioConfigData";
    public int audioAttrUsage;
    /**
     * Private, so it can be read back only through getStreamType, where it serves as the fallback;
     * it starts at 0.
     */
    private int audioChannel;
    public int audioContentType;
    public int audioMode;
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    public int audioStreamFlag = -1;
    public int audioTrackBuffersize;
    /**
     * The only boolean here that starts as true.
     */
    public boolean isAudioDataSameWithAmap = true;
    public boolean isAudioStreamCustomSync;
    public boolean isNeedAudioRequestFocus;
    public boolean isNeedContinueTtsAfterFocusLoss;
    public boolean isNeedGetSystemVolume;
    public boolean isNeedStopAudioTrack = false;
    public boolean isNeedSystemTTSFocus = false;
    public boolean isNeedWriteEmptyAudioDataAfterTts;
    public boolean isNeedWriteEmptyAudioDataBeforeTts;
    public boolean isPlayWarningSoundNeedRequestFocus = false;
    public boolean isPlayWithoutFocusSucced = false;
    public boolean isUseAudioTrack = false;
    public boolean isUserHighVersionAudioApi = false;
    public boolean isVolumeZeroNeedPauseBackgroundNoises;
    public int resLoadType;
    public String rolepath;
    public String textplay;
    public int ttsDelayAfterPlay;
    public int ttsDelayBeforePlay;
    public int ttsVolumeIncrease;

    public int getStreamType() {
        int streamType = ChannelManager.getInstance().getIntValue(30007);
        // Example: if the channel value is 5, the result is 5 whatever audioChannel holds; if it
        // is -1 and audioChannel is 3, the result is 3. Any value other than -1, including 0, wins
        // over audioChannel.
        int useStreamType = -1 == streamType ? this.audioChannel : streamType;
        Logger.d(TAG, "getStreamType channelStreamType:{?} audioChannel:{?} useStreamType:{?}", Integer.valueOf(streamType), Integer.valueOf(this.audioChannel), Integer.valueOf(useStreamType));
        return useStreamType;
    }

    /**
     * This sets only the fallback, so getStreamType can still return a different value afterwards
     * whenever key 30007 is not -1.
     */
    public void setStreamType(int streamType) {
        this.audioChannel = streamType;
    }

    @Override
    public String toString() {
        // Prints the raw audioChannel rather than getStreamType, so the logged channel may differ
        // from the one in use. audioAttrUsage, audioContentType, isNeedSystemTTSFocus and
        // isPlayWithoutFocusSucced are not printed, and null strings appear as "null".
        StringBuilder config = new StringBuilder();
        config.append("ttsDelayAfterPlay=");
        config.append(this.ttsDelayAfterPlay);
        config.append(" ttsDelayBeforePlay=");
        config.append(this.ttsDelayBeforePlay);
        config.append(" isNeedWriteEmptyAudioDataAfterTts=");
        config.append(this.isNeedWriteEmptyAudioDataAfterTts);
        config.append(" isNeedWriteEmptyAudioDataBeforeTts=");
        config.append(this.isNeedWriteEmptyAudioDataBeforeTts);
        config.append(" isVolumeZeroNeedPauseBackgroundNoises=");
        config.append(this.isVolumeZeroNeedPauseBackgroundNoises);
        config.append(" audioChannel=");
        config.append(this.audioChannel);
        config.append(" isAudioStreamCustomSync=");
        config.append(this.isAudioStreamCustomSync);
        config.append(" isNeedContinueTtsAfterFocusLoss=");
        config.append(this.isNeedContinueTtsAfterFocusLoss);
        config.append(" isNeedAudioRequestFocus=");
        config.append(this.isNeedAudioRequestFocus);
        config.append(" isPlayWarningSoundNeedRequestFocus=");
        config.append(this.isPlayWarningSoundNeedRequestFocus);
        config.append(" audioMode=");
        config.append(this.audioMode);
        config.append(" audioTrackBuffersize=");
        config.append(this.audioTrackBuffersize);
        config.append(" isNeedGetSystemVolume=");
        config.append(this.isNeedGetSystemVolume);
        config.append(" isAudioDataSameWithAmap=");
        config.append(this.isAudioDataSameWithAmap);
        config.append(" audioStreamFlag=");
        config.append(this.audioStreamFlag);
        config.append(" isUserHighVersionAudioApi=");
        config.append(this.isUserHighVersionAudioApi);
        config.append(" isUseAudioTrack=");
        config.append(this.isUseAudioTrack);
        config.append(" resLoadType=");
        config.append(this.resLoadType);
        config.append(" ttsVolumeIncrease=");
        config.append(this.ttsVolumeIncrease);
        config.append(" rolepath=");
        config.append(this.rolepath);
        config.append(" textplay=");
        config.append(this.textplay);
        config.append(" isNeedStopAudioTrack=");
        config.append(this.isNeedStopAudioTrack);
        return config.toString();
    }
}
