/*
 * Writes a ReqSetExpansionScreenJVSwitchModel to JSON under the key names its parser reads, so the
 * values round-trip.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqSetExpansionScreenJVSwitchModel_JsonLubeSerializer implements Serializable {
    /**
     * Returns null for a null model. externalCrossControl goes out as a JSON boolean, unlike its
     * parcel form, which is a 0/1 byte; the engine id is a plain number. A null header string
     * makes put drop that key.
     */
    public static JSONObject serialize(ReqSetExpansionScreenJVSwitchModel reqSetExpansionScreenJVSwitchModel) throws JSONException {
        if (reqSetExpansionScreenJVSwitchModel == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", reqSetExpansionScreenJVSwitchModel.getPackageName());
        jsonObject.put("clientPackageName", reqSetExpansionScreenJVSwitchModel.getClientPackageName());
        jsonObject.put("callbackId", reqSetExpansionScreenJVSwitchModel.getCallbackId());
        jsonObject.put("timeStamp", reqSetExpansionScreenJVSwitchModel.getTimeStamp());
        jsonObject.put("var1", reqSetExpansionScreenJVSwitchModel.getVar1());
        jsonObject.put("externalCrossControl", reqSetExpansionScreenJVSwitchModel.getExternalCrossControl());
        jsonObject.put("externalEngineId", reqSetExpansionScreenJVSwitchModel.getExternalEngineId());
        return jsonObject;
    }
}
