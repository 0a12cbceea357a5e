/*
 * Holds one entry of a group mute whitelist as a serializable value: the user id and when the
 * entry was set, in public fields that the getters return unchanged.
 */
package com.alibaba.android.ark;

import java.io.Serializable;

/**
 * 群禁言白名单成员
 */
public final class AIMGroupSilencedWhiteListMemberInfo implements Serializable {
    @Override
    public String toString() {
        // Appends uid then operateTime, so a null uid and time 7 give
        // "AIMGroupSilencedWhiteListMemberInfo{uid=null,operateTime=7}".
        StringBuilder sb = new StringBuilder();
        sb.append("AIMGroupSilencedWhiteListMemberInfo{");

        sb.append("uid=");
        sb.append(this.uid);
        sb.append(",");

        sb.append("operateTime=");
        sb.append(this.operateTime);

        sb.append("}");
        return sb.toString();
    }

    /**
     * 用户id
     */
    public AIMUserId uid;
    /**
     * 设置该禁言白名单的时间戳
     */
    public long operateTime = 0;

    private static final long serialVersionUID = 3523765568382788686L;

    /**
     * Leaves uid null and operateTime at 0.
     */
    public AIMGroupSilencedWhiteListMemberInfo() {

    }

    public AIMGroupSilencedWhiteListMemberInfo(AIMUserId uid, long operate) {
        this.uid = uid;
        this.operateTime = operate;
    }

    public long getOperateTime() {
        return this.operateTime;
    }

    public AIMUserId getUid() {
        return this.uid;
    }
}
