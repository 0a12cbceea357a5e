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

    public static String downloadFailedJson(String path, AIMError aIMError) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("path", path);
            jSONObject.put("error", errorToJson(aIMError));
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
            AIMNewMessage aIMNewMessage = (AIMNewMessage) it.next();
            if (aIMNewMessage != null) {
                jSONArray.put(messageToJson(aIMNewMessage.msg));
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
        HashMap<String, String> hashMap = new HashMap<>();
        if (json != null) {
            try {
                JSONObject jSONObject = new JSONObject(json);
                Iterator keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    hashMap.put(key, jSONObject.optString(key));
                }
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "parseExtensionJson:", e);
            }
        }
        return hashMap;
    }

    public static String conversationsToJson(ArrayList<AIMConversation> conversations) {
        JSONArray jSONArray = new JSONArray();
        Iterator it = conversations.iterator();
        while (it.hasNext()) {
            jSONArray.put(conversationToJson((AIMConversation) it.next()));
        }
        return jSONArray.toString();
    }

    public static String conversationToString(AIMConversation aIMConversation) {
        return conversationToJson(aIMConversation).toString();
    }

    /**
     * The object is returned even after a JSONException, holding only the fields put before it.
     * Null entries in userids are skipped.
     */
    public static JSONObject conversationToJson(AIMConversation aIMConversation) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("cid", aIMConversation.cid);
            jSONObject.put("bizType", aIMConversation.bizType);
            JSONArray jSONArray = new JSONArray();
            for (AIMUserId aIMUserId : aIMConversation.userids) {
                if (aIMUserId != null) {
                    JSONObject userJson = new JSONObject();
                    userJson.put("uid", aIMUserId.getUid());
                    userJson.put("domain", aIMUserId.getDomain());
                    jSONArray.put(userJson);
                }
            }
            jSONObject.put("userids", jSONArray);
            jSONObject.put("createdAt", aIMConversation.createdAt);
            jSONObject.put("redPoint", aIMConversation.redPoint);
            jSONObject.put("joinTime", aIMConversation.joinTime);
            jSONObject.put("title", aIMConversation.title);
            jSONObject.put("icon", aIMConversation.icon);
            jSONObject.put("memberCount", aIMConversation.memberCount);
            // ownerUid and ownerDomain are left out, not written as null, when there is no owner,
            // so readers must treat both as optional.
            if (aIMConversation.ownerUid != null) {
                jSONObject.put("ownerUid", aIMConversation.ownerUid.getUid());
                jSONObject.put("ownerDomain", aIMConversation.ownerUid.getDomain());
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
    public static JSONObject errorToJson(AIMError aIMError) {
        JSONObject jSONObject = new JSONObject();
        if (aIMError != null) {
            try {
                jSONObject.put("domain", aIMError.getDomain());
                jSONObject.put("code", aIMError.getCode());
                jSONObject.put("msg", aIMError.getDeveloperMessage());
                jSONObject.put("reason", aIMError.getReason());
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
    private static JSONObject messageToJson(AIMMessage aIMMessage) {
        JSONObject jSONObject = new JSONObject();
        if (aIMMessage != null) {
            try {
                jSONObject.put("cid", aIMMessage.cid);
                jSONObject.put("mid", aIMMessage.mid);
                jSONObject.put("senderUid", aIMMessage.sender.getUid());
                jSONObject.put("senderDomain", aIMMessage.sender.getDomain());
                jSONObject.put("createdAt", aIMMessage.createdAt);
                jSONObject.put("content", contentToJson(aIMMessage.content));
                jSONObject.put("extension", extensionToJson(aIMMessage.extension));
                // -2 marks a message that is not recalled. A recalled message carries its operator
                // type value instead.
                jSONObject.put("recallType", aIMMessage.isRecall ? aIMMessage.recallFeature.operatorType.getValue() : -2);
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "getAIMMessage:", e);
            }
        }
        return jSONObject;
    }

    private static JSONObject contentToJson(AIMMsgContent aIMMsgContent) {
        JSONObject jSONObject = new JSONObject();
        if (aIMMsgContent != null) {
            try {
                jSONObject.put("type", aIMMsgContent.contentType);
                switch (aIMMsgContent.contentType) {
                    case CONTENT_TYPE_TEXT:
                        jSONObject.put("text", aIMMsgContent.textContent.text);
                        break;
                    case CONTENT_TYPE_AUDIO:
                        jSONObject.put("localPath", aIMMsgContent.audioContent.localPath);
                        jSONObject.put("uploadPath", aIMMsgContent.audioContent.uploadPath);
                        jSONObject.put("mimeType", aIMMsgContent.audioContent.mimeType);
                        jSONObject.put("url", aIMMsgContent.audioContent.url);
                        jSONObject.put("mediaId", aIMMsgContent.audioContent.mediaId);
                        jSONObject.put("audioType", aIMMsgContent.audioContent.audioType);
                        jSONObject.put("duration", aIMMsgContent.audioContent.duration);
                        break;
                    case CONTENT_TYPE_CUSTOM:
                        jSONObject.put("subType", aIMMsgContent.customContent.type);
                        // The bytes are decoded with the platform default charset.
                        jSONObject.put("data", new String(aIMMsgContent.customContent.binaryData));
                        jSONObject.put("title", aIMMsgContent.customContent.title);
                        jSONObject.put("summary", aIMMsgContent.customContent.summary);
                        jSONObject.put("degrade", aIMMsgContent.customContent.degrade);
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
    private static JSONObject extensionToJson(HashMap<String, String> hashMap) {
        JSONObject jSONObject = new JSONObject();
        if (hashMap != null) {
            try {
                for (String key : hashMap.keySet()) {
                    jSONObject.put(key, hashMap.get(key));
                }
            } catch (JSONException e) {
                Logger.e("AIMJsonUtils", "getExtension:", e);
            }
        }
        return jSONObject;
    }
}
