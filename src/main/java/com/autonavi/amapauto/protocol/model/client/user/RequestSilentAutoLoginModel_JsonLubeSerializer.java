/*
 * Converts a RequestSilentAutoLoginModel into a JSONObject with the five shared base fields plus
 * one key per own field, named as the parser expects; a null model gives null. The key order
 * differs from the Parcel order, which does not matter for JSON.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestSilentAutoLoginModel_JsonLubeSerializer implements Serializable {
    public RequestSilentAutoLoginModel_JsonLubeSerializer() {
    }

    public static JSONObject serialize(RequestSilentAutoLoginModel bean) throws JSONException {
        if (null == bean) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            // Reads the public field directly. For strings, org.json's put removes the key when
            // the value is null, so unset strings are left out of the output instead of being
            // written as JSON null.
            json.put("carLoginEnvironment", bean.carLoginEnvironment);
            json.put("packageName", bean.getPackageName());
            json.put("clientPackageName", bean.getClientPackageName());
            json.put("callbackId", bean.getCallbackId());
            json.put("timeStamp", bean.getTimeStamp());
            json.put("var1", bean.getVar1());
            json.put("sourceApp", bean.getSourceApp());
            json.put("sourceAppName", bean.getSourceAppName());
            // Ints are always written, so an unset accoundLoginStatus or bingingAck appears as 0.
            json.put("accoundLoginStatus", bean.getAccoundLoginStatus());
            json.put("sourceAccountToken", bean.getSourceAccountToken());
            json.put("sourceAutoAccount", bean.getSourceAutoAccount());
            json.put("sourceAccount", bean.getSourceAccount());
            json.put("deviceId", bean.getDeviceId());
            json.put("deviceNo", bean.getDeviceNo());
            json.put("sourceAccountId", bean.getSourceAccountId());
            json.put("sourceAccountName", bean.getSourceAccountName());
            json.put("sourceAccountAvatar", bean.getSourceAccountAvatar());
            json.put("userRequestTime", bean.getUserRequestTime());
            json.put("bindingId", bean.getBindingId());
            json.put("bingingAck", bean.getBingingAck());
            return json;
        }
    }
}
