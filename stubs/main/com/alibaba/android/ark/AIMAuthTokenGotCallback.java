// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: answer to a token request.
package com.alibaba.android.ark;

public abstract class AIMAuthTokenGotCallback {
    public abstract void OnSuccess(AIMAuthToken token);
    public abstract void OnFailure(int code, String errorMsg);
}
