// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: a message to send.
package com.alibaba.android.ark;

import java.util.HashMap;

public final class AIMMsgSendMessage implements java.io.Serializable {
    public String cid;
    public AIMMsgContent content;
    public HashMap<String, String> extension;
}
