/*
 * Writes a ProtocolParkInfo to a JSONObject under the ten keys the parser reads, or returns null
 * for a null model.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ProtocolParkInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ProtocolParkInfo model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("index", model.getIndex());
        // put with a null value removes the key, so a null name, price or category is left out and
        // the parser then keeps that field null.
        json.put("name", model.getName());
        json.put("distance", model.getDistance());
        json.put("price", model.getPrice());
        // put throws JSONException if any of the four coordinates is NaN or infinite.
        json.put("latitude", model.getLatitude());
        json.put("longitude", model.getLongitude());
        json.put("entryLatitude", model.getEntryLatitude());
        json.put("entryLongitude", model.getEntryLongitude());
        json.put("category", model.getCategory());
        json.put("spaceNum", model.getSpaceNum());

        return json;
    }
}
