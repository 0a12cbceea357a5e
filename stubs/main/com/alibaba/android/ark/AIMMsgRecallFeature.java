// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: who recalled a message.
package com.alibaba.android.ark;

public final class AIMMsgRecallFeature implements java.io.Serializable {
    public AIMMsgRecallOperatorType operatorType = AIMMsgRecallOperatorType.RECALL_OPERATOR_TYPE_SENDER;
}
