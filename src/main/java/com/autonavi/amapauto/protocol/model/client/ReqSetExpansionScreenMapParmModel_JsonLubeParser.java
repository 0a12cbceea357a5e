/*
 * Builds a ReqSetExpansionScreenMapParmModel from JSON: the five shared header keys, then the
 * eight map settings.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqSetExpansionScreenMapParmModel_JsonLubeParser implements Serializable {
    /**
     * Returns null for null input. Each optInt call uses the new model's getter as its fallback,
     * so only keys present with numeric values change anything. Every other field keeps its
     * constructor value.
     */
    public static ReqSetExpansionScreenMapParmModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ReqSetExpansionScreenMapParmModel reqSetExpansionScreenMapParmModel = new ReqSetExpansionScreenMapParmModel();
        reqSetExpansionScreenMapParmModel.setClientPackageName(jsonObject.optString("clientPackageName", reqSetExpansionScreenMapParmModel.getClientPackageName()));
        reqSetExpansionScreenMapParmModel.setPackageName(jsonObject.optString("packageName", reqSetExpansionScreenMapParmModel.getPackageName()));
        reqSetExpansionScreenMapParmModel.setCallbackId(jsonObject.optInt("callbackId", reqSetExpansionScreenMapParmModel.getCallbackId()));
        reqSetExpansionScreenMapParmModel.setTimeStamp(jsonObject.optLong("timeStamp", reqSetExpansionScreenMapParmModel.getTimeStamp()));
        reqSetExpansionScreenMapParmModel.setVar1(jsonObject.optString("var1", reqSetExpansionScreenMapParmModel.getVar1()));
        // For example, {"externalMapLevel": 15, "externalMiniMap": "1"} gives map level 15 and
        // mini map 1, because optInt parses numeric strings. The other five settings stay 99 and
        // engine id stays 0.
        reqSetExpansionScreenMapParmModel.setExternalConfigMode(jsonObject.optInt("externalConfigMode", reqSetExpansionScreenMapParmModel.getExternalConfigMode()));
        reqSetExpansionScreenMapParmModel.setExternalCrossControl(jsonObject.optInt("externalCrossControl", reqSetExpansionScreenMapParmModel.getExternalCrossControl()));
        reqSetExpansionScreenMapParmModel.setExternalDayNightMode(jsonObject.optInt("externalDayNightMode", reqSetExpansionScreenMapParmModel.getExternalDayNightMode()));
        // externalEngineId falls back to 0, not 99, because the constructor never sets it.
        reqSetExpansionScreenMapParmModel.setExternalEngineId(jsonObject.optInt("externalEngineId", reqSetExpansionScreenMapParmModel.getExternalEngineId()));
        reqSetExpansionScreenMapParmModel.setExternalFullView(jsonObject.optInt("externalFullView", reqSetExpansionScreenMapParmModel.getExternalFullView()));
        reqSetExpansionScreenMapParmModel.setExternalMapLevel(jsonObject.optInt("externalMapLevel", reqSetExpansionScreenMapParmModel.getExternalMapLevel()));
        reqSetExpansionScreenMapParmModel.setExternalMapMode(jsonObject.optInt("externalMapMode", reqSetExpansionScreenMapParmModel.getExternalMapMode()));
        reqSetExpansionScreenMapParmModel.setExternalMiniMap(jsonObject.optInt("externalMiniMap", reqSetExpansionScreenMapParmModel.getExternalMiniMap()));
        return reqSetExpansionScreenMapParmModel;
    }
}
