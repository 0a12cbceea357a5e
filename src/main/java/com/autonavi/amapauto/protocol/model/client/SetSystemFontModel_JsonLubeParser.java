/*
 * Rebuilds a SetSystemFontModel from JSON. A new model is created, the five base fields are
 * copied, and then the three font paths are copied. Each value falls back to the model's current
 * value when its key is absent, and a null JSON object gives null.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public final class SetSystemFontModel_JsonLubeParser implements Serializable {
  public static com.autonavi.amapauto.protocol.model.client.SetSystemFontModel parse(org.json.JSONObject jsonObject) {
    if(jsonObject == null) return null;
    com.autonavi.amapauto.protocol.model.client.SetSystemFontModel instance = new com.autonavi.amapauto.protocol.model.client.SetSystemFontModel();
    instance.setClientPackageName(jsonObject.optString("clientPackageName", instance.getClientPackageName()));
    instance.setPackageName(jsonObject.optString("packageName", instance.getPackageName()));
    instance.setCallbackId(jsonObject.optInt("callbackId", instance.getCallbackId()));
    instance.setTimeStamp(jsonObject.optLong("timeStamp", instance.getTimeStamp()));
    instance.setVar1(jsonObject.optString("var1", instance.getVar1()));
    
    // A fresh model holds null paths, so a missing "sysFontPath1" leaves the path null even though
    // that field is marked as required.
    instance.setSysFontPath1(jsonObject.optString("sysFontPath1", instance.getSysFontPath1()));
    instance.setSysFontPath2(jsonObject.optString("sysFontPath2", instance.getSysFontPath2()));
    instance.setSysFontPath3(jsonObject.optString("sysFontPath3", instance.getSysFontPath3()));
    return instance;
  }
}
