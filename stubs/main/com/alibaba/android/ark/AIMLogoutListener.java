// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: logout result.
package com.alibaba.android.ark;

public abstract class AIMLogoutListener {
    public abstract void OnSuccess();
    public abstract void OnFailure(AIMError error);
}
