/*
 * Writes a SetSystemFontModel into a new JSON object under the keys its parser reads, base fields
 * first and then the three font paths. A null model gives null. A null path is left out of the
 * result, because putting a null value removes the key.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public final class SetSystemFontModel_JsonLubeSerializer implements Serializable {
  public static org.json.JSONObject serialize(com.autonavi.amapauto.protocol.model.client.SetSystemFontModel instance) throws org.json.JSONException {
    if(instance == null) return null;
    org.json.JSONObject jsonObject = new org.json.JSONObject();
    jsonObject.put("packageName", instance.getPackageName());
    jsonObject.put("clientPackageName", instance.getClientPackageName());
    jsonObject.put("callbackId", instance.getCallbackId());
    jsonObject.put("timeStamp", instance.getTimeStamp());
    jsonObject.put("var1", instance.getVar1());
    
    jsonObject.put("sysFontPath1", instance.getSysFontPath1()); 
    jsonObject.put("sysFontPath2", instance.getSysFontPath2()); 
    jsonObject.put("sysFontPath3", instance.getSysFontPath3()); 
    return jsonObject;
  }
}
