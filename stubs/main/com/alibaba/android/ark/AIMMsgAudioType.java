// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: audio encodings.
package com.alibaba.android.ark;

public enum AIMMsgAudioType {
    AUDIO_TYPE_UNKNOWN(0),
    AUDIO_TYPE_OPUS(1),
    AUDIO_TYPE_AMR(2);

    private final int value;

    AIMMsgAudioType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Null for a value with no constant. */
    public static AIMMsgAudioType forValue(int value) {
        for (AIMMsgAudioType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
