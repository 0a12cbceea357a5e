/*
 * Serializable holder that pairs a message with its source type. The type starts as
 * SOURCE_TYPE_UNKNOWN and keeps that value when the two-argument constructor is given a null type.
 */
package com.alibaba.android.ark;

import java.io.Serializable;

public final class AIMNewMessage implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances still be read after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 7761132741373913040L;

    public AIMMessage msg;

    public AIMNewMessage() {
    }

    public AIMNewMessage(AIMMessage msg,
                         AIMMsgSourceType type) {
        this.msg = msg;
        // A null argument leaves the field initializer's SOURCE_TYPE_UNKNOWN in place, so this
        // constructor never sets the type to null.
        if (type != null) {
            this.type = type;
        }
    }

    public AIMMessage getMsg() {
        return msg;
    }

    public AIMMsgSourceType type = AIMMsgSourceType.SOURCE_TYPE_UNKNOWN;

    public AIMMsgSourceType getType() {
        return type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AIMNewMessage{");
        sb.append("msg=");
        sb.append(msg);
        sb.append(",");
        sb.append("type=");
        sb.append(type);
        sb.append("}");
        return sb.toString();
    }
}
