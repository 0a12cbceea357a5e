/*
 * Builds a ProtocolCityInfo from the cityName key, keeping the null default when the key is
 * missing. A null input returns null, which the route parser then stores as a null list entry.
 */
package com.autonavi.amapauto.protocol.model.item;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ProtocolCityInfo_JsonLubeParser implements Serializable {
    public static ProtocolCityInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ProtocolCityInfo model = new ProtocolCityInfo();
        model.setCityName(json.optString("cityName", model.getCityName()));

        return model;
    }
}
