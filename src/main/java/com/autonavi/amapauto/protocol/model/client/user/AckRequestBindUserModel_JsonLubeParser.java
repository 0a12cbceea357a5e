/*
 * Builds an AckRequestBindUserModel from JSON. It starts from an instance made with empty strings
 * and isBindAck 0, then overwrites each field whose key is present. Returns null for a null input.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class AckRequestBindUserModel_JsonLubeParser implements Serializable {
    public static AckRequestBindUserModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // The public constructor stamps protocol ID 30502, and no key read below changes it.
        // sourceApp, sourceAppName and bindUserLoginId default to "" and isBindAck to 0 (deny);
        // the other strings stay null when their keys are absent.
        AckRequestBindUserModel baseBean = new AckRequestBindUserModel("","","",0);
        baseBean.setClientPackageName(jsonObject.optString("clientPackageName",baseBean.getClientPackageName()));
        baseBean.setPackageName(jsonObject.optString("packageName",baseBean.getPackageName()));
        baseBean.setCallbackId(jsonObject.optInt("callbackId",baseBean.getCallbackId()));
        baseBean.setTimeStamp(jsonObject.optLong("timeStamp",baseBean.getTimeStamp()));
        baseBean.setVar1(jsonObject.optString("var1",baseBean.getVar1()));
        baseBean.setSourceApp(jsonObject.optString("sourceApp",baseBean.getSourceApp()));
        baseBean.setSourceAppName(jsonObject.optString("sourceAppName",baseBean.getSourceAppName()));
        baseBean.setBindUserLoginId(jsonObject.optString("bindUserLoginId",baseBean.getBindUserLoginId()));
        baseBean.setBindUserLoginName(jsonObject.optString("bindUserLoginName",baseBean.getBindUserLoginName()));
        baseBean.setBindUserLoginAvata(jsonObject.optString("bindUserLoginAvata",baseBean.getBindUserLoginAvata()));
        baseBean.setBindUserRequestTime(jsonObject.optString("bindUserRequestTime",baseBean.getBindUserRequestTime()));
        baseBean.setBindUserDeviceId(jsonObject.optString("bindUserDeviceId",baseBean.getBindUserDeviceId()));
        baseBean.setHasBindAutoUserId(jsonObject.optString("hasBindAutoUserId",baseBean.getHasBindAutoUserId()));
        // optInt accepts a numeric string such as "1" and otherwise falls back to 0; nothing here
        // checks the 0..1 range.
        baseBean.setIsBindAck(jsonObject.optInt("isBindAck",baseBean.getIsBindAck()));
        return baseBean;
    }
}
