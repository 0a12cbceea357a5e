/*
 * Builds a ShowMyLocationModel from JSON. It starts from a model constructed with type 0, then
 * copies the base fields and the "type" value. A missing or non-numeric "type" therefore leaves 0,
 * and a null JSON object returns null.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public final class ShowMyLocationModel_JsonLubeParser implements Serializable {
  public static com.autonavi.amapauto.protocol.model.client.ShowMyLocationModel parse(org.json.JSONObject jsonObject) {
    if(jsonObject == null) return null;
    // Zero is passed because the model has no no-argument constructor, and it doubles as the
    // default type.
    com.autonavi.amapauto.protocol.model.client.ShowMyLocationModel instance = new com.autonavi.amapauto.protocol.model.client.ShowMyLocationModel(0);
    instance.setClientPackageName(jsonObject.optString("clientPackageName", instance.getClientPackageName()));
    instance.setPackageName(jsonObject.optString("packageName", instance.getPackageName()));
    instance.setCallbackId(jsonObject.optInt("callbackId", instance.getCallbackId()));
    instance.setTimeStamp(jsonObject.optLong("timeStamp", instance.getTimeStamp()));
    instance.setVar1(jsonObject.optString("var1", instance.getVar1()));
    
    instance.setShowMyLocationType(jsonObject.optInt("type", instance.getShowMyLocationType()));
    return instance;
  }
}
