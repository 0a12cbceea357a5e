/*
 * Builds a RspResidualEnergyInfoModel from a JSONObject. It reads the base keys and then the two
 * numeric keys, each defaulting to the value held by a fresh object.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspResidualEnergyInfoModel_JsonLubeParser implements Serializable {
    public static RspResidualEnergyInfoModel parse(JSONObject object) {
        // A null input yields null.
        if (object == null) {
            return null;
        }
        RspResidualEnergyInfoModel targetObject = new RspResidualEnergyInfoModel();
        targetObject.setClientPackageName(object.optString("clientPackageName",
                targetObject.getClientPackageName()));
        targetObject.setPackageName(object.optString("packageName", targetObject.getPackageName()));
        targetObject.setCallbackId(object.optInt("callbackId", targetObject.getCallbackId()));
        targetObject.setTimeStamp(object.optLong("timeStamp", targetObject.getTimeStamp()));
        targetObject.setVar1(object.optString("var1", targetObject.getVar1()));
        // optDouble also accepts a numeric string such as "42.5". A missing key or a non-numeric
        // value keeps the fallback of 0.0.
        targetObject.setPercentOfResidualEnergy(object.optDouble("percentOfResidualEnergy",
                targetObject.getPercentOfResidualEnergy()));
        targetObject.setResidualEnergy(object.optDouble("residualEnergy",
                targetObject.getResidualEnergy()));
        return targetObject;
    }
}
