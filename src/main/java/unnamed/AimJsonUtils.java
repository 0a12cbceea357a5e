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

/**
 * Converts AIM SDK objects to JSON for the native layer. Errors are logged, never thrown. String
 * builders return "" on failure, and object builders return whatever fields were added before the
 * failure.
 */
public class AimJsonUtils {
    /**
     * An empty list gives "[]". A null element becomes {} through messageToJson, so the output
     * keeps one entry per input element.
     */
    public static String messagesToJson(ArrayList<AIMMessage> messages) {
        JSONArray jSONArray = new JSONArray();
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            jSONArray.put(messageToJson((AIMMessage) it.next()));
        }
        return jSONArray.toString();
    }

    /**
     * Returns "" instead of JSON when serialization fails, so callers must accept an empty string.
     */
    public static String downloadProgressJson(long currentSize, long totalSize) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("currentSize", currentSize);
            jSONObject.put("totalSize", totalSize);
            return jSONObject.toString();
        } catch (JSONException e) {
            Logger.e("AIMJsonUtils", "getDownloadAudioProgress:", e);
            return "";
        }
    }

    public static String downloadFailedJson(String path, AIMError error) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("path", path);
            jSONObject.put("error", errorToJson(error));
            return jSONObject.toString();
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
            JSONObject jSONObject = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            Iterator it = messages.iterator();
            while (it.hasNext()) {
                jSONArray.put(messageToJson((AIMMessage) it.next()));
            }
            jSONObject.put("msgs", jSONArray);
            jSONObject.put("hasMore", hasMore);
            return jSONObject.toString();
        } catch (JSONException e) {
            Logger.e("AIMJsonUtils", "getListPreviousMsgs:", e);
            return "";
        }
    }

    /**
     * A null wrapper is skipped and adds no entry, unlike messagesToJson. A wrapper holding a null
     * msg still adds {}.
     */
    public static String newMessagesToJson(ArrayList<AIMNewMessage> messages) {
        JSONArray jSONArray = new JSONArray();
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            AIMNewMessage newMessage = (AIMNewMessage) it.next();
            if (newMessage != null) {
                jSONArray.put(messageToJson(newMessage.msg));
            }
        }
        return jSONArray.toString();
    }

    /**
     * Null or malformed input yields an empty map, because the constructor throws before any key
     * is read. Values go through optString, so numbers and nested objects are stored as their
     * string form.
     */
    public static HashMap<String, String> parseExtension(String json) {
        HashMap<String, String> extension = new HashMap<>();
        if (json != null) {
            try {
                JSONObject jSONObject = new JSONObject(json);
                Iterator keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    extension.put(key, jSONObject.optString(key));
                }
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "parseExtensionJson:", e);
            }
        }
        return extension;
    }

    public static String conversationsToJson(ArrayList<AIMConversation> conversations) {
        JSONArray jSONArray = new JSONArray();
        Iterator it = conversations.iterator();
        while (it.hasNext()) {
            jSONArray.put(conversationToJson((AIMConversation) it.next()));
        }
        return jSONArray.toString();
    }

    public static String conversationToString(AIMConversation conversation) {
        return conversationToJson(conversation).toString();
    }

    /**
     * The object is returned even after a JSONException, holding only the fields put before it.
     * Null entries in userids are skipped.
     */
    public static JSONObject conversationToJson(AIMConversation conversation) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("cid", conversation.cid);
            jSONObject.put("bizType", conversation.bizType);
            JSONArray jSONArray = new JSONArray();
            for (AIMUserId userId : conversation.userids) {
                if (userId != null) {
                    JSONObject userJson = new JSONObject();
                    userJson.put("uid", userId.getUid());
                    userJson.put("domain", userId.getDomain());
                    jSONArray.put(userJson);
                }
            }
            jSONObject.put("userids", jSONArray);
            jSONObject.put("createdAt", conversation.createdAt);
            jSONObject.put("redPoint", conversation.redPoint);
            jSONObject.put("joinTime", conversation.joinTime);
            jSONObject.put("title", conversation.title);
            jSONObject.put("icon", conversation.icon);
            jSONObject.put("memberCount", conversation.memberCount);
            // ownerUid and ownerDomain are left out, not written as null, when there is no owner,
            // so readers must treat both as optional.
            if (conversation.ownerUid != null) {
                jSONObject.put("ownerUid", conversation.ownerUid.getUid());
                jSONObject.put("ownerDomain", conversation.ownerUid.getDomain());
            }
        } catch (JSONException e) {
            Logger.e("AIMJsonUtils", "getAIMConversationJson:", e);
        }
        return jSONObject;
    }

    /**
     * A null error yields {}, not null, so the "error" field in downloadFailedJson is always an
     * object.
     */
    public static JSONObject errorToJson(AIMError error) {
        JSONObject jSONObject = new JSONObject();
        if (error != null) {
            try {
                jSONObject.put("domain", error.getDomain());
                jSONObject.put("code", error.getCode());
                jSONObject.put("msg", error.getDeveloperMessage());
                jSONObject.put("reason", error.getReason());
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "getAIMError:", e);
            }
        }
        return jSONObject;
    }

    /**
     * A null message yields {}. Each field depends on the ones before it only through the shared
     * try, so one failure drops all later fields.
     */
    private static JSONObject messageToJson(AIMMessage message) {
        JSONObject jSONObject = new JSONObject();
        if (message != null) {
            try {
                jSONObject.put("cid", message.cid);
                jSONObject.put("mid", message.mid);
                jSONObject.put("senderUid", message.sender.getUid());
                jSONObject.put("senderDomain", message.sender.getDomain());
                jSONObject.put("createdAt", message.createdAt);
                jSONObject.put("content", contentToJson(message.content));
                jSONObject.put("extension", extensionToJson(message.extension));
                // -2 marks a message that is not recalled. A recalled message carries its operator
                // type value instead.
                jSONObject.put("recallType", message.isRecall ? message.recallFeature.operatorType.getValue() : -2);
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "getAIMMessage:", e);
            }
        }
        return jSONObject;
    }

    private static JSONObject contentToJson(AIMMsgContent content) {
        JSONObject jSONObject = new JSONObject();
        if (content != null) {
            try {
                jSONObject.put("type", content.contentType);
                switch (content.contentType) {
                    case CONTENT_TYPE_TEXT:
                        jSONObject.put("text", content.textContent.text);
                        break;
                    case CONTENT_TYPE_AUDIO:
                        jSONObject.put("localPath", content.audioContent.localPath);
                        jSONObject.put("uploadPath", content.audioContent.uploadPath);
                        jSONObject.put("mimeType", content.audioContent.mimeType);
                        jSONObject.put("url", content.audioContent.url);
                        jSONObject.put("mediaId", content.audioContent.mediaId);
                        jSONObject.put("audioType", content.audioContent.audioType);
                        jSONObject.put("duration", content.audioContent.duration);
                        break;
                    case CONTENT_TYPE_CUSTOM:
                        jSONObject.put("subType", content.customContent.type);
                        // The bytes are decoded with the platform default charset.
                        jSONObject.put("data", new String(content.customContent.binaryData));
                        jSONObject.put("title", content.customContent.title);
                        jSONObject.put("summary", content.customContent.summary);
                        jSONObject.put("degrade", content.customContent.degrade);
                        break;
                    // Other content types carry only "type".
                    default:
                        break;
                }
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "getAIMMsgContent:", e);
            }
        }
        return jSONObject;
    }

    /**
     * A null map yields {}. Key order follows HashMap iteration and is not stable.
     */
    private static JSONObject extensionToJson(HashMap<String, String> extension) {
        JSONObject jSONObject = new JSONObject();
        if (extension != null) {
            try {
                for (String key : extension.keySet()) {
                    jSONObject.put(key, extension.get(key));
                }
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "getExtension:", e);
            }
        }
        return jSONObject;
    }
}
