// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: manager creation result.
package com.alibaba.android.ark;

public abstract class AIMManagerCreateListener {
    public abstract void onSuccess(AIMManager manager);
    public abstract void onFailure(AIMError error);
}
