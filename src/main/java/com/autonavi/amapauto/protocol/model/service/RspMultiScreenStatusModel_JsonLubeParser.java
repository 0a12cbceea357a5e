/*
 * Builds a RspMultiScreenStatusModel from a JSONObject and returns null for null input. Each key
 * is read with an opt call whose fallback is the fresh model's current value. A missing or
 * unconvertible key therefore keeps the constructor default instead of throwing. The key names
 * must match those written by RspMultiScreenStatusModel_JsonLubeSerializer, or a round trip loses
 * values.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspMultiScreenStatusModel_JsonLubeParser implements Serializable {
    public static RspMultiScreenStatusModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Because the model comes from the no-arg constructor, the protocol ID is already 80028
        // and every int field starts at 0.
        RspMultiScreenStatusModel rspMultiScreenStatusModel = new RspMultiScreenStatusModel();
        // The five base class keys are read first. Their fallbacks are whatever the base model
        // holds right after construction.
        rspMultiScreenStatusModel.setClientPackageName(jsonObject.optString("clientPackageName", rspMultiScreenStatusModel.getClientPackageName()));
        rspMultiScreenStatusModel.setPackageName(jsonObject.optString("packageName", rspMultiScreenStatusModel.getPackageName()));
        rspMultiScreenStatusModel.setCallbackId(jsonObject.optInt("callbackId", rspMultiScreenStatusModel.getCallbackId()));
        rspMultiScreenStatusModel.setTimeStamp(jsonObject.optLong("timeStamp", rspMultiScreenStatusModel.getTimeStamp()));
        rspMultiScreenStatusModel.setVar1(jsonObject.optString("var1", rspMultiScreenStatusModel.getVar1()));
        // optInt also accepts numbers sent as strings or doubles: "3" and 3.9 both give 3. A value
        // such as true yields the fallback, 0 here.
        rspMultiScreenStatusModel.setExternalEngineId(jsonObject.optInt("externalEngineId", rspMultiScreenStatusModel.getExternalEngineId()));
        rspMultiScreenStatusModel.setExternalMiniMap(jsonObject.optInt("externalMiniMap", rspMultiScreenStatusModel.getExternalMiniMap()));
        rspMultiScreenStatusModel.setExternalCrossControl(jsonObject.optInt("externalCrossControl", rspMultiScreenStatusModel.getExternalCrossControl()));
        rspMultiScreenStatusModel.setExternalFullView(jsonObject.optInt("externalFullView", rspMultiScreenStatusModel.getExternalFullView()));
        rspMultiScreenStatusModel.setExternalMapLevel(jsonObject.optInt("externalMapLevel", rspMultiScreenStatusModel.getExternalMapLevel()));
        rspMultiScreenStatusModel.setExternalMapMode(jsonObject.optInt("externalMapMode", rspMultiScreenStatusModel.getExternalMapMode()));
        rspMultiScreenStatusModel.setExternalMaplevelStatus(jsonObject.optInt("externalMaplevelStatus", rspMultiScreenStatusModel.getExternalMaplevelStatus()));
        rspMultiScreenStatusModel.setExternalConfigMode(jsonObject.optInt("externalConfigMode", rspMultiScreenStatusModel.getExternalConfigMode()));
        return rspMultiScreenStatusModel;
    }
}
