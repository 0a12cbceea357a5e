/*
 * Builds a RequestBindUserModel from JSON, starting from the three-argument constructor with empty
 * strings, which assigns protocol ID 30500, and then applying each key that is present. A missing
 * sourceApp, sourceAppName or bindUserLoginId stays an empty string. A missing login name, avatar,
 * request time or device ID stays null, because that constructor never sets them.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestBindUserModel_JsonLubeParser implements Serializable {

    public static RequestBindUserModel parse(JSONObject _object) {
        // A null object yields null rather than an empty model.
        if (_object == null) return null;

        RequestBindUserModel _instance = new RequestBindUserModel("", "", "");
        // Assigned through the public field with "-1" as the fallback; unlike the Parcel path, no
        // data-version check applies here.
        _instance.carLoginEnvironment = _object.optString("carLoginEnvironment", _instance.carLoginEnvironment);
        _instance.setClientPackageName(_object.optString("clientPackageName", _instance.getClientPackageName()));
        _instance.setPackageName(_object.optString("packageName", _instance.getPackageName()));
        _instance.setCallbackId(_object.optInt("callbackId", _instance.getCallbackId()));
        _instance.setTimeStamp(_object.optLong("timeStamp", _instance.getTimeStamp()));
        _instance.setVar1(_object.optString("var1", _instance.getVar1()));
        _instance.setSourceApp(_object.optString("sourceApp", _instance.getSourceApp()));
        _instance.setSourceAppName(_object.optString("sourceAppName", _instance.getSourceAppName()));
        _instance.setBindUserLoginId(_object.optString("bindUserLoginId", _instance.getBindUserLoginId()));
        _instance.setBindUserLoginName(_object.optString("bindUserLoginName", _instance.getBindUserLoginName()));
        _instance.setBindUserLoginAvata(_object.optString("bindUserLoginAvata", _instance.getBindUserLoginAvata()));
        _instance.setBindUserRequestTime(_object.optString("bindUserRequestTime", _instance.getBindUserRequestTime()));
        // For example, {"bindUserDeviceId":"abc"} sets it to "abc"; without the key it remains
        // null.
        _instance.setBindUserDeviceId(_object.optString("bindUserDeviceId", _instance.getBindUserDeviceId()));
        return _instance;
    }
}
