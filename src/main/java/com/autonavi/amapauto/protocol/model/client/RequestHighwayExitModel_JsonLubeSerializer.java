/*
 * Serializes a RequestHighwayExitModel to a JSONObject with the five base keys and isAnyExit,
 * using the parser's key names.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestHighwayExitModel_JsonLubeSerializer implements Serializable {
    /**
     * Returns null for a null model. isAnyExit is always written as a JSON boolean, while null
     * string fields are left out because put removes a key set to null.
     */
    public static JSONObject serialize(RequestHighwayExitModel requestHighwayExitModel) throws JSONException {
        if (requestHighwayExitModel == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("packageName", requestHighwayExitModel.getPackageName());
        object.put("clientPackageName", requestHighwayExitModel.getClientPackageName());
        object.put("callbackId", requestHighwayExitModel.getCallbackId());
        object.put("timeStamp", requestHighwayExitModel.getTimeStamp());
        object.put("var1", requestHighwayExitModel.getVar1());
        object.put("isAnyExit", requestHighwayExitModel.isAnyExit());
        return object;
    }
}
