// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: send result and upload progress.
package com.alibaba.android.ark;

public abstract class AIMMsgSendMsgListener {
    public abstract void OnProgress(double progress);
    public abstract void OnSuccess(AIMMessage msg);
    public abstract void OnFailure(AIMError error);
}
