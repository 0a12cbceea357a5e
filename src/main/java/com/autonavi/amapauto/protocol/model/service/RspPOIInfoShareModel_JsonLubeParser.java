/*
 * Builds a RspPOIInfoShareModel from a JSONObject and returns null for null input. Base class keys
 * are read first, then the eleven place keys. Each read falls back to the fresh model's value, so
 * missing keys leave null strings and zero numbers instead of failing. The key names must match
 * RspPOIInfoShareModel_JsonLubeSerializer.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspPOIInfoShareModel_JsonLubeParser implements Serializable {
    public static RspPOIInfoShareModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // The no-arg constructor sets protocol ID 80109 before any key is read.
        RspPOIInfoShareModel rspPOIInfoShareModel = new RspPOIInfoShareModel();
        rspPOIInfoShareModel.setClientPackageName(jsonObject.optString("clientPackageName", rspPOIInfoShareModel.getClientPackageName()));
        rspPOIInfoShareModel.setPackageName(jsonObject.optString("packageName", rspPOIInfoShareModel.getPackageName()));
        rspPOIInfoShareModel.setCallbackId(jsonObject.optInt("callbackId", rspPOIInfoShareModel.getCallbackId()));
        rspPOIInfoShareModel.setTimeStamp(jsonObject.optLong("timeStamp", rspPOIInfoShareModel.getTimeStamp()));
        rspPOIInfoShareModel.setVar1(jsonObject.optString("var1", rspPOIInfoShareModel.getVar1()));
        rspPOIInfoShareModel.setPoiName(jsonObject.optString("poiName", rspPOIInfoShareModel.getPoiName()));
        // optDouble accepts numbers or numeric strings, so "31.5" becomes 31.5. A missing key
        // keeps 0.0 from the fresh model.
        rspPOIInfoShareModel.setEntry_latitude(jsonObject.optDouble("entry_latitude", rspPOIInfoShareModel.getEntry_latitude()));
        // distance is read as an int, so a JSON value of 12.7 is cut to 12.
        rspPOIInfoShareModel.setDistance(jsonObject.optInt("distance", rspPOIInfoShareModel.getDistance()));
        rspPOIInfoShareModel.setHomecopType(jsonObject.optInt("homecopType", rspPOIInfoShareModel.getHomecopType()));
        rspPOIInfoShareModel.setLongitude(jsonObject.optDouble("longitude", rspPOIInfoShareModel.getLongitude()));
        // String keys fall back to the model's current value, which is still null here, so an
        // absent address stays null.
        rspPOIInfoShareModel.setAddress(jsonObject.optString("address", rspPOIInfoShareModel.getAddress()));
        rspPOIInfoShareModel.setPoiId(jsonObject.optString("poiId", rspPOIInfoShareModel.getPoiId()));
        rspPOIInfoShareModel.setTel(jsonObject.optString("tel", rspPOIInfoShareModel.getTel()));
        rspPOIInfoShareModel.setTypeCode(jsonObject.optInt("typeCode", rspPOIInfoShareModel.getTypeCode()));
        rspPOIInfoShareModel.setEntry_longitude(jsonObject.optDouble("entry_longitude", rspPOIInfoShareModel.getEntry_longitude()));
        rspPOIInfoShareModel.setLatitude(jsonObject.optDouble("latitude", rspPOIInfoShareModel.getLatitude()));
        return rspPOIInfoShareModel;
    }
}
