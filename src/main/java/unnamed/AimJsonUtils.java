/*
 * Converts AIM SDK objects (messages, conversations, errors and download progress) into JSON text
 * or JSONObjects, and parses a flat JSON object back into a string map. The public list methods
 * walk their input in order and hand each item to messageToJson or conversationToJson.
 * messageToJson builds its nested parts through contentToJson and extensionToJson. No state is
 * shared, and each call builds fresh objects. A JSONException is logged and not rethrown:
 * string-returning methods then give the empty string, and object-returning methods give whatever
 * keys were added before the failure.
 */
package unnamed;

import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgContent;
import com.alibaba.android.ark.AIMNewMessage;
import com.alibaba.android.ark.AIMUserId;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AimJsonUtils {
    /**
     * Each message is serialized in list order through messageToJson, so a null entry still takes
     * a slot as {}. No try is needed here because messageToJson catches its own JSONException. An
     * empty list gives "[]".
     */
    public static String messagesToJson(ArrayList<AIMMessage> messages) {
        JSONArray messagesJson = new JSONArray();
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            messagesJson.put(messageToJson((AIMMessage) it.next()));
        }
        return messagesJson.toString();
    }

    /**
     * Example: currentSize 512 and totalSize 2048 give {"currentSize":512,"totalSize":2048}.
     */
    public static String downloadProgressJson(long currentSize, long totalSize) {
        try {
            JSONObject progressJson = new JSONObject();
            progressJson.put("currentSize", currentSize);
            progressJson.put("totalSize", totalSize);
            return progressJson.toString();
        } catch (JSONException e) {
            Logger.e("AIMJsonUtils", "getDownloadAudioProgress:", e);
            return "";
        }
    }

    /**
     * The error is nested through errorToJson, so a null error becomes "error":{}. org.json drops
     * a key whose value is null, so a null path leaves "path" out of the result.
     */
    public static String downloadFailedJson(String path, AIMError error) {
        try {
            JSONObject failureJson = new JSONObject();
            failureJson.put("path", path);
            failureJson.put("error", errorToJson(error));
            return failureJson.toString();
        } catch (JSONException e) {
            Logger.e("AIMJsonUtils", "getDownloadFailed:", e);
            return "";
        }
    }

    /**
     * Output shape is {"msgs":[...],"hasMore":hasMore}. A null message still takes a slot as {}.
     */
    public static String previousMessagesJson(ArrayList<AIMMessage> messages, boolean hasMore) {
        try {
            JSONObject pageJson = new JSONObject();
            JSONArray messagesJson = new JSONArray();
            Iterator it = messages.iterator();
            while (it.hasNext()) {
                messagesJson.put(messageToJson((AIMMessage) it.next()));
            }
            // Both keys are added only after the whole array is built, so a JSONException yields
            // the empty string and never a partial page.
            pageJson.put("msgs", messagesJson);
            pageJson.put("hasMore", hasMore);
            return pageJson.toString();
        } catch (JSONException e) {
            Logger.e("AIMJsonUtils", "getListPreviousMsgs:", e);
            return "";
        }
    }

    /**
     * Unlike messagesToJson, null wrappers are skipped rather than kept as {}, so the array can be
     * shorter than the input. A wrapper whose msg is null still yields {}.
     */
    public static String newMessagesToJson(ArrayList<AIMNewMessage> messages) {
        JSONArray messagesJson = new JSONArray();
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            AIMNewMessage newMessage = (AIMNewMessage) it.next();
            if (newMessage != null) {
                messagesJson.put(messageToJson(newMessage.msg));
            }
        }
        return messagesJson.toString();
    }

    /**
     * Null input, or text that fails to parse, gives an empty map, because the JSONObject
     * constructor throws before any entry is copied. optString turns non-string values into text,
     * so {"n":1,"o":{"a":2}} maps "n" to "1" and "o" to "{\"a\":2}".
     */
    public static HashMap<String, String> parseExtension(String json) {
        HashMap<String, String> extension = new HashMap<>();
        if (json != null) {
            try {
                JSONObject extensionJson = new JSONObject(json);
                Iterator keys = extensionJson.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    extension.put(key, extensionJson.optString(key));
                }
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "parseExtensionJson:", e);
            }
        }
        return extension;
    }

    /**
     * Items keep list order, and each becomes the object built by conversationToJson.
     */
    public static String conversationsToJson(ArrayList<AIMConversation> conversations) {
        JSONArray conversationsJson = new JSONArray();
        Iterator it = conversations.iterator();
        while (it.hasNext()) {
            conversationsJson.put(conversationToJson((AIMConversation) it.next()));
        }
        return conversationsJson.toString();
    }

    public static String conversationToString(AIMConversation conversation) {
        return conversationToJson(conversation).toString();
    }

    /**
     * Fields are added in a fixed order inside one try, so a JSONException keeps the keys added
     * before it and the object is still returned. Null user ids are skipped, and the two owner
     * keys appear only when ownerUid is set.
     */
    public static JSONObject conversationToJson(AIMConversation conversation) {
        JSONObject conversationJson = new JSONObject();
        try {
            conversationJson.put("cid", conversation.cid);
            conversationJson.put("bizType", conversation.bizType);
            JSONArray useridsJson = new JSONArray();
            for (AIMUserId userId : conversation.userids) {
                if (userId != null) {
                    JSONObject userJson = new JSONObject();
                    userJson.put("uid", userId.getUid());
                    userJson.put("domain", userId.getDomain());
                    useridsJson.put(userJson);
                }
            }
            conversationJson.put("userids", useridsJson);
            conversationJson.put("createdAt", conversation.createdAt);
            conversationJson.put("redPoint", conversation.redPoint);
            conversationJson.put("joinTime", conversation.joinTime);
            conversationJson.put("title", conversation.title);
            conversationJson.put("icon", conversation.icon);
            conversationJson.put("memberCount", conversation.memberCount);
            if (conversation.ownerUid != null) {
                conversationJson.put("ownerUid", conversation.ownerUid.getUid());
                conversationJson.put("ownerDomain", conversation.ownerUid.getDomain());
            }
        } catch (JSONException e) {
            Logger.e("AIMJsonUtils", "getAIMConversationJson:", e);
        }
        return conversationJson;
    }

    /**
     * A null error yields {}. "msg" holds the developer message, and the reason goes separately
     * under "reason".
     */
    public static JSONObject errorToJson(AIMError error) {
        JSONObject errorJson = new JSONObject();
        if (error != null) {
            try {
                errorJson.put("domain", error.getDomain());
                errorJson.put("code", error.getCode());
                errorJson.put("msg", error.getDeveloperMessage());
                errorJson.put("reason", error.getReason());
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "getAIMError:", e);
            }
        }
        return errorJson;
    }

    /**
     * A null message gives {}. recallType holds the recall operator type value only when isRecall
     * is set, and -2 otherwise, so every message carries the key.
     */
    private static JSONObject messageToJson(AIMMessage message) {
        JSONObject messageJson = new JSONObject();
        if (message != null) {
            try {
                messageJson.put("cid", message.cid);
                messageJson.put("mid", message.mid);
                messageJson.put("senderUid", message.sender.getUid());
                messageJson.put("senderDomain", message.sender.getDomain());
                messageJson.put("createdAt", message.createdAt);
                messageJson.put("content", contentToJson(message.content));
                messageJson.put("extension", extensionToJson(message.extension));
                messageJson.put("recallType", message.isRecall ? message.recallFeature.operatorType.getValue() : -2);
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "getAIMMessage:", e);
            }
        }
        return messageJson;
    }

    /**
     * For non-null content, "type" is written first, and the switch then adds only the fields of
     * the matching payload. Any other content type carries "type" alone, and null content gives
     * {}.
     */
    private static JSONObject contentToJson(AIMMsgContent content) {
        JSONObject contentJson = new JSONObject();
        if (content != null) {
            try {
                contentJson.put("type", content.contentType);
                switch (content.contentType) {
                    case CONTENT_TYPE_TEXT:
                        contentJson.put("text", content.textContent.text);
                        break;
                    case CONTENT_TYPE_AUDIO:
                        contentJson.put("localPath", content.audioContent.localPath);
                        contentJson.put("uploadPath", content.audioContent.uploadPath);
                        contentJson.put("mimeType", content.audioContent.mimeType);
                        contentJson.put("url", content.audioContent.url);
                        contentJson.put("mediaId", content.audioContent.mediaId);
                        contentJson.put("audioType", content.audioContent.audioType);
                        contentJson.put("duration", content.audioContent.duration);
                        break;
                    case CONTENT_TYPE_CUSTOM:
                        contentJson.put("subType", content.customContent.type);
                        // The raw bytes are decoded with the platform default charset before being
                        // stored as a string.
                        contentJson.put("data", new String(content.customContent.binaryData));
                        contentJson.put("title", content.customContent.title);
                        contentJson.put("summary", content.customContent.summary);
                        contentJson.put("degrade", content.customContent.degrade);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "getAIMMsgContent:", e);
            }
        }
        return contentJson;
    }

    /**
     * Copies each entry as a string value, and a null map gives {}. An entry whose value is null
     * is dropped by org.json.
     */
    private static JSONObject extensionToJson(HashMap<String, String> extension) {
        JSONObject extensionJson = new JSONObject();
        if (extension != null) {
            try {
                for (String key : extension.keySet()) {
                    extensionJson.put(key, extension.get(key));
                }
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "getExtension:", e);
            }
        }
        return extensionJson;
    }
}
