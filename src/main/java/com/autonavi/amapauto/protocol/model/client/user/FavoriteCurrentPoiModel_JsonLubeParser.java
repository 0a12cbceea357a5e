/*
 * Builds a favorite-current-POI model from a JSONObject and returns null for null input. It starts
 * from a new model, so the protocol ID comes from the no-arg constructor. Every key is optional: a
 * missing key keeps the value the new object already holds.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Auto generation class, please never modify!
 */
@ProguardKeep
public final class FavoriteCurrentPoiModel_JsonLubeParser implements Serializable {
    public static FavoriteCurrentPoiModel parse(JSONObject source) {
        if (source == null) {
            return null;
        }

        FavoriteCurrentPoiModel target = new FavoriteCurrentPoiModel();
        target.poiId = source.optString("poiId", target.poiId);
        target.poiName = source.optString("poiName", target.poiName);
        target.addr = source.optString("addr", target.addr);
        target.phone = source.optString("phone", target.phone);
        // optDouble also accepts numeric strings; a missing or unconvertible lat or lon keeps 0.0,
        // the field's initial value.
        target.lat = source.optDouble("lat", target.lat);
        target.lon = source.optDouble("lon", target.lon);
        target.setClientPackageName(source.optString("clientPackageName", target.getClientPackageName()));
        target.setPackageName(source.optString("packageName", target.getPackageName()));
        target.setCallbackId(source.optInt("callbackId", target.getCallbackId()));
        target.setTimeStamp(source.optLong("timeStamp", target.getTimeStamp()));
        target.setVar1(source.optString("var1", target.getVar1()));
        target.setIsFavoriteSuccess(source.optInt("isFavoriteSuccess", target.getIsFavoriteSuccess()));

        return target;
    }
}
