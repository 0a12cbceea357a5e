// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: long-link kinds.
package com.alibaba.android.ark;

public enum AIMConnectionType {
    CONNECTION_TYPE_UNKNOWN(0),
    CONNECTION_TYPE_BIFROST(1);

    private final int value;

    AIMConnectionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
