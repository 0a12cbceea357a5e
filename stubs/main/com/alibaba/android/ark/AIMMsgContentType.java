// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: message content kinds.
package com.alibaba.android.ark;

public enum AIMMsgContentType {
    CONTENT_TYPE_UNKNOWN(0),
    CONTENT_TYPE_TEXT(1),
    CONTENT_TYPE_AUDIO(2),
    CONTENT_TYPE_CUSTOM(3);

    private final int value;

    AIMMsgContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
