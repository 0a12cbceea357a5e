// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: who recalled a message.
package com.alibaba.android.ark;

public enum AIMMsgRecallOperatorType {
    RECALL_OPERATOR_TYPE_SENDER(0),
    RECALL_OPERATOR_TYPE_GROUP_OWNER(1),
    RECALL_OPERATOR_TYPE_GROUP_ADMIN(2);

    private final int value;

    AIMMsgRecallOperatorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
