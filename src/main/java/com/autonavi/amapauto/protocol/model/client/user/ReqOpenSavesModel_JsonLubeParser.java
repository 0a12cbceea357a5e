/*
 * Builds a ReqOpenSavesModel from a JSONObject with the no-arg constructor, which assigns protocol
 * ID 80047, and then copies in the five base-model keys. The protocol ID is not read from JSON
 * here, so it comes from the constructor.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqOpenSavesModel_JsonLubeParser implements Serializable {

    public static ReqOpenSavesModel parse(JSONObject _object) {
        if (_object == null) return null;

        ReqOpenSavesModel _instance = new ReqOpenSavesModel();
        _instance.setClientPackageName(_object.optString("clientPackageName", _instance.getClientPackageName()));
        _instance.setPackageName(_object.optString("packageName", _instance.getPackageName()));
        // A missing or non-numeric callbackId keeps the base model's current value.
        _instance.setCallbackId(_object.optInt("callbackId", _instance.getCallbackId()));
        _instance.setTimeStamp(_object.optLong("timeStamp", _instance.getTimeStamp()));
        _instance.setVar1(_object.optString("var1", _instance.getVar1()));
        return _instance;
    }
}
