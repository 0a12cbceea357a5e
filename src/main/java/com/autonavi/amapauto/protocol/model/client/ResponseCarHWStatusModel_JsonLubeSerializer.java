/*
 * Writes a ResponseCarHWStatusModel as a JSONObject, or returns null for a null model. It holds
 * the base fields, the three int states, and steeringWheel as a nested object from the
 * SteeringWheelData serializer. Ints are always written, so a never-set gear appears as 0. If the
 * nested serializer returns null, put drops the "steeringWheel" key.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.SteeringWheelData_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ResponseCarHWStatusModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ResponseCarHWStatusModel responseCarHWStatusModel) throws JSONException {
        if (responseCarHWStatusModel == null) {
            return null;
        }
        return new JSONObject().put("packageName", responseCarHWStatusModel.getPackageName()).put("clientPackageName", responseCarHWStatusModel.getClientPackageName()).put("callbackId", responseCarHWStatusModel.getCallbackId()).put("timeStamp", responseCarHWStatusModel.getTimeStamp()).put("var1", responseCarHWStatusModel.getVar1()).put("wipeState", responseCarHWStatusModel.getWipeState()).put("gear", responseCarHWStatusModel.getGear()).put("turnLight", responseCarHWStatusModel.getTurnLight()).put("steeringWheel", SteeringWheelData_JsonLubeSerializer.serialize(responseCarHWStatusModel.getSteeringWheel()));
    }
}
