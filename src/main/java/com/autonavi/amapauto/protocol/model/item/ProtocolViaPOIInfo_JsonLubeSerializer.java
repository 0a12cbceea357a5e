/*
 * Writes the five via-point fields of a ProtocolViaPOIInfo to a new JSONObject under the keys its
 * parser reads. A null model gives null.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ProtocolViaPOIInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ProtocolViaPOIInfo model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        // A null name, address or type removes the key rather than writing JSON null. Non-finite
        // coordinates make put throw JSONException.
        json.put("name", model.getName());
        json.put("address", model.getAddress());
        json.put("latitude", model.getLatitude());
        json.put("longitude", model.getLongitude());
        json.put("poiType", model.getPoiType());

        return json;
    }
}
