// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: changes to groups.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMGroupChangeListener {
    public abstract void OnGroupTitleChanged(ArrayList<AIMConversation> convs);
    public abstract void OnGroupIconChanged(ArrayList<AIMConversation> convs);
    public abstract void OnGroupMemberCountChanged(ArrayList<AIMConversation> convs);
    public abstract void OnGroupOwnerChanged(ArrayList<AIMConversation> convs);
    public abstract void OnGroupSilenceAllChanged(ArrayList<AIMConversation> convs);
    public abstract void OnGroupSilencedStatusChanged(ArrayList<AIMConversation> convs);
    public abstract void OnGroupSilencedEndtimeChanged(ArrayList<AIMConversation> convs);
    public abstract void OnGroupMemberRoleChanged(AIMGroupRoleChangedNotify param);
    public abstract void OnGroupMemberPermissionsChanged(ArrayList<AIMConversation> convs);
    public abstract void OnGroupDismissed(ArrayList<String> cids);
    public abstract void OnGroupKicked(ArrayList<String> cids);
    public abstract void OnGroupAdminChanged(ArrayList<AIMConversation> convs);
}
