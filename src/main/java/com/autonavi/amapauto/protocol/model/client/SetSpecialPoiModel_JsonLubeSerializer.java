/*
 * Turns a SetSpecialPoiModel into a JSON object using the same key names the parser reads, so
 * serialize followed by parse restores the base fields and every POI property. Key insertion order
 * carries no meaning in a JSONObject, so the order differing from the parser's is harmless.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public final class SetSpecialPoiModel_JsonLubeSerializer implements Serializable {
  public static org.json.JSONObject serialize(com.autonavi.amapauto.protocol.model.client.SetSpecialPoiModel instance) throws org.json.JSONException {
    // A null model gives null JSON, mirroring the parser.
    if(instance == null) return null;
    org.json.JSONObject jsonObject = new org.json.JSONObject();
    jsonObject.put("packageName", instance.getPackageName());
    jsonObject.put("clientPackageName", instance.getClientPackageName());
    jsonObject.put("callbackId", instance.getCallbackId());
    jsonObject.put("timeStamp", instance.getTimeStamp());
    jsonObject.put("var1", instance.getVar1());
    
    jsonObject.put("poiId", instance.getPoiId()); 
    jsonObject.put("poiName", instance.getPoiName()); 
    // Putting a double throws JSONException when the value is NaN or infinite, which is why the
    // method declares that exception; coordinates must be finite.
    jsonObject.put("longitude", instance.getLongitude()); 
    jsonObject.put("latitude", instance.getLatitude()); 
    jsonObject.put("entry_longitude", instance.getEntry_longitude()); 
    jsonObject.put("entry_latitude", instance.getEntry_latitude()); 
    // A null String value removes the key instead of storing JSON null, so a model with no address
    // produces JSON without "address".
    jsonObject.put("address", instance.getAddress()); 
    jsonObject.put("typeCode", instance.getTypeCode()); 
    jsonObject.put("type", instance.getType()); 
    jsonObject.put("dev", instance.getDev()); 
    return jsonObject;
  }
}
