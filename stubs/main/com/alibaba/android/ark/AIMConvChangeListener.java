// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: changes to existing conversations.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMConvChangeListener {
    public abstract void OnConvStatusChanged(ArrayList<AIMConversation> convs);
    public abstract void OnConvLastMessageChanged(ArrayList<AIMConversation> convs);
    public abstract void OnConvUnreadCountChanged(ArrayList<AIMConversation> convs);
    public abstract void OnConvExtensionChanged(ArrayList<AIMConversation> convs);
    public abstract void OnConvLocalExtensionChanged(ArrayList<AIMConversation> convs);
    public abstract void OnConvUserExtensionChanged(ArrayList<AIMConversation> convs);
    public abstract void OnConvTypingEvent(String cid, AIMConvTypingCommand command, AIMConvTypingMessageContent type);
    public abstract void OnConvDraftChanged(ArrayList<AIMConversation> convs);
    public abstract void OnConvNotificationChanged(ArrayList<AIMConversation> convs);
    public abstract void OnConvTopChanged(ArrayList<AIMConversation> convs);
    public abstract void OnConvBizTypeChanged(ArrayList<AIMConversation> convs);
    public abstract void OnConvUTagsChanged(ArrayList<AIMConversation> convs);
    public abstract void OnConvClearMessage(ArrayList<AIMConversation> convs);
}
