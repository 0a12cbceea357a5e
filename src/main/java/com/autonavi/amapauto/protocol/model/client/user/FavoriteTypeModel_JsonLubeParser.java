/*
 * Builds a favorite-type model from a JSONObject and returns null for null input. The object comes
 * from the no-arg constructor, so no protocol ID is set here, and a missing requestFavoriteType
 * key leaves the type at 0. Each other key falls back to the new object's current value.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Auto generation class, please never modify!
 */
@ProguardKeep
public final class FavoriteTypeModel_JsonLubeParser implements Serializable {
    public static FavoriteTypeModel parse(JSONObject source) {
        if (source == null) {
            return null;
        }

        FavoriteTypeModel target = new FavoriteTypeModel();
        target.setClientPackageName(source.optString("clientPackageName", target.getClientPackageName()));
        target.setPackageName(source.optString("packageName", target.getPackageName()));
        target.setCallbackId(source.optInt("callbackId", target.getCallbackId()));
        target.setTimeStamp(source.optLong("timeStamp", target.getTimeStamp()));
        target.setVar1(source.optString("var1", target.getVar1()));
        target.setRequestFavoriteType(source.optInt("requestFavoriteType", target.getRequestFavoriteType()));

        return target;
    }
}
