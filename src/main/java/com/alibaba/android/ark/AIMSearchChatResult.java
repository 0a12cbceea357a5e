/*
 * Holds one chat search hit: the matched message and the highlight ranges for every matched word.
 * It is a serializable value whose fields are public and also readable through getters.
 */
package com.alibaba.android.ark;

import java.io.Serializable;
import java.util.ArrayList;

public final class AIMSearchChatResult implements Serializable {
    /**
     * Fixed serialization version; if it changes, instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6581211062623079970L;

    /** message */
    public AIMMessage message;

    /** 所有匹配词的高亮区域 */
    public ArrayList<AIMSearchHighlightRange> ranges;

    public AIMSearchChatResult() {
    }

    public AIMSearchChatResult(
            AIMMessage message,
            ArrayList<AIMSearchHighlightRange> ranges) {
        // Both arguments are stored as given, so a null list stays null and the caller's list
        // object is shared rather than copied.
        this.message = message;
        this.ranges = ranges;
    }

    /** message */
    public AIMMessage getMessage() {
        return message;
    }

    /** 所有匹配词的高亮区域 */
    public ArrayList<AIMSearchHighlightRange> getRanges() {
        return ranges;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AIMSearchChatResult");
        sb.append("{");
        sb.append("message=").append(message).append(",");
        sb.append("ranges=").append(ranges);
        sb.append("}");
        return sb.toString();
    }
}
