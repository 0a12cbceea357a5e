// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: a user's conversations, read from and written to
// the in-memory AIMLocalServer (member list, unread count, hidden and active state).
package com.alibaba.android.ark;

import java.util.ArrayList;

public final class AIMConvService {
    private final AIMManager manager;
    final ArrayList<AIMConvChangeListener> changeListeners = new ArrayList<>();
    final ArrayList<AIMConvListListener> listListeners = new ArrayList<>();

    AIMConvService(AIMManager manager) {
        this.manager = manager;
    }

    public void AddConvChangeListener(AIMConvChangeListener listener) {
        changeListeners.add(listener);
    }

    public void RemoveConvChangeListener(AIMConvChangeListener listener) {
        changeListeners.remove(listener);
    }

    public void AddConvListListener(AIMConvListListener listener) {
        listListeners.add(listener);
    }

    public void RemoveConvListListener(AIMConvListListener listener) {
        listListeners.remove(listener);
    }

    /** Conversations newest first, starting after fromCid (from the newest when it is empty). */
    public void ListLocalConversationsWithCid(String fromCid, int count, AIMConvGetConvListener listener) {
        ArrayList<AIMLocalServer.Group> groups = AIMLocalServer.groupsOf(manager.userId);
        int start = 0;
        if (fromCid != null && !fromCid.isEmpty()) {
            start = -1;
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).cid.equals(fromCid)) {
                    start = i + 1;
                }
            }
            if (start < 0) {
                listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.IM_CONV_IS_NULL, "no conversation " + fromCid));
                return;
            }
        }
        ArrayList<AIMConversation> convs = new ArrayList<>();
        for (int i = start; i < groups.size() && convs.size() < count; i++) {
            convs.add(AIMLocalServer.view(groups.get(i), manager.userId));
        }
        listener.OnSuccess(convs);
    }

    public void GetConversation(String cid, AIMConvGetSingleConvListener listener) {
        AIMLocalServer.Group group = AIMLocalServer.groupOf(cid, manager.userId);
        if (group == null) {
            listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.IM_CONV_IS_NULL, "no conversation " + cid));
            return;
        }
        listener.OnSuccess(AIMLocalServer.view(group, manager.userId));
    }

    /** Messages arriving in the active conversation are read at once. */
    public void SetActiveCid(String cid) {
        AIMLocalServer.setActiveCid(manager.userId, cid);
    }

    public void Hide(String cid, AIMConvServiceCompleteListener listener) {
        AIMLocalServer.Group group = AIMLocalServer.groupOf(cid, manager.userId);
        if (group == null) {
            listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.IM_CONV_IS_NULL, "no conversation " + cid));
            return;
        }
        AIMLocalServer.state(group, manager.userId).hidden = true;
        ArrayList<String> cids = new ArrayList<>();
        cids.add(cid);
        for (AIMConvListListener l : new ArrayList<>(listListeners)) {
            l.OnRemovedConversations(cids);
        }
        listener.OnSuccess();
    }

    /** Marks read every message up to mid (all of them when mid is empty or unknown). */
    public void ClearRedPoint(String cid, String mid, AIMConvServiceCompleteListener listener) {
        AIMLocalServer.Group group = AIMLocalServer.groupOf(cid, manager.userId);
        if (group == null) {
            listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.IM_CONV_IS_NULL, "no conversation " + cid));
            return;
        }
        AIMLocalServer.clearUnread(group, manager.userId, mid);
        notifyUnreadChanged(group);
        listener.OnSuccess();
    }

    void notifyUnreadChanged(AIMLocalServer.Group group) {
        ArrayList<AIMConversation> convs = new ArrayList<>();
        convs.add(AIMLocalServer.view(group, manager.userId));
        for (AIMConvChangeListener l : new ArrayList<>(changeListeners)) {
            l.OnConvUnreadCountChanged(convs);
        }
    }

    void notifyAdded(AIMLocalServer.Group group) {
        ArrayList<AIMConversation> convs = new ArrayList<>();
        convs.add(AIMLocalServer.view(group, manager.userId));
        for (AIMConvListListener l : new ArrayList<>(listListeners)) {
            l.OnAddedConversations(convs);
        }
    }
}
