// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: changes to existing messages.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMMsgChangeListener {
    public abstract void OnMsgExtensionChanged(ArrayList<AIMMessage> msgs);
    public abstract void OnMsgLocalExtensionChanged(ArrayList<AIMMessage> msgs);
    public abstract void OnMsgUserExtensionChanged(ArrayList<AIMMessage> msgs);
    public abstract void OnMsgReadStatusChanged(ArrayList<AIMMessage> msgs);
    public abstract void OnMsgRecalled(ArrayList<AIMMessage> msgs);
    public abstract void OnMsgStatusChanged(ArrayList<AIMMessage> msgs);
    public abstract void OnMsgUnreadCountChanged(ArrayList<AIMMessage> msgs);
    public abstract void OnMsgSendMediaProgressChanged(AIMMsgSendMediaProgress progress);
}
