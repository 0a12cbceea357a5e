/*
 * Turns a ShowTrafficModel into JSON with the base keys and "trafficText", matching the parser's
 * keys. A null model gives null. A null text omits the key, which the parser would then read back
 * as the empty string.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public final class ShowTrafficModel_JsonLubeSerializer implements Serializable {
  public static org.json.JSONObject serialize(com.autonavi.amapauto.protocol.model.client.ShowTrafficModel instance) throws org.json.JSONException {
    if(instance == null) return null;
    org.json.JSONObject jsonObject = new org.json.JSONObject();
    jsonObject.put("packageName", instance.getPackageName());
    jsonObject.put("clientPackageName", instance.getClientPackageName());
    jsonObject.put("callbackId", instance.getCallbackId());
    jsonObject.put("timeStamp", instance.getTimeStamp());
    jsonObject.put("var1", instance.getVar1());
    
    jsonObject.put("trafficText", instance.getTrafficText()); 
    return jsonObject;
  }
}
