package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes SelectRouteModel as a JSONObject with selectType, isStartNavi and the five base keys, or
 * returns null for a null model. Both model fields are always written, with no version check like
 * the one in the Parcel path.
 */
@ProguardKeep
public final class SelectRouteModel_JsonLubeSerializer
        implements Serializable {
    public static JSONObject serialize(SelectRouteModel selectRouteModel) throws JSONException {
        if (selectRouteModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("selectType", selectRouteModel.getSelectType());
        jSONObject.put("isStartNavi", selectRouteModel.getIsStartNavi());
        jSONObject.put("packageName", selectRouteModel.getPackageName());
        jSONObject.put("clientPackageName", selectRouteModel.getClientPackageName());
        jSONObject.put("callbackId", selectRouteModel.getCallbackId());
        jSONObject.put("timeStamp", selectRouteModel.getTimeStamp());
        jSONObject.put("var1", selectRouteModel.getVar1());
        return jSONObject;
    }
}
