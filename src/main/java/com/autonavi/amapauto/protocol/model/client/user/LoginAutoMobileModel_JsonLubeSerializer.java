/*
 * Writes a login model as a JSONObject that holds just the five base values, and returns null for
 * a null model. With no model fields, the result holds exactly the keys the parser reads back.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auto generation class, please never modify!
 */
@ProguardKeep
public final class LoginAutoMobileModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(LoginAutoMobileModel source) throws JSONException {
        if (source == null) {
            return null;
        }

        JSONObject target = new JSONObject();
        target.put("packageName", source.getPackageName());
        target.put("clientPackageName", source.getClientPackageName());
        target.put("callbackId", source.getCallbackId());
        target.put("timeStamp", source.getTimeStamp());
        target.put("var1", source.getVar1());

        return target;
    }
}
