/*
 * Writes a UnionLoginUserInfoModel into a JSON object: the five base fields first, then the
 * fifteen account fields under the keys the matching parser reads, so parsing the result gives
 * back each of those values.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class UnionLoginUserInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(UnionLoginUserInfoModel model) throws JSONException {
        // A null model yields null rather than an empty object.
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        // put removes the key when the value is null, so unset strings such as an absent token or
        // device number are left out, and the parser then falls back to null for them.
        json.put("sourceApp", model.getSourceApp());
        json.put("sourceAppName", model.getSourceAppName());
        json.put("accoundLoginStatus", model.getAccoundLoginStatus());
        json.put("sourceAccountToken", model.getSourceAccountToken());
        json.put("sourceAutoAccount", model.getSourceAutoAccount());
        json.put("sourceAccount", model.getSourceAccount());
        json.put("sourceAccountId", model.getSourceAccountId());
        json.put("sourceAccountName", model.getSourceAccountName());
        json.put("sourceAccountAvatar", model.getSourceAccountAvatar());
        json.put("bindingId", model.getBindingId());
        json.put("bingingAck", model.getBingingAck());
        json.put("carLoginEnvironment", model.getCarLoginEnvironment());
        json.put("deviceId", model.getDeviceId());
        json.put("deviceNo", model.getDeviceNo());
        json.put("userRequestTime", model.getUserRequestTime());

        return json;
    }
}
