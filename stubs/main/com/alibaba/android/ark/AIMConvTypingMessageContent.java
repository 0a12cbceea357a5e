// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: typing content kinds (type only here).
package com.alibaba.android.ark;

public enum AIMConvTypingMessageContent {
    CONV_TYPING_MESSAGE_TYPE_UNKNOWN(0),
    CONV_TYPING_MESSAGE_TYPE_TEXT(1),
    CONV_TYPING_MESSAGE_TYPE_AUDIO(2);

    private final int value;

    AIMConvTypingMessageContent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
