/*
 * Holds one entry of a group mute blacklist as a serializable value: the user id, when the mute
 * ends and when the entry was set. The fields are public and mutable, and each getter only returns
 * its field.
 */
package com.alibaba.android.ark;

import java.io.Serializable;

/**
 * 群禁言黑名单成员
 */
public final class AIMGroupSilencedBlackListMemberInfo implements Serializable {
    @Override
    public String toString() {
        // Appends uid, endTime and operateTime in that order, and a null uid prints as "null",
        // e.g. "AIMGroupSilencedBlackListMemberInfo{uid=null,endTime=5,operateTime=3}".
        StringBuilder sb = new StringBuilder();
        sb.append("AIMGroupSilencedBlackListMemberInfo{");

        sb.append("uid=");
        sb.append(this.uid);
        sb.append(",");

        sb.append("endTime=");
        sb.append(this.endTime);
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
     * 禁言结束时间
     */
    public long endTime = 0;
    /**
     * 设置该禁言黑名单的时间戳
     */
    public long operateTime = 0;

    private static final long serialVersionUID = -2490386298424349314L;

    /**
     * Leaves uid null and both times at 0 until the fields are set.
     */
    public AIMGroupSilencedBlackListMemberInfo() {

    }

    public AIMGroupSilencedBlackListMemberInfo(AIMUserId uid, long end, long operate) {
        this.uid = uid;
        this.endTime = end;
        this.operateTime = operate;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getOperateTime() {
        return this.operateTime;
    }

    public AIMUserId getUid() {
        return this.uid;
    }
}
