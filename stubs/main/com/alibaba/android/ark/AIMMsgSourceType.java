// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: how a new message arrived.
package com.alibaba.android.ark;

public enum AIMMsgSourceType {
    SOURCE_TYPE_UNKNOWN(0),
    SOURCE_TYPE_ONLINE(1),
    SOURCE_TYPE_OFFLINE(2);

    private final int value;

    AIMMsgSourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
