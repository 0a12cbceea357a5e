// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: a conversation as one member sees it.
package com.alibaba.android.ark;

import java.util.ArrayList;

public final class AIMConversation implements java.io.Serializable {
    public String cid;
    public String bizType;
    public ArrayList<AIMUserId> userids = new ArrayList<>();
    public long createdAt;
    /** Unread messages of this member. */
    public int redPoint;
    public long joinTime;
    public String title;
    public String icon;
    public int memberCount;
    public AIMUserId ownerUid;

    public int getRedPoint() {
        return redPoint;
    }
}
