/*
 * Builds a TmcSegmentDispatchControlModel from JSON and returns null for null input. Absent keys
 * keep what the no-arg constructor leaves, with enable defaulting to 0.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class TmcSegmentDispatchControlModel_JsonLubeParser implements Serializable {
    public static TmcSegmentDispatchControlModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // No "protocolID" key is read, because the ID comes from the constructor and from the
        // getProtocolID override.
        final TmcSegmentDispatchControlModel _TmcSegmentDispatchControlModel = new TmcSegmentDispatchControlModel();
        _TmcSegmentDispatchControlModel.setClientPackageName(jsonObject.optString("clientPackageName", _TmcSegmentDispatchControlModel.getClientPackageName()));
        _TmcSegmentDispatchControlModel.setPackageName(jsonObject.optString("packageName", _TmcSegmentDispatchControlModel.getPackageName()));
        _TmcSegmentDispatchControlModel.setCallbackId(jsonObject.optInt("callbackId", _TmcSegmentDispatchControlModel.getCallbackId()));
        _TmcSegmentDispatchControlModel.setTimeStamp(jsonObject.optLong("timeStamp", _TmcSegmentDispatchControlModel.getTimeStamp()));
        _TmcSegmentDispatchControlModel.setVar1(jsonObject.optString("var1", _TmcSegmentDispatchControlModel.getVar1()));
        // Any int is accepted, so "enable": 2 stays 2, and optInt also turns "1" into 1.
        _TmcSegmentDispatchControlModel.setEnable(jsonObject.optInt("enable", _TmcSegmentDispatchControlModel.getEnable()));
        return _TmcSegmentDispatchControlModel;
    }
}
