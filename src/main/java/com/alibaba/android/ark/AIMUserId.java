/*
 * Pairs a user id with its domain as a serializable value, readable through the public fields or
 * the getters.
 */
package com.alibaba.android.ark;

import java.io.Serializable;

/**
 * 用户信息
 */
public final class AIMUserId implements Serializable {
    private static final long serialVersionUID = -7284978217354499482L;
    public String uid;      // 用户id
    public String domain;   // 用户域
    /**
     * Leaves uid and domain null until assigned.
     */
    public AIMUserId() {
    }

    public AIMUserId(String userId, String userDomain) {
        this.uid = userId;
        this.domain = userDomain;
    }

    public String getDomain() {
        return domain;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // Formats, e.g., uid 42 in domain d as AIMUserId{uid=42,domain=d}; a null field prints as
        // null.
        final StringBuilder sb = new StringBuilder();
        sb.append("AIMUserId").append("{");
        sb.append("uid=").append(this.uid).append(",");
        sb.append("domain=").append(this.domain);
        sb.append("}");
        return sb.toString();
    }
}
