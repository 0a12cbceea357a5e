/*
 * Carries a group-wide mute status update as a serializable value: the nickname of whoever made
 * the change and the ID of the group's message channel, both public String fields.
 */
package com.alibaba.android.ark;

import java.io.Serializable;

/**
 * 群全体禁言状态更新
 */
public final class AIMGroupUpdateSilenceAll implements Serializable {
    @Override
    public String toString() {
        // Fields are appended as they are, so unset ones print "null", e.g.
        // "AIMGroupUpdateSilenceAll{operatorNick=null,cid=null}" after the no-argument
        // constructor.
        StringBuilder sb = new StringBuilder();
        sb.append("AIMGroupUpdateSilenceAll{");

        sb.append("operatorNick=");
        sb.append(this.operatorNick);
        sb.append(",");

        sb.append("cid=");
        sb.append(this.cid);

        sb.append("}");
        return sb.toString();
    }

    /**
     * 该操作的发起者昵称
     */
    public String operatorNick;
    /**
     * 群消息通道的 ID
     */
    public String cid;

    private static final long serialVersionUID = -3687030329365474423L;

    public AIMGroupUpdateSilenceAll() {

    }

    public AIMGroupUpdateSilenceAll(String operator, String cid) {
        this.operatorNick = operator;
        this.cid = cid;
    }

    public String getCid() {
        return this.cid;
    }

    public String getOperatorNick() {
        return this.operatorNick;
    }
}
