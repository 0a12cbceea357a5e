/*
 * Builds a LogoutUserModel from a JSONObject by creating an instance with two empty-string
 * constructor arguments and then overwriting each field whose key is present. Every optX call
 * passes the instance's current getter value as its fallback. A missing key therefore keeps
 * whatever the constructor or the base model already held.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class LogoutUserModel_JsonLubeParser implements Serializable {

    /**
     * A null object yields null rather than an exception or an empty model.
     */
    public static LogoutUserModel parse(JSONObject _object) {
        if (_object == null) return null;

        LogoutUserModel _instance = new LogoutUserModel("", "");
        // The first five keys are the base-model fields that every parser in this package reads;
        // the last four belong to LogoutUserModel itself.
        _instance.setClientPackageName(_object.optString("clientPackageName", _instance.getClientPackageName()));
        _instance.setPackageName(_object.optString("packageName", _instance.getPackageName()));
        // A missing callbackId, or one whose value cannot be read as a number, leaves the prior
        // value in place.
        _instance.setCallbackId(_object.optInt("callbackId", _instance.getCallbackId()));
        _instance.setTimeStamp(_object.optLong("timeStamp", _instance.getTimeStamp()));
        _instance.setVar1(_object.optString("var1", _instance.getVar1()));
        _instance.setLogoutUserPhone(_object.optString("logoutUserPhone", _instance.getLogoutUserPhone()));
        _instance.setSourceApp(_object.optString("sourceApp", _instance.getSourceApp()));
        _instance.setSourceAppName(_object.optString("sourceAppName", _instance.getSourceAppName()));
        _instance.setLogoutUserId(_object.optString("logoutUserId", _instance.getLogoutUserId()));
        return _instance;
    }
}
