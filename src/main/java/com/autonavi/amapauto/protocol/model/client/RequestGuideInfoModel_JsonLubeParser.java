/*
 * Reads a RequestGuideInfoModel from JSON: the five shared base keys plus type, each falling back
 * to the value the new instance already holds.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestGuideInfoModel_JsonLubeParser implements Serializable {
    /**
     * A null object gives null. Example: {"type":3} yields a model whose type is 3 and whose other
     * fields keep their constructor values; a type that is not numeric keeps the default.
     */
    public static RequestGuideInfoModel parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        RequestGuideInfoModel requestGuideInfoModel = new RequestGuideInfoModel();
        requestGuideInfoModel.setClientPackageName(object.optString("clientPackageName", requestGuideInfoModel.getClientPackageName()));
        requestGuideInfoModel.setPackageName(object.optString("packageName", requestGuideInfoModel.getPackageName()));
        requestGuideInfoModel.setCallbackId(object.optInt("callbackId", requestGuideInfoModel.getCallbackId()));
        requestGuideInfoModel.setTimeStamp(object.optLong("timeStamp", requestGuideInfoModel.getTimeStamp()));
        requestGuideInfoModel.setVar1(object.optString("var1", requestGuideInfoModel.getVar1()));
        requestGuideInfoModel.setType(object.optInt("type", requestGuideInfoModel.getType()));
        return requestGuideInfoModel;
    }
}
