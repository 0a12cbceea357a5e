/*
 * Builds a RouteTMCSegment from a JSONObject and returns null for null input. Each key is read
 * with the fresh model's value as fallback, so a missing or unreadable key leaves that field at
 * its default, which is zero for status, num and percent.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RouteTMCSegment_JsonLubeParser implements Serializable {
    public static RouteTMCSegment parse(JSONObject data) {
        if (data == null) {
            return null;
        }

        RouteTMCSegment model = new RouteTMCSegment();

        model.setClientPackageName(data.optString("clientPackageName", model.getClientPackageName()));

        model.setPackageName(data.optString("packageName", model.getPackageName()));

        model.setCallbackId(data.optInt("callbackId", model.getCallbackId()));

        model.setTimeStamp(data.optLong("timeStamp", model.getTimeStamp()));

        model.setVar1(data.optString("var1", model.getVar1()));

        model.setStatus(data.optInt("status", model.getStatus()));

        model.setNum(data.optInt("num", model.getNum()));

        // JSON numbers come back as double and are narrowed to float, so a value such as 0.1 is
        // stored as the nearest float.
        model.setPercent(((float) data.optDouble("percent", (double) model.getPercent())));

        return model;
    }
}
