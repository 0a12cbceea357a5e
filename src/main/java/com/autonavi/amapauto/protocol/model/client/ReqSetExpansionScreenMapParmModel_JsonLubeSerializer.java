/*
 * Writes a ReqSetExpansionScreenMapParmModel to JSON under the same key names its parser reads, so
 * a model round-trips through the pair.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqSetExpansionScreenMapParmModel_JsonLubeSerializer implements Serializable {
    /**
     * Returns null for a null model. The header keys go first, then the eight settings. Key order
     * in the output does not matter to the parser, which looks each key up by name.
     */
    public static JSONObject serialize(ReqSetExpansionScreenMapParmModel reqSetExpansionScreenMapParmModel) throws JSONException {
        if (reqSetExpansionScreenMapParmModel == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", reqSetExpansionScreenMapParmModel.getPackageName());
        jsonObject.put("clientPackageName", reqSetExpansionScreenMapParmModel.getClientPackageName());
        jsonObject.put("callbackId", reqSetExpansionScreenMapParmModel.getCallbackId());
        jsonObject.put("timeStamp", reqSetExpansionScreenMapParmModel.getTimeStamp());
        jsonObject.put("var1", reqSetExpansionScreenMapParmModel.getVar1());
        // Every setting is written even when it still holds the 99 default, or 0 for engine id, so
        // the receiver gets the defaults explicitly. For a fresh model the output includes
        // "externalConfigMode": 99 and the other 99 values.
        jsonObject.put("externalConfigMode", reqSetExpansionScreenMapParmModel.getExternalConfigMode());
        jsonObject.put("externalCrossControl", reqSetExpansionScreenMapParmModel.getExternalCrossControl());
        jsonObject.put("externalDayNightMode", reqSetExpansionScreenMapParmModel.getExternalDayNightMode());
        jsonObject.put("externalEngineId", reqSetExpansionScreenMapParmModel.getExternalEngineId());
        jsonObject.put("externalFullView", reqSetExpansionScreenMapParmModel.getExternalFullView());
        jsonObject.put("externalMapLevel", reqSetExpansionScreenMapParmModel.getExternalMapLevel());
        jsonObject.put("externalMapMode", reqSetExpansionScreenMapParmModel.getExternalMapMode());
        jsonObject.put("externalMiniMap", reqSetExpansionScreenMapParmModel.getExternalMiniMap());
        return jsonObject;
    }
}
