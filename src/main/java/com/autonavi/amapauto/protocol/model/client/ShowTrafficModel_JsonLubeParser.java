/*
 * Builds a ShowTrafficModel from JSON. It starts from a model whose text is the empty string, then
 * copies the base fields and "trafficText". A missing "trafficText" therefore yields "" rather
 * than null, and a null JSON object returns null.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public final class ShowTrafficModel_JsonLubeParser implements Serializable {
  public static com.autonavi.amapauto.protocol.model.client.ShowTrafficModel parse(org.json.JSONObject jsonObject) {
    if(jsonObject == null) return null;
    com.autonavi.amapauto.protocol.model.client.ShowTrafficModel instance = new com.autonavi.amapauto.protocol.model.client.ShowTrafficModel("");
    instance.setClientPackageName(jsonObject.optString("clientPackageName", instance.getClientPackageName()));
    instance.setPackageName(jsonObject.optString("packageName", instance.getPackageName()));
    instance.setCallbackId(jsonObject.optInt("callbackId", instance.getCallbackId()));
    instance.setTimeStamp(jsonObject.optLong("timeStamp", instance.getTimeStamp()));
    instance.setVar1(jsonObject.optString("var1", instance.getVar1()));
    
    instance.setTrafficText(jsonObject.optString("trafficText", instance.getTrafficText()));
    return instance;
  }
}
