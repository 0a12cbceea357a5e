/*
 * Exposes the group IM service as static methods: each non-native method hands its arguments
 * unchanged to the AIMService singleton and returns nothing, so no result comes back through these
 * calls. Two native methods run the other way: onAIMEventListener passes a listener type with a
 * JSON message, and onAuthTokenRequest passes a uid. A token answer enters through
 * onAuthTokenGotResultNotify, which packs the access and refresh tokens into an AIMAuthToken
 * before calling onAuthTokenGot.
 */
package com.autonavi.amapauto.jni.agroup;

import com.alibaba.android.ark.AIMAuthToken;
import com.autonavi.amapauto.agroup.aimsdk.AIMAudioMessage;
import com.autonavi.amapauto.agroup.aimsdk.AIMConfig;
import com.autonavi.amapauto.agroup.aimsdk.AIMGroupCreateParam;
import com.autonavi.jnihelper.annotation.Method;

import java.util.ArrayList;

import unnamed.AIMService;

public class AIMGroupServiceNative {
    @Method(parameters = {"cid", "mid"})
    public static void clearConversationUnreadMessageCount(String cid, String mid) {
        AIMService.getInstance().clearConversationUnreadMessageCount(cid, mid);
    }

    @Method(parameters = {"param"})
    public static void createGroupConversation(AIMGroupCreateParam param) {
        AIMService.getInstance().createGroupConversation(param);
    }

    @Method(parameters = {"cid", "messageIdList"})
    public static void deleteMessages(String cid, ArrayList<String> messageIdList) {
        AIMService.getInstance().deleteMessages(cid, messageIdList);
    }

    @Method(parameters = {"url", "path"})
    public static void downloadAudio(String url, String path) {
        AIMService.getInstance().downloadAudio(url, path);
    }

    @Method(parameters = {"cid"})
    public static void getConversation(String cid) {
        AIMService.getInstance().getConversation(cid);
    }

    @Method(parameters = {"cid"})
    public static void getConversationUnreadMessageCount(String cid) {
        AIMService.getInstance().getConversationUnreadMessageCount(cid);
    }

    @Method(parameters = {"cid"})
    public static void hideConversation(String cid) {
        AIMService.getInstance().hideConversation(cid);
    }

    /**
     * fromCid and count go to AIMService exactly as given, with no range or null check on this
     * side.
     */
    @Method(parameters = {"fromCid", "count"})
    public static void loadConversationsWithCid(String fromCid, int count) {
        AIMService.getInstance().loadConversationsWithCid(fromCid, count);
    }

    @Method(parameters = {"cid", "createdTime", "count"})
    public static void loadListPreviousMsgs(String cid, long createdTime, int count) {
        AIMService.getInstance().loadListPreviousMsgs(cid, createdTime, count);
    }

    @Method(parameters = {"uid"})
    public static void login(String uid) {
        AIMService.getInstance().login(uid);
    }

    @Method(parameters = {"uid"})
    public static void logout(String uid) {
        AIMService.getInstance().logout(uid);
    }

    /**
     * Implemented in native code; lisenterType is the spelling shared by the parameter and its
     * annotation.
     */
    @Method(parameters = {"lisenterType", "jsonMessage"})
    public static native void onAIMEventListener(int lisenterType, String jsonMessage);

    /**
     * The AIMAuthToken is built on every call, whatever getTokenResult or errorMsg say, so a
     * failed result still carries a token object, possibly holding null strings.
     */
    @Method(parameters = {"getTokenResult", "accessToken", "refreshToken", "errorMsg"})
    public static void onAuthTokenGotResultNotify(int getTokenResult, String accessToken, String refreshToken, String errorMsg) {
        AIMService.getInstance().onAuthTokenGot(getTokenResult, new AIMAuthToken(accessToken, refreshToken), errorMsg);
    }

    @Method(parameters = {"uid"})
    public static native void onAuthTokenRequest(String uid);

    @Method(parameters = {"cid", "audioMessage"})
    public static void sendAudio(String cid, AIMAudioMessage audioMessage) {
        AIMService.getInstance().sendAudio(cid, audioMessage);
    }

    @Method(parameters = {"cid"})
    public static void setConversationActive(String cid) {
        AIMService.getInstance().setConversationActive(cid);
    }

    /**
     * The delegate name differs in case: setIMConfig here calls setImConfig on the service.
     */
    @Method(parameters = {"aimConfig"})
    public static void setIMConfig(AIMConfig aimConfig) {
        AIMService.getInstance().setImConfig(aimConfig);
    }

    @Method(parameters = {"cid", "messageIdList"})
    public static void updateMessageToRead(String cid, ArrayList<String> messageIdList) {
        AIMService.getInstance().updateMessageToRead(cid, messageIdList);
    }
}
