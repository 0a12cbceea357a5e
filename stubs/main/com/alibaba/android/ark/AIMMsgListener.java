// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: new, removed and stored messages.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMMsgListener {
    public abstract void OnAddedMessages(ArrayList<AIMNewMessage> msgs);
    public abstract void OnRemovedMessages(ArrayList<AIMMessage> msgs);
    public abstract void OnStoredMessages(ArrayList<AIMMessage> msgs);
}
