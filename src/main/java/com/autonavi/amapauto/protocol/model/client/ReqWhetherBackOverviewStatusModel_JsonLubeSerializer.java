/*
 * Converts a ReqWhetherBackOverviewStatusModel to a JSONObject with the shared base keys and the
 * autoBackNaviData boolean, or returns null for a null model. The boolean is stored as JSON true
 * or false, which the parser's optBoolean reads back directly.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqWhetherBackOverviewStatusModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqWhetherBackOverviewStatusModel model) throws JSONException {
        if (model == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("packageName", model.getPackageName());
        object.put("clientPackageName", model.getClientPackageName());
        object.put("callbackId", model.getCallbackId());
        object.put("timeStamp", model.getTimeStamp());
        object.put("var1", model.getVar1());
        object.put("autoBackNaviData", model.getAutoBackNaviData());
        return object;
    }
}
