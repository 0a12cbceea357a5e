/*
 * Fills a new RspArOperationInformModel from a JSONObject, or returns null for null input. It
 * reads the five base fields and the string "type", each with the new model's own value as
 * fallback, so absent keys leave the constructor's defaults untouched.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspArOperationInformModel_JsonLubeParser implements Serializable {
    public static RspArOperationInformModel parse(JSONObject data) {
        if (data == null) {
            return null;
        }

        RspArOperationInformModel model = new RspArOperationInformModel();

        model.setClientPackageName(data.optString("clientPackageName", model.getClientPackageName()));

        model.setPackageName(data.optString("packageName", model.getPackageName()));

        model.setCallbackId(data.optInt("callbackId", model.getCallbackId()));

        model.setTimeStamp(data.optLong("timeStamp", model.getTimeStamp()));

        model.setVar1(data.optString("var1", model.getVar1()));

        // optString turns a non-string value, such as a number, into its string form rather than
        // falling back.
        model.setType(data.optString("type", model.getType()));

        return model;
    }
}
