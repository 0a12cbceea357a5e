/*
 * Turns a RouteTMCSegment into a JSONObject with the base fields plus status, num and percent,
 * under the same keys the parser reads, and returns null for a null model. The order of the put
 * calls does not matter to the parser, which reads by name.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RouteTMCSegment_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RouteTMCSegment model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject data = new JSONObject();

        data.put("packageName", model.getPackageName());

        data.put("clientPackageName", model.getClientPackageName());

        data.put("callbackId", model.getCallbackId());

        data.put("timeStamp", model.getTimeStamp());

        data.put("var1", model.getVar1());

        data.put("status", model.getStatus());

        data.put("num", model.getNum());

        // Widening to double keeps the float's exact value, so 0.1f is written as
        // 0.10000000149011612. JSONObject.put rejects NaN or infinite doubles with the
        // JSONException this method declares.
        data.put("percent", (double) model.getPercent());

        return data;
    }
}
