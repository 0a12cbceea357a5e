/*
 * Writes a RegisterActiveDialogueModel's base fields plus scene and type to a JSONObject under the
 * keys the parser reads, and returns null for a null model.
 */
package com.autonavi.amapauto.protocol.model.client.drive_module;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册激活式对话协议 - 序列化
 */
@ProguardKeep
final public class RegisterActiveDialogueModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RegisterActiveDialogueModel object) throws JSONException {
        if (null == object) {
            return null;
        }
        JSONObject root = new JSONObject();
        root.put("packageName", object.getPackageName());
        root.put("clientPackageName", object.getClientPackageName());
        root.put("callbackId", object.getCallbackId());
        root.put("timeStamp", object.getTimeStamp());
        root.put("var1", object.getVar1());
        // Int fields are always written, so an unset scene or type appears as 0 rather than being
        // left out.
        root.put("scene", object.getScene());
        root.put("type", object.getType());
        return root;
    }
}
