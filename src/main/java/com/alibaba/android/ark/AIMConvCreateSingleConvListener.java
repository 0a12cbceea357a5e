/*
 * Reports a single-conversation creation as an error or the new conversation.
 */
package com.alibaba.android.ark;

public abstract class AIMConvCreateSingleConvListener {
    public abstract void OnFailure(AIMError err);
    public abstract void OnSuccess(AIMConversation conversation);
}
