/*
 * Builds a RequestFavoritePoiModel from JSON, starting from the constructor with 0, 0.0 and 0.0,
 * which assigns protocol ID 30509, and then applying each key that is present. A missing
 * favoriteType, longitude or latitude therefore becomes 0 or 0.0. Missing strings stay null,
 * missing entry coordinates stay 0.0 and a missing isDev stays false.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestFavoritePoiModel_JsonLubeParser implements Serializable {

    public static RequestFavoritePoiModel parse(JSONObject _object) {
        // A null object yields null rather than an empty model.
        if (_object == null) return null;

        RequestFavoritePoiModel _instance = new RequestFavoritePoiModel(0, 0.0d, 0.0d);
        _instance.setClientPackageName(_object.optString("clientPackageName", _instance.getClientPackageName()));
        _instance.setPackageName(_object.optString("packageName", _instance.getPackageName()));
        _instance.setCallbackId(_object.optInt("callbackId", _instance.getCallbackId()));
        _instance.setTimeStamp(_object.optLong("timeStamp", _instance.getTimeStamp()));
        _instance.setVar1(_object.optString("var1", _instance.getVar1()));
        _instance.setFavoriteType(_object.optInt("favoriteType", _instance.getFavoriteType()));
        _instance.setPoiName(_object.optString("poiName", _instance.getPoiName()));
        // optDouble keeps the fallback when the key is missing or cannot be read as a number; for
        // example, a missing longitude leaves the constructor's 0.0.
        _instance.setLongitude(_object.optDouble("longitude", _instance.getLongitude()));
        _instance.setLatitude(_object.optDouble("latitude", _instance.getLatitude()));
        _instance.setEntryLon(_object.optDouble("entryLon", _instance.getEntryLon()));
        _instance.setEntryLat(_object.optDouble("entryLat", _instance.getEntryLat()));
        _instance.setPoiAddress(_object.optString("poiAddress", _instance.getPoiAddress()));
        // Reads the key "isDev", matching the JsonLubeField name on the accessors.
        _instance.setDev(_object.optBoolean("isDev", _instance.isDev()));
        _instance.setPoiType(_object.optString("poiType", _instance.getPoiType()));
        _instance.setPoiId(_object.optString("poiId", _instance.getPoiId()));
        return _instance;
    }
}
