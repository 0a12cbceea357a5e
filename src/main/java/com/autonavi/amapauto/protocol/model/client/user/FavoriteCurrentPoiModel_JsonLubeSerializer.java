/*
 * Writes a favorite-current-POI model as a JSONObject, taking the POI values straight from the
 * public fields and the base values and success flag from getters. A null model gives null.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auto generation class, please never modify!
 */
@ProguardKeep
public final class FavoriteCurrentPoiModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(FavoriteCurrentPoiModel source) throws JSONException {
        if (source == null) {
            return null;
        }

        JSONObject target = new JSONObject();
        target.put("poiId", source.poiId);
        target.put("poiName", source.poiName);
        target.put("addr", source.addr);
        target.put("phone", source.phone);
        // Unlike the parcel form, lat and lon are written whatever the data version; put rejects a
        // NaN or infinite double with a JSONException.
        target.put("lat", source.lat);
        target.put("lon", source.lon);
        target.put("packageName", source.getPackageName());
        target.put("clientPackageName", source.getClientPackageName());
        target.put("callbackId", source.getCallbackId());
        target.put("timeStamp", source.getTimeStamp());
        target.put("var1", source.getVar1());
        target.put("isFavoriteSuccess", source.getIsFavoriteSuccess());

        return target;
    }
}
