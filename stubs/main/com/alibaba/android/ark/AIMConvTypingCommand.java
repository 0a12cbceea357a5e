// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: typing commands (type only here).
package com.alibaba.android.ark;

public enum AIMConvTypingCommand {
    CONV_TYPING_COMMAND_TYPING(0),
    CONV_TYPING_COMMAND_CANCEL(1);

    private final int value;

    AIMConvTypingCommand(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
