// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: a message.
package com.alibaba.android.ark;

import java.util.HashMap;

public final class AIMMessage implements java.io.Serializable {
    public String cid;
    public String mid;
    public AIMUserId sender;
    public long createdAt;
    public AIMMsgContent content;
    public HashMap<String, String> extension = new HashMap<>();
    public boolean isRecall;
    public AIMMsgRecallFeature recallFeature;

    @Override
    public String toString() {
        return "AIMMessage{cid=" + cid + ",mid=" + mid + ",sender=" + sender + ",createdAt=" + createdAt + "}";
    }
}
