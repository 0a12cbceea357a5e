/*
 * Rebuilds a SteeringWheelData from the two float keys of a JSONObject. Null input gives null.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class SteeringWheelData_JsonLubeParser implements Serializable {
    public static SteeringWheelData parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        SteeringWheelData model = new SteeringWheelData();
        // optDouble returns a double, which is narrowed here to float, so extra precision is lost;
        // for example, 0.1 becomes about 0.100000001. A missing key keeps 0.
        model.setSteerAngle((float) json.optDouble("steerAngle", model.getSteerAngle()));
        model.setAngularSpeed((float) json.optDouble("angularSpeed", model.getAngularSpeed()));

        return model;
    }
}
