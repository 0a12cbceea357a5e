/*
 * Describes one conversation found by a content search: the conversation, the first message in it
 * that matched, and highlight ranges for all matched words. Values are set through the public
 * fields or the three-argument constructor, and read back through getters or toString.
 */
package com.alibaba.android.ark;

import java.io.Serializable;
import java.util.ArrayList;

/** 上聊搜索结果 */
public final class AIMSearchConversationResult implements Serializable {
    /**
     * Fixed serialization version; data serialized earlier only deserializes while this value
     * stays unchanged.
     */
    private static final long serialVersionUID = 5685407940633367348L;

    /** conversation 会话 */
    public AIMConversation conversation;

    /** firstMessage 第一条匹配的 Message */
    public AIMMessage firstMessage;

    /** 所有匹配词的高亮区域 */
    public ArrayList<AIMSearchHighlightRange> ranges;

    public AIMSearchConversationResult() {
    }

    public AIMSearchConversationResult(
            AIMConversation conversation,
            AIMMessage firstMessage,
            ArrayList<AIMSearchHighlightRange> ranges) {
        // References are assigned directly, so nulls are kept and the ranges list is shared with
        // the caller.
        this.conversation = conversation;
        this.firstMessage = firstMessage;
        this.ranges = ranges;
    }

    /** conversation 会话 */
    public AIMConversation getConversation() {
        return conversation;
    }

    /** firstMessage 第一条匹配的 Message */
    public AIMMessage getFirstMessage() {
        return firstMessage;
    }

    /** 所有匹配词的高亮区域 */
    public ArrayList<AIMSearchHighlightRange> getRanges() {
        return ranges;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AIMSearchConversationResult");
        sb.append("{");
        sb.append("conversation=").append(conversation).append(",");
        sb.append("firstMessage=").append(firstMessage).append(",");
        sb.append("ranges=").append(ranges);
        sb.append("}");
        return sb.toString();
    }
}
