// Stand-in for the IM server behind the IM SDK (com.alibaba.android.ark): one in-memory server shared by
// every manager in the process. Holds the groups with their members and messages, each member's unread,
// deleted and hidden state, and the uploaded media by URL; pushes to the managers that are logged in and
// keeps what a member missed while off line for his next login. One device on line per user.
package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AIMLocalServer {

    /** One member's view of a group. */
    static final class MemberState {
        long joinTime;
        boolean hidden;
        final Set<String> unread = new LinkedHashSet<>();
        final Set<String> deleted = new HashSet<>();
        final ArrayList<AIMMessage> missed = new ArrayList<>();
    }

    static final class Group {
        String cid;
        String bizType;
        String title;
        String icon;
        AIMUserId owner;
        long createdAt;
        final ArrayList<AIMUserId> members = new ArrayList<>();
        final ArrayList<AIMMessage> messages = new ArrayList<>();
        final Map<String, MemberState> states = new HashMap<>();
    }

    private static final Map<String, Group> groups = new LinkedHashMap<>();
    private static final Map<String, byte[]> media = new HashMap<>();
    private static final Map<String, AIMManager> online = new HashMap<>();
    private static final Map<String, String> activeCids = new HashMap<>();
    private static long lastTime;
    private static int nextId;

    private AIMLocalServer() {
    }

    static String key(AIMUserId uid) {
        return uid.uid + "@" + uid.domain;
    }

    static AIMError error(AIMErrDomain domain, int code, String msg) {
        return new AIMError(domain, code, msg, msg, null, null);
    }

    static AIMError clientError(AIMErrClientCode code, String msg) {
        return error(AIMErrDomain.AIM_ERR_DOMAIN_CLIENT, code.getValue(), msg);
    }

    /** Strictly increasing times, so a time is a cursor over messages. */
    static synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    static synchronized String newId(String prefix) {
        return prefix + (++nextId);
    }

    /** Returns the user's manager on another device that this one replaces (to be kicked out), or null. */
    static synchronized AIMManager setOnline(AIMManager manager, boolean on) {
        String k = key(manager.userId);
        if (on) {
            AIMManager before = online.put(k, manager);
            return before == manager ? null : before;
        } else if (online.get(k) == manager) {
            online.remove(k);
        }
        return null;
    }

    /** The messages the user missed while off line, oldest first; clears them. */
    static synchronized ArrayList<AIMMessage> takeMissed(AIMUserId uid) {
        ArrayList<AIMMessage> list = new ArrayList<>();
        for (Group g : groups.values()) {
            MemberState state = g.states.get(key(uid));
            if (state != null) {
                list.addAll(state.missed);
                state.missed.clear();
            }
        }
        return list;
    }

    static synchronized AIMManager onlineManager(AIMUserId uid) {
        return online.get(key(uid));
    }

    static synchronized void setActiveCid(AIMUserId uid, String cid) {
        activeCids.put(key(uid), cid);
    }

    /** The group if uid is one of its members, else null. */
    static synchronized Group groupOf(String cid, AIMUserId uid) {
        Group g = cid == null ? null : groups.get(cid);
        return g != null && g.states.containsKey(key(uid)) ? g : null;
    }

    static synchronized Group createGroup(AIMUserId owner, AIMGroupCreateGroupConvParam param) {
        Group g = new Group();
        g.cid = newId("group_");
        g.bizType = param.bizType;
        g.title = param.title;
        g.icon = param.icon;
        g.owner = owner;
        g.createdAt = now();
        List<AIMUserId> all = new ArrayList<>();
        all.add(owner);
        all.addAll(param.uids);
        for (AIMUserId uid : all) {
            if (uid != null && !g.states.containsKey(key(uid))) {
                MemberState state = new MemberState();
                state.joinTime = g.createdAt;
                g.states.put(key(uid), state);
                g.members.add(new AIMUserId(uid.uid, uid.domain));
            }
        }
        groups.put(g.cid, g);
        return g;
    }

    static synchronized AIMConversation view(Group g, AIMUserId uid) {
        MemberState state = g.states.get(key(uid));
        AIMConversation conv = new AIMConversation();
        conv.cid = g.cid;
        conv.bizType = g.bizType;
        conv.title = g.title;
        conv.icon = g.icon;
        conv.createdAt = g.createdAt;
        conv.ownerUid = g.owner;
        conv.userids = new ArrayList<>(g.members);
        conv.memberCount = g.members.size();
        conv.joinTime = state.joinTime;
        conv.redPoint = state.unread.size();
        return conv;
    }

    /** The member's conversations, newest first, hidden ones left out. */
    static synchronized ArrayList<Group> groupsOf(AIMUserId uid) {
        ArrayList<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            MemberState state = g.states.get(key(uid));
            if (state != null && !state.hidden) {
                list.add(0, g);
            }
        }
        return list;
    }

    /** Messages of the group the member has not deleted, oldest first. */
    static synchronized ArrayList<AIMMessage> visibleMessages(Group g, AIMUserId uid) {
        MemberState state = g.states.get(key(uid));
        ArrayList<AIMMessage> list = new ArrayList<>();
        for (AIMMessage msg : g.messages) {
            if (!state.deleted.contains(msg.mid)) {
                list.add(msg);
            }
        }
        return list;
    }

    /** Stores the message and marks it unread for the other members; returns those members. */
    static synchronized ArrayList<AIMUserId> post(Group g, AIMMessage msg) {
        g.messages.add(msg);
        ArrayList<AIMUserId> others = new ArrayList<>();
        for (AIMUserId member : g.members) {
            if (key(member).equals(key(msg.sender))) {
                continue;
            }
            MemberState state = g.states.get(key(member));
            state.hidden = false;
            if (!g.cid.equals(activeCids.get(key(member)))) {
                state.unread.add(msg.mid);
            }
            if (!online.containsKey(key(member))) {
                state.missed.add(msg);
            }
            others.add(member);
        }
        return others;
    }

    static synchronized MemberState state(Group g, AIMUserId uid) {
        return g.states.get(key(uid));
    }

    /** Marks read the member's messages up to mid, or all when mid is not one of them. */
    static synchronized void clearUnread(Group g, AIMUserId uid, String mid) {
        MemberState state = g.states.get(key(uid));
        long upTo = Long.MAX_VALUE;
        for (AIMMessage msg : g.messages) {
            if (msg.mid.equals(mid)) {
                upTo = msg.createdAt;
            }
        }
        for (AIMMessage msg : g.messages) {
            if (msg.createdAt <= upTo) {
                state.unread.remove(msg.mid);
            }
        }
    }

    static synchronized String storeMedia(String host, byte[] bytes) {
        String mediaId = newId("media_");
        String url = (host == null || host.isEmpty() ? "aim://media" : host) + "/" + mediaId;
        media.put(url, bytes.clone());
        return url;
    }

    static synchronized byte[] media(String url) {
        return url == null ? null : media.get(url);
    }
}
