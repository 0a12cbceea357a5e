/*
 * Writes a ShowMyLocationModel to JSON using the base keys plus "type", the same key the parser
 * reads, so the location type survives a round trip. A null model returns null.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public final class ShowMyLocationModel_JsonLubeSerializer implements Serializable {
  public static org.json.JSONObject serialize(com.autonavi.amapauto.protocol.model.client.ShowMyLocationModel instance) throws org.json.JSONException {
    if(instance == null) return null;
    org.json.JSONObject jsonObject = new org.json.JSONObject();
    jsonObject.put("packageName", instance.getPackageName());
    jsonObject.put("clientPackageName", instance.getClientPackageName());
    jsonObject.put("callbackId", instance.getCallbackId());
    jsonObject.put("timeStamp", instance.getTimeStamp());
    jsonObject.put("var1", instance.getVar1());
    
    jsonObject.put("type", instance.getShowMyLocationType()); 
    return jsonObject;
  }
}
