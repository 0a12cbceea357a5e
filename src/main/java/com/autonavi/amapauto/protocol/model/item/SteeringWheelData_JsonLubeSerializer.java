/*
 * Writes the angle and angular speed of a SteeringWheelData to a new JSONObject. A null model
 * gives null.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class SteeringWheelData_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(SteeringWheelData model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        // The floats are widened to double, so the JSON may show float noise such as
        // 0.10000000149011612. A NaN value throws JSONException.
        json.put("steerAngle", model.getSteerAngle());
        json.put("angularSpeed", model.getAngularSpeed());

        return json;
    }
}
