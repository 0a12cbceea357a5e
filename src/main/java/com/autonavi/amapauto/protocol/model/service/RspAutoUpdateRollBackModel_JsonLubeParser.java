/*
 * Builds an RspAutoUpdateRollBackModel from a JSONObject, returning null for null input. The
 * no-argument constructor supplies protocol ID 80131. Every field is read with the model's current
 * value as fallback, so a message lacking "operationType" or "stateValue" yields zero for that
 * field.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspAutoUpdateRollBackModel_JsonLubeParser implements Serializable {
    public static RspAutoUpdateRollBackModel parse(JSONObject data) {
        if (data == null) {
            return null;
        }

        RspAutoUpdateRollBackModel model = new RspAutoUpdateRollBackModel();

        model.setClientPackageName(data.optString("clientPackageName", model.getClientPackageName()));

        model.setPackageName(data.optString("packageName", model.getPackageName()));

        model.setCallbackId(data.optInt("callbackId", model.getCallbackId()));

        model.setTimeStamp(data.optLong("timeStamp", model.getTimeStamp()));

        model.setVar1(data.optString("var1", model.getVar1()));

        model.setOperationType(data.optInt("operationType", model.getOperationType()));

        // optInt also accepts numeric strings and truncates fractions, so "stateValue": 1.9
        // becomes 1.
        model.setStateValue(data.optInt("stateValue", model.getStateValue()));

        return model;
    }
}
