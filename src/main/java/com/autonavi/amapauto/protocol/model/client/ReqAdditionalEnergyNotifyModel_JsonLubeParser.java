/*
 * Builds a ReqAdditionalEnergyNotifyModel from JSON. It reads the five shared keys and then the
 * three energy ints, and each one falls back to the fresh model's value.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqAdditionalEnergyNotifyModel_JsonLubeParser implements Serializable {
    public static ReqAdditionalEnergyNotifyModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ReqAdditionalEnergyNotifyModel model = new ReqAdditionalEnergyNotifyModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // optInt truncates fractional numbers and parses numeric strings, so 12.8 and "12" both
        // become 12. An input of "abc" or a missing key leaves 0.
        model.setAdditioncomsupType(json.optInt("additioncomsupType", model.getAdditioncomsupType()));
        model.setCostLoadpwrconsump(json.optInt("costLoadpwrconsump", model.getCostLoadpwrconsump()));
        model.setEnergyUnit(json.optInt("energyUnit", model.getEnergyUnit()));

        return model;
    }
}
