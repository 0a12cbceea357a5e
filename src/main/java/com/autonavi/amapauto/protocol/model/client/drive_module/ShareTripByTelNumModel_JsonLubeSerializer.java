/*
 * Writes a ShareTripByTelNumModel's base fields and phoneNum to a JSONObject and returns null for
 * a null model.
 */
package com.autonavi.amapauto.protocol.model.client.drive_module;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 共享行程 - 入参 - 序列化
 */
@ProguardKeep
final public class ShareTripByTelNumModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ShareTripByTelNumModel object) throws JSONException {
        if (null == object) {
            return null;
        }
        JSONObject root = new JSONObject();
        root.put("packageName", object.getPackageName());
        root.put("clientPackageName", object.getClientPackageName());
        root.put("callbackId", object.getCallbackId());
        root.put("timeStamp", object.getTimeStamp());
        root.put("var1", object.getVar1());
        // A null phoneNum removes the key, so parsing this output back gives an empty string
        // instead of null.
        root.put("phoneNum", object.getPhoneNum());
        return root;
    }
}
