// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: a user's groups. Creating one stores it on the
// in-memory AIMLocalServer with the creator as owner and tells the other members on line of it.
package com.alibaba.android.ark;

import java.util.ArrayList;

public final class AIMGroupService {
    private final AIMManager manager;
    final ArrayList<AIMGroupChangeListener> changeListeners = new ArrayList<>();
    final ArrayList<AIMGroupMemberChangeListener> memberListeners = new ArrayList<>();

    AIMGroupService(AIMManager manager) {
        this.manager = manager;
    }

    public void AddGroupChangeListener(AIMGroupChangeListener listener) {
        changeListeners.add(listener);
    }

    public void RemoveGroupChangeListener(AIMGroupChangeListener listener) {
        changeListeners.remove(listener);
    }

    public void AddGroupMemberChangeListener(AIMGroupMemberChangeListener listener) {
        memberListeners.add(listener);
    }

    public void RemoveGroupMemberChangeListener(AIMGroupMemberChangeListener listener) {
        memberListeners.remove(listener);
    }

    public void CreateGroupConversation(AIMGroupCreateGroupConvParam param, AIMGroupCreateGroupConvListener listener) {
        if (param == null || param.uids == null || param.uids.isEmpty()) {
            listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.AIM_ERR_INVALIDARG, "no members"));
            return;
        }
        if (!manager.authService.isAuthed()) {
            listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.AUTH_NOT_AUTH_YET, "not logged in"));
            return;
        }
        AIMLocalServer.Group group = AIMLocalServer.createGroup(manager.userId, param);
        listener.OnSuccess(AIMLocalServer.view(group, manager.userId));
        ArrayList<AIMGroupMember> members = new ArrayList<>();
        for (AIMUserId uid : group.members) {
            members.add(new AIMGroupMember(group.cid, uid, AIMLocalServer.key(uid).equals(AIMLocalServer.key(group.owner))
                    ? AIMGroupMemberRole.GROUP_MEMBER_ROLE_OWNER : AIMGroupMemberRole.GROUP_MEMBER_ROLE_NORMAL));
        }
        for (AIMUserId uid : group.members) {
            AIMManager other = AIMLocalServer.onlineManager(uid);
            if (other != null && other != manager) {
                other.convService.notifyAdded(group);
                for (AIMGroupMemberChangeListener l : new ArrayList<>(other.groupService.memberListeners)) {
                    l.OnAddedMembers(members);
                }
            }
        }
    }
}
