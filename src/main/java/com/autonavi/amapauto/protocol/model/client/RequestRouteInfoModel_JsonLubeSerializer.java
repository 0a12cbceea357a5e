/*
 * Turns a RequestRouteInfoModel into a JSONObject holding the base fields plus type, and returns
 * null for a null model. The protocol ID is not written; the parser gets it from the constructor.
 * A null string field is left out, because org.json's put removes a key given null.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestRouteInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RequestRouteInfoModel requestRouteInfoModel) throws JSONException {
        if (requestRouteInfoModel == null) {
            return null;
        }
        return new JSONObject().put("packageName", requestRouteInfoModel.getPackageName()).put("clientPackageName", requestRouteInfoModel.getClientPackageName()).put("callbackId", requestRouteInfoModel.getCallbackId()).put("timeStamp", requestRouteInfoModel.getTimeStamp()).put("var1", requestRouteInfoModel.getVar1()).put("type", requestRouteInfoModel.getType());
    }
}
