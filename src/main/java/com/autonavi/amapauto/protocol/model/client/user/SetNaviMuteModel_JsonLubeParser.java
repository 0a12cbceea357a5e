/*
 * Builds a SetNaviMuteModel from a JSONObject and returns null for null input.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class SetNaviMuteModel_JsonLubeParser implements Serializable {
    public SetNaviMuteModel_JsonLubeParser() {
    }

    public static SetNaviMuteModel parse(JSONObject json) {
        if (null == json) {
            return null;
        } else {
            // Both ints start at 0 because the only public constructor requires them. If
            // actionType or operaType is missing or not numeric, that 0 stays, so JSON without
            // operaType gives 0, below the annotated minimum of 1.
            SetNaviMuteModel result = new SetNaviMuteModel(0, 0);
            result.setClientPackageName(json.optString("clientPackageName", result.getClientPackageName()));
            result.setPackageName(json.optString("packageName", result.getPackageName()));
            result.setCallbackId(json.optInt("callbackId", result.getCallbackId()));
            result.setTimeStamp(json.optLong("timeStamp", result.getTimeStamp()));
            result.setVar1(json.optString("var1", result.getVar1()));
            result.setActionType(json.optInt("actionType", result.getActionType()));
            result.setOperaType(json.optInt("operaType", result.getOperaType()));
            return result;
        }
    }
}
