// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: result of listing older messages.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMMsgListPreviousMsgsListener {
    public abstract void OnSuccess(ArrayList<AIMMessage> msgs, boolean hasMore);
    public abstract void OnFailure(ArrayList<ArrayList<AIMMessage>> msgs, AIMError error);
}
