// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: a user's messages. Sending stores the message
// on the in-memory AIMLocalServer (an audio file is uploaded as a stored copy with a URL) and pushes it
// to the other members on line (the others get it as stored at their next login); listing, reading and deleting work on this user's view.
package com.alibaba.android.ark;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class AIMMsgService {
    private static final int CHUNK = 16 * 1024;

    private final AIMManager manager;
    final ArrayList<AIMMsgChangeListener> changeListeners = new ArrayList<>();
    final ArrayList<AIMMsgListener> msgListeners = new ArrayList<>();

    AIMMsgService(AIMManager manager) {
        this.manager = manager;
    }

    public void AddMsgChangeListener(AIMMsgChangeListener listener) {
        changeListeners.add(listener);
    }

    public void RemoveMsgChangeListener(AIMMsgChangeListener listener) {
        changeListeners.remove(listener);
    }

    public void AddMsgListener(AIMMsgListener listener) {
        msgListeners.add(listener);
    }

    public void RemoveMsgListener(AIMMsgListener listener) {
        msgListeners.remove(listener);
    }

    public void SendMessage(AIMMsgSendMessage message, AIMMsgSendMsgListener listener, HashMap<String, String> userData) {
        if (!manager.authService.isAuthed()) {
            listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.AUTH_NOT_AUTH_YET, "not logged in"));
            return;
        }
        AIMLocalServer.Group group = AIMLocalServer.groupOf(message.cid, manager.userId);
        if (group == null) {
            listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.IM_CONV_IS_NULL, "no conversation " + message.cid));
            return;
        }
        if (message.content == null || message.content.contentType == AIMMsgContentType.CONTENT_TYPE_UNKNOWN) {
            listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.AIM_ERR_INVALIDARG, "no content"));
            return;
        }
        AIMMessage mine = new AIMMessage();
        mine.cid = group.cid;
        mine.mid = AIMLocalServer.newId("msg_");
        mine.sender = manager.userId;
        mine.content = message.content;
        if (message.extension != null) {
            mine.extension = new HashMap<>(message.extension);
        }
        AIMMessage stored = mine;
        if (message.content.contentType == AIMMsgContentType.CONTENT_TYPE_AUDIO) {
            AIMMsgAudioContent audio = message.content.audioContent;
            String path = audio == null ? null : audio.uploadPath != null ? audio.uploadPath : audio.localPath;
            byte[] bytes;
            try {
                bytes = readFile(path);
            } catch (IOException e) {
                listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.AIM_ERR_INVALIDARG, "cannot read " + path + ": " + e.getMessage()));
                return;
            }
            for (int done = Math.min(CHUNK, bytes.length); ; done = Math.min(done + CHUNK, bytes.length)) {
                double progress = bytes.length == 0 ? 1.0 : (double) done / bytes.length;
                listener.OnProgress(progress);
                for (AIMMsgChangeListener l : new ArrayList<>(changeListeners)) {
                    l.OnMsgSendMediaProgressChanged(new AIMMsgSendMediaProgress(mine.cid, mine.mid, progress));
                }
                if (done >= bytes.length) {
                    break;
                }
            }
            audio.url = AIMLocalServer.storeMedia(manager.engine.settings.mediaHost(), bytes);
            audio.mediaId = audio.url.substring(audio.url.lastIndexOf('/') + 1);
            // The others get the message without the sender's local paths.
            stored = new AIMMessage();
            stored.cid = mine.cid;
            stored.mid = mine.mid;
            stored.sender = mine.sender;
            stored.extension = mine.extension;
            stored.content = new AIMMsgContent();
            stored.content.contentType = AIMMsgContentType.CONTENT_TYPE_AUDIO;
            stored.content.audioContent = new AIMMsgAudioContent(null, null, audio.mimeType, audio.url,
                    audio.mediaId, null, audio.audioType, audio.duration);
        }
        mine.createdAt = AIMLocalServer.now();
        stored.createdAt = mine.createdAt;
        ArrayList<AIMUserId> others = AIMLocalServer.post(group, stored);
        listener.OnSuccess(mine);
        for (AIMUserId other : others) {
            AIMManager receiver = AIMLocalServer.onlineManager(other);
            if (receiver != null) {
                receiver.msgService.deliver(stored);
                receiver.convService.notifyUnreadChanged(group);
            }
        }
    }

    /** Messages older than cursor (the newest when it is -1), oldest first. */
    public void ListPreviousMsgs(String cid, long cursor, int count, AIMMsgListPreviousMsgsListener listener) {
        AIMLocalServer.Group group = AIMLocalServer.groupOf(cid, manager.userId);
        if (group == null) {
            listener.OnFailure(new ArrayList<ArrayList<AIMMessage>>(),
                    AIMLocalServer.clientError(AIMErrClientCode.IM_CONV_IS_NULL, "no conversation " + cid));
            return;
        }
        ArrayList<AIMMessage> older = new ArrayList<>();
        for (AIMMessage msg : AIMLocalServer.visibleMessages(group, manager.userId)) {
            if (cursor == -1 || msg.createdAt < cursor) {
                older.add(msg);
            }
        }
        int from = Math.max(0, older.size() - count);
        listener.OnSuccess(new ArrayList<>(older.subList(from, older.size())), from > 0);
    }

    public void UpdateMessageToRead(String cid, ArrayList<String> mids) {
        AIMLocalServer.Group group = AIMLocalServer.groupOf(cid, manager.userId);
        if (group == null || mids == null) {
            return;
        }
        AIMLocalServer.state(group, manager.userId).unread.removeAll(mids);
        manager.convService.notifyUnreadChanged(group);
    }

    /** Deletes the messages from this user's view. */
    public void DeleteMessage(String cid, ArrayList<String> mids, AIMMsgDeleteMsgListener listener) {
        AIMLocalServer.Group group = AIMLocalServer.groupOf(cid, manager.userId);
        if (group == null) {
            listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.IM_CONV_IS_NULL, "no conversation " + cid));
            return;
        }
        ArrayList<AIMMessage> removed = new ArrayList<>();
        for (AIMMessage msg : AIMLocalServer.visibleMessages(group, manager.userId)) {
            if (mids != null && mids.contains(msg.mid)) {
                removed.add(msg);
            }
        }
        if (removed.isEmpty()) {
            listener.OnFailure(AIMLocalServer.clientError(AIMErrClientCode.IM_MSG_IS_NULL, "no such message " + mids));
            return;
        }
        AIMLocalServer.MemberState state = AIMLocalServer.state(group, manager.userId);
        for (AIMMessage msg : removed) {
            state.deleted.add(msg.mid);
            state.unread.remove(msg.mid);
        }
        for (AIMMsgListener l : new ArrayList<>(msgListeners)) {
            l.OnRemovedMessages(removed);
        }
        listener.OnSuccess();
    }

    void deliver(AIMMessage msg) {
        ArrayList<AIMNewMessage> list = new ArrayList<>();
        list.add(new AIMNewMessage(msg, AIMMsgSourceType.SOURCE_TYPE_ONLINE));
        for (AIMMsgListener l : new ArrayList<>(msgListeners)) {
            l.OnAddedMessages(list);
        }
    }

    void deliverStored(ArrayList<AIMMessage> missed) {
        if (missed.isEmpty()) {
            return;
        }
        for (AIMMsgListener l : new ArrayList<>(msgListeners)) {
            l.OnStoredMessages(missed);
        }
    }

    private static byte[] readFile(String path) throws IOException {
        if (path == null) {
            throw new IOException("no path");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(new File(path))) {
            byte[] buf = new byte[CHUNK];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }
}
