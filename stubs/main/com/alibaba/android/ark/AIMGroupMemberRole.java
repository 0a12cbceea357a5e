// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: group member roles.
package com.alibaba.android.ark;

public enum AIMGroupMemberRole {
    GROUP_MEMBER_ROLE_UNKNOWN(0),
    GROUP_MEMBER_ROLE_OWNER(1),
    GROUP_MEMBER_ROLE_ADMIN(2),
    GROUP_MEMBER_ROLE_NORMAL(3);

    private final int value;

    AIMGroupMemberRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
