/*
 * Writes an RspAutoUpdateRollBackModel's base fields and its two int codes into a new JSONObject
 * under the keys the parser reads, or returns null for a null model. The protocol ID is not part
 * of the output.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspAutoUpdateRollBackModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspAutoUpdateRollBackModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject data = new JSONObject();

        data.put("packageName", model.getPackageName());

        data.put("clientPackageName", model.getClientPackageName());

        data.put("callbackId", model.getCallbackId());

        data.put("timeStamp", model.getTimeStamp());

        data.put("var1", model.getVar1());

        // Int values are always written, so both keys are present even when zero.
        data.put("operationType", model.getOperationType());

        data.put("stateValue", model.getStateValue());

        return data;
    }
}
