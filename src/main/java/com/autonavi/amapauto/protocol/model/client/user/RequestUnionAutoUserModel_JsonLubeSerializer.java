/*
 * Writes a RequestUnionAutoUserModel's five shared base fields into a new JSONObject under the
 * keys the parser reads; a null model gives null.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestUnionAutoUserModel_JsonLubeSerializer implements Serializable {
    public RequestUnionAutoUserModel_JsonLubeSerializer() {
    }

    public static JSONObject serialize(RequestUnionAutoUserModel bean) throws JSONException {
        if (null == bean) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            // A null string value makes put remove the key, so that field is absent and parsing it
            // back restores the default.
            json.put("packageName", bean.getPackageName());
            json.put("clientPackageName", bean.getClientPackageName());
            json.put("callbackId", bean.getCallbackId());
            json.put("timeStamp", bean.getTimeStamp());
            json.put("var1", bean.getVar1());
            return json;
        }
    }
}
