/*
 * Receives conversation list changes: refreshed and added lists carry conversation objects, while
 * removals carry only conversation ID strings.
 */
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMConvListListener {
    public abstract void OnRefreshedConversations(ArrayList<AIMConversation> convList);
    public abstract void OnAddedConversations(ArrayList<AIMConversation> convList);
    public abstract void OnRemovedConversations(ArrayList<String> removedConvIds);
}
