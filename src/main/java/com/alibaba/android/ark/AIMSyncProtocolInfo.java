/*
 * Describes a sync topic's protocol: the topic name, the business type number and name, and
 * whether delivery is reliable or unreliable. The value is serializable and defaults to type 0 and
 * reliable mode. It is filled either field by field or through the four-argument constructor.
 */
package com.alibaba.android.ark;

import java.io.Serializable;

/** topic 协议信息 */
public final class AIMSyncProtocolInfo implements Serializable {
    /**
     * Fixed serialization version that stored instances must match.
     */
    private static final long serialVersionUID = 8016852523414364616L;

    /** topic */
    public String topic;

    /** 业务type */
    public long bizType = 0;

    /** 业务名字 */
    public String bizName;

    /** 协议传输模式，可靠消息和非可靠消息 */
    public AIMSyncProtocolType protocolType = AIMSyncProtocolType.RELIABLE;

    public AIMSyncProtocolInfo() {
    }

    public AIMSyncProtocolInfo(
            String topic,
            long biz_type,
            String biz_name,
            AIMSyncProtocolType protocol_type) {
        this.topic = topic;
        this.bizType = biz_type;
        this.bizName = biz_name;
        // A null protocol type keeps the RELIABLE default, so protocolType stays non-null after
        // construction unless the public field is later set to null.
        if (protocol_type != null)
            this.protocolType = protocol_type;
    }

    /** topic */
    public String getTopic() {
        return topic;
    }

    /** 业务type */
    public long getBizType() {
        return bizType;
    }

    /** 业务名字 */
    public String getBizName() {
        return bizName;
    }

    /** 协议传输模式，可靠消息和非可靠消息 */
    public AIMSyncProtocolType getProtocolType() {
        return protocolType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AIMSyncProtocolInfo");
        sb.append("{");
        sb.append("topic=").append(topic).append(",");
        sb.append("bizType=").append(bizType).append(",");
        sb.append("bizName=").append(bizName).append(",");
        sb.append("protocolType=").append(protocolType);
        sb.append("}");
        return sb.toString();
    }
}
