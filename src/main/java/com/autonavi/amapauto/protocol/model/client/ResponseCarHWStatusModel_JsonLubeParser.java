/*
 * Builds a ResponseCarHWStatusModel from a JSONObject, or returns null for a null object. Scalar
 * keys fall back to the model's current value, so a missing "gear" leaves gear at 0. The nested
 * "steeringWheel" object is handed to the SteeringWheelData parser.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.SteeringWheelData_JsonLubeParser;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ResponseCarHWStatusModel_JsonLubeParser implements Serializable {
    public static ResponseCarHWStatusModel parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        ResponseCarHWStatusModel responseCarHWStatusModel = new ResponseCarHWStatusModel();
        responseCarHWStatusModel.setClientPackageName(object.optString("clientPackageName", responseCarHWStatusModel.getClientPackageName()));
        responseCarHWStatusModel.setPackageName(object.optString("packageName", responseCarHWStatusModel.getPackageName()));
        responseCarHWStatusModel.setCallbackId(object.optInt("callbackId", responseCarHWStatusModel.getCallbackId()));
        responseCarHWStatusModel.setTimeStamp(object.optLong("timeStamp", responseCarHWStatusModel.getTimeStamp()));
        responseCarHWStatusModel.setVar1(object.optString("var1", responseCarHWStatusModel.getVar1()));
        responseCarHWStatusModel.setWipeState(object.optInt("wipeState", responseCarHWStatusModel.getWipeState()));
        responseCarHWStatusModel.setGear(object.optInt("gear", responseCarHWStatusModel.getGear()));
        responseCarHWStatusModel.setTurnLight(object.optInt("turnLight", responseCarHWStatusModel.getTurnLight()));
        // optJSONObject yields null when the key is absent or holds a non-object value, and that
        // null goes straight to the nested parser. Whatever the nested parser returns is stored as
        // is. None of the ints read above are range-checked here.
        responseCarHWStatusModel.setSteeringWheel(SteeringWheelData_JsonLubeParser.parse(object.optJSONObject("steeringWheel")));
        return responseCarHWStatusModel;
    }
}
