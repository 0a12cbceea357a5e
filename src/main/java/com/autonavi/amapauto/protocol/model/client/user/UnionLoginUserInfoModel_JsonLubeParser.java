/*
 * Builds a UnionLoginUserInfoModel from a JSON object: it starts from a new model, so the protocol
 * ID 30506 set by the no-arg constructor stays, then copies the five base fields and the fifteen
 * account fields key by key. An absent key leaves the value the new model already holds, which for
 * the account fields is null or 0.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class UnionLoginUserInfoModel_JsonLubeParser implements Serializable {
    public static UnionLoginUserInfoModel parse(JSONObject json) {
        // A null object gives null, not an empty model.
        if (json == null) {
            return null;
        }

        UnionLoginUserInfoModel model = new UnionLoginUserInfoModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setSourceApp(json.optString("sourceApp", model.getSourceApp()));
        model.setSourceAppName(json.optString("sourceAppName", model.getSourceAppName()));
        // optInt falls back to the current value when the key is missing or its value cannot be
        // read as a number; a numeric value such as 2.9 is cut to 2.
        model.setAccoundLoginStatus(json.optInt("accoundLoginStatus", model.getAccoundLoginStatus()));
        model.setSourceAccountToken(json.optString("sourceAccountToken", model.getSourceAccountToken()));
        model.setSourceAutoAccount(json.optString("sourceAutoAccount", model.getSourceAutoAccount()));
        model.setSourceAccount(json.optString("sourceAccount", model.getSourceAccount()));
        model.setSourceAccountId(json.optString("sourceAccountId", model.getSourceAccountId()));
        model.setSourceAccountName(json.optString("sourceAccountName", model.getSourceAccountName()));
        model.setSourceAccountAvatar(json.optString("sourceAccountAvatar", model.getSourceAccountAvatar()));
        model.setBindingId(json.optString("bindingId", model.getBindingId()));
        model.setBingingAck(json.optInt("bingingAck", model.getBingingAck()));
        model.setCarLoginEnvironment(json.optString("carLoginEnvironment", model.getCarLoginEnvironment()));
        model.setDeviceId(json.optString("deviceId", model.getDeviceId()));
        model.setDeviceNo(json.optString("deviceNo", model.getDeviceNo()));
        model.setUserRequestTime(json.optString("userRequestTime", model.getUserRequestTime()));

        return model;
    }
}
