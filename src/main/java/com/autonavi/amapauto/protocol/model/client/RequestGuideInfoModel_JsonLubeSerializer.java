/*
 * Writes a RequestGuideInfoModel as a JSONObject under the same six keys its parser reads, so a
 * round trip keeps those fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestGuideInfoModel_JsonLubeSerializer implements Serializable {
    /**
     * Returns null for a null model. A null string field is dropped from the output because put
     * removes the key when given a null value.
     */
    public static JSONObject serialize(RequestGuideInfoModel requestGuideInfoModel) throws JSONException {
        if (requestGuideInfoModel == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("packageName", requestGuideInfoModel.getPackageName());
        object.put("clientPackageName", requestGuideInfoModel.getClientPackageName());
        object.put("callbackId", requestGuideInfoModel.getCallbackId());
        object.put("timeStamp", requestGuideInfoModel.getTimeStamp());
        object.put("var1", requestGuideInfoModel.getVar1());
        object.put("type", requestGuideInfoModel.getType());
        return object;
    }
}
