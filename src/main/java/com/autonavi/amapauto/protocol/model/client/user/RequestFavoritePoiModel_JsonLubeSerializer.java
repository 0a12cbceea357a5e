/*
 * Writes the base-model fields and every field of a RequestFavoritePoiModel into a new JSONObject
 * under the keys the parser reads, so the output can be passed back to that parser.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestFavoritePoiModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(RequestFavoritePoiModel _instance) throws JSONException {
        // Null input yields null, not an empty object.
        if (_instance == null) return null;

        JSONObject _object = new JSONObject();
        _object.put("packageName", _instance.getPackageName());
        _object.put("clientPackageName", _instance.getClientPackageName());
        _object.put("callbackId", _instance.getCallbackId());
        _object.put("timeStamp", _instance.getTimeStamp());
        _object.put("var1", _instance.getVar1());
        _object.put("favoriteType", _instance.getFavoriteType());
        // A null poiName, like any other null string here, is dropped because JSONObject.put
        // removes the key for a null value.
        _object.put("poiName", _instance.getPoiName());
        // JSONObject.put throws JSONException for a NaN or infinite double, so any of the four
        // coordinates can raise the declared exception.
        _object.put("longitude", _instance.getLongitude());
        _object.put("latitude", _instance.getLatitude());
        _object.put("entryLon", _instance.getEntryLon());
        _object.put("entryLat", _instance.getEntryLat());
        _object.put("poiAddress", _instance.getPoiAddress());
        // Written under "isDev", the key the parser reads back.
        _object.put("isDev", _instance.isDev());
        _object.put("poiType", _instance.getPoiType());
        _object.put("poiId", _instance.getPoiId());
        return _object;
    }
}
