/*
 * Reports a conversation lookup as an error or a list of conversations.
 */
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMConvGetConvListener {
    public abstract void OnFailure(AIMError err);
    public abstract void OnSuccess(ArrayList<AIMConversation> arr);
}
