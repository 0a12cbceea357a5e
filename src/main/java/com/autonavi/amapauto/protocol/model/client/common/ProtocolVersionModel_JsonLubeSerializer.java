/*
 * Writes a ProtocolVersionModel's base fields and versionName to a JSONObject and returns null for
 * a null model; the version maps are left out.
 */
package com.autonavi.amapauto.protocol.model.client.common;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议版本信息 - 序列化
 */
@ProguardKeep
final public class ProtocolVersionModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ProtocolVersionModel object) throws JSONException {
        if (null == object) {
            return null;
        }
        JSONObject root = new JSONObject();
        root.put("packageName", object.getPackageName());
        root.put("clientPackageName", object.getClientPackageName());
        root.put("callbackId", object.getCallbackId());
        root.put("timeStamp", object.getTimeStamp());
        root.put("var1", object.getVar1());
        // A null versionName removes the key instead of storing a JSON null.
        root.put("versionName", object.getVersionName());
        return root;
    }
}
