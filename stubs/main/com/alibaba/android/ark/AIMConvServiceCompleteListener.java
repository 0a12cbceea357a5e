// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: result of a conversation operation.
package com.alibaba.android.ark;

public abstract class AIMConvServiceCompleteListener {
    public abstract void OnSuccess();
    public abstract void OnFailure(AIMError error);
}
