/*
 * Creates a RequestSilentAutoLoginModel from a JSONObject and returns null when the object is
 * null. It starts from the no-arg constructor, so protocol ID 30515 is set and every field begins
 * as null or 0. It then copies each known key over the current value.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestSilentAutoLoginModel_JsonLubeParser implements Serializable {
    public RequestSilentAutoLoginModel_JsonLubeParser() {
    }

    public static RequestSilentAutoLoginModel parse(JSONObject json) {
        if (null == json) {
            return null;
        } else {
            RequestSilentAutoLoginModel result = new RequestSilentAutoLoginModel();
            // carLoginEnvironment is assigned straight to the public field; every other value goes
            // through its setter.
            result.carLoginEnvironment = json.optString("carLoginEnvironment", result.carLoginEnvironment);
            // Each opt call passes the current value as the fallback, so an absent key leaves the
            // value unchanged. For example, JSON without deviceNo gives a null deviceNo, and a
            // non-numeric bingingAck leaves bingingAck at 0.
            result.setClientPackageName(json.optString("clientPackageName", result.getClientPackageName()));
            result.setPackageName(json.optString("packageName", result.getPackageName()));
            result.setCallbackId(json.optInt("callbackId", result.getCallbackId()));
            result.setTimeStamp(json.optLong("timeStamp", result.getTimeStamp()));
            result.setVar1(json.optString("var1", result.getVar1()));
            result.setSourceApp(json.optString("sourceApp", result.getSourceApp()));
            result.setSourceAppName(json.optString("sourceAppName", result.getSourceAppName()));
            // The keys match the field names as spelled, so the JSON must use accoundLoginStatus
            // and bingingAck for these values to be read.
            result.setAccoundLoginStatus(json.optInt("accoundLoginStatus", result.getAccoundLoginStatus()));
            result.setSourceAccountToken(json.optString("sourceAccountToken", result.getSourceAccountToken()));
            result.setSourceAutoAccount(json.optString("sourceAutoAccount", result.getSourceAutoAccount()));
            result.setSourceAccount(json.optString("sourceAccount", result.getSourceAccount()));
            result.setDeviceId(json.optString("deviceId", result.getDeviceId()));
            result.setDeviceNo(json.optString("deviceNo", result.getDeviceNo()));
            result.setSourceAccountId(json.optString("sourceAccountId", result.getSourceAccountId()));
            result.setSourceAccountName(json.optString("sourceAccountName", result.getSourceAccountName()));
            result.setSourceAccountAvatar(json.optString("sourceAccountAvatar", result.getSourceAccountAvatar()));
            result.setUserRequestTime(json.optString("userRequestTime", result.getUserRequestTime()));
            result.setBindingId(json.optString("bindingId", result.getBindingId()));
            result.setBingingAck(json.optInt("bingingAck", result.getBingingAck()));
            return result;
        }
    }
}
