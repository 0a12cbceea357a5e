/*
 * Builds a ReqSetExpansionScreenJVSwitchModel from JSON: the shared header keys plus
 * externalCrossControl and externalEngineId.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqSetExpansionScreenJVSwitchModel_JsonLubeParser implements Serializable {
    /**
     * Returns null for null input. Every key falls back to the fresh model's value, so an empty
     * object yields cross control false and engine id 0, along with whatever header values the
     * base model starts with.
     */
    public static ReqSetExpansionScreenJVSwitchModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ReqSetExpansionScreenJVSwitchModel reqSetExpansionScreenJVSwitchModel = new ReqSetExpansionScreenJVSwitchModel();
        reqSetExpansionScreenJVSwitchModel.setClientPackageName(jsonObject.optString("clientPackageName", reqSetExpansionScreenJVSwitchModel.getClientPackageName()));
        reqSetExpansionScreenJVSwitchModel.setPackageName(jsonObject.optString("packageName", reqSetExpansionScreenJVSwitchModel.getPackageName()));
        reqSetExpansionScreenJVSwitchModel.setCallbackId(jsonObject.optInt("callbackId", reqSetExpansionScreenJVSwitchModel.getCallbackId()));
        reqSetExpansionScreenJVSwitchModel.setTimeStamp(jsonObject.optLong("timeStamp", reqSetExpansionScreenJVSwitchModel.getTimeStamp()));
        reqSetExpansionScreenJVSwitchModel.setVar1(jsonObject.optString("var1", reqSetExpansionScreenJVSwitchModel.getVar1()));
        // optBoolean accepts a real boolean or the strings "true" and "false" in any letter case.
        // Anything else, such as the number 1, falls back to the current value, false.
        reqSetExpansionScreenJVSwitchModel.setExternalCrossControl(jsonObject.optBoolean("externalCrossControl", reqSetExpansionScreenJVSwitchModel.getExternalCrossControl()));
        reqSetExpansionScreenJVSwitchModel.setExternalEngineId(jsonObject.optInt("externalEngineId", reqSetExpansionScreenJVSwitchModel.getExternalEngineId()));
        return reqSetExpansionScreenJVSwitchModel;
    }
}
