// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: type only (named by unused SDK listeners).
package com.alibaba.android.ark;

public final class AIMPushAckStatus implements java.io.Serializable {
}
