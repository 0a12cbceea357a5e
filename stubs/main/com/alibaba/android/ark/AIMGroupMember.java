// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: a member of a group.
package com.alibaba.android.ark;

public final class AIMGroupMember implements java.io.Serializable {
    public String cid;
    public AIMUserId uid;
    public AIMGroupMemberRole role;

    public AIMGroupMember(String cid, AIMUserId uid, AIMGroupMemberRole role) {
        this.cid = cid;
        this.uid = uid;
        this.role = role;
    }
}
