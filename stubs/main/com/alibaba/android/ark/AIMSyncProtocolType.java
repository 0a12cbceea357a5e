// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: sync protocol kinds (type only here).
package com.alibaba.android.ark;

public enum AIMSyncProtocolType {
    RELIABLE(0),
    UNRELIABLE(1);

    private final int value;

    AIMSyncProtocolType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
