/*
 * Turns a RspResidualEnergyInfoModel into a JSONObject under the keys its parser reads.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspResidualEnergyInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspResidualEnergyInfoModel object) throws JSONException {
        if (object == null) {
            return null;
        }
        JSONObject targetObject = new JSONObject();
        targetObject.put("packageName", object.getPackageName());
        targetObject.put("clientPackageName", object.getClientPackageName());
        targetObject.put("callbackId", object.getCallbackId());
        targetObject.put("timeStamp", object.getTimeStamp());
        targetObject.put("var1", object.getVar1());
        // put rejects NaN and infinite doubles with a JSONException, which this method passes on
        // to its caller. A value of Double.NaN in either field therefore fails the whole call.
        targetObject.put("percentOfResidualEnergy", object.getPercentOfResidualEnergy());
        targetObject.put("residualEnergy", object.getResidualEnergy());
        return targetObject;
    }
}
