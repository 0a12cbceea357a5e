/*
 * Turns a LogoutUserModel into a flat JSONObject with one key per field, using the key names the
 * matching parser reads, so the output can be fed back to that parser.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class LogoutUserModel_JsonLubeSerializer implements Serializable {

    /**
     * Null input yields null, not an empty object.
     */
    public static JSONObject serialize(LogoutUserModel _instance) throws JSONException {
        if (_instance == null) return null;

        JSONObject _object = new JSONObject();
        // JSONObject.put with a null value removes the key instead of storing it, so a null string
        // field is absent from the output and the parser then falls back to its own default.
        _object.put("packageName", _instance.getPackageName());
        _object.put("clientPackageName", _instance.getClientPackageName());
        _object.put("callbackId", _instance.getCallbackId());
        _object.put("timeStamp", _instance.getTimeStamp());
        _object.put("var1", _instance.getVar1());
        _object.put("logoutUserPhone", _instance.getLogoutUserPhone());
        _object.put("sourceApp", _instance.getSourceApp());
        _object.put("sourceAppName", _instance.getSourceAppName());
        _object.put("logoutUserId", _instance.getLogoutUserId());
        return _object;
    }
}
