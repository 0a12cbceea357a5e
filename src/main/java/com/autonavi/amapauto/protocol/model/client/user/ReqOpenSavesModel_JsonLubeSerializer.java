/*
 * Writes the five base-model fields of a ReqOpenSavesModel into a new JSONObject under the keys
 * the parser reads. The protocol ID is not written, and the parser takes it from the constructor
 * instead.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqOpenSavesModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(ReqOpenSavesModel _instance) throws JSONException {
        // Null input yields null, not an empty object.
        if (_instance == null) return null;

        JSONObject _object = new JSONObject();
        _object.put("packageName", _instance.getPackageName());
        _object.put("clientPackageName", _instance.getClientPackageName());
        _object.put("callbackId", _instance.getCallbackId());
        _object.put("timeStamp", _instance.getTimeStamp());
        _object.put("var1", _instance.getVar1());
        return _object;
    }
}
