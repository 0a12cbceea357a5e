/*
 * Builds a SetSpecialPoiModel from a JSON object. It starts from a freshly constructed model and
 * overwrites each property whose key is present. Every lookup passes the model's current getter
 * value as the fallback. So an absent key, or one whose value can't be coerced to the requested
 * type, leaves the constructor's default in place.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public final class SetSpecialPoiModel_JsonLubeParser implements Serializable {
  public static com.autonavi.amapauto.protocol.model.client.SetSpecialPoiModel parse(org.json.JSONObject jsonObject) {
    // A null input yields null rather than an empty model, so callers must check the result.
    if(jsonObject == null) return null;
    com.autonavi.amapauto.protocol.model.client.SetSpecialPoiModel instance = new com.autonavi.amapauto.protocol.model.client.SetSpecialPoiModel();
    instance.setClientPackageName(jsonObject.optString("clientPackageName", instance.getClientPackageName()));
    instance.setPackageName(jsonObject.optString("packageName", instance.getPackageName()));
    instance.setCallbackId(jsonObject.optInt("callbackId", instance.getCallbackId()));
    instance.setTimeStamp(jsonObject.optLong("timeStamp", instance.getTimeStamp()));
    instance.setVar1(jsonObject.optString("var1", instance.getVar1()));
    
    instance.setPoiId(jsonObject.optString("poiId", instance.getPoiId()));
    instance.setPoiName(jsonObject.optString("poiName", instance.getPoiName()));
    // optDouble also accepts a numeric string, so "116.4" becomes 116.4, while a non-numeric
    // string falls back to the current coordinate.
    instance.setLongitude(jsonObject.optDouble("longitude", instance.getLongitude()));
    instance.setLatitude(jsonObject.optDouble("latitude", instance.getLatitude()));
    instance.setEntry_longitude(jsonObject.optDouble("entry_longitude", instance.getEntry_longitude()));
    instance.setEntry_latitude(jsonObject.optDouble("entry_latitude", instance.getEntry_latitude()));
    instance.setAddress(jsonObject.optString("address", instance.getAddress()));
    instance.setTypeCode(jsonObject.optInt("typeCode", instance.getTypeCode()));
    instance.setType(jsonObject.optInt("type", instance.getType()));
    instance.setDev(jsonObject.optInt("dev", instance.getDev()));
    return instance;
  }
}
