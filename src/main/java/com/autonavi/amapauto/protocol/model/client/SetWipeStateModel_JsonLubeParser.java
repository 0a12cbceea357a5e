/*
 * Creates a SetWipeStateModel and fills it from JSON, copying the base fields and then the result
 * code, wipe state, operation selector and message. Each absent key falls back to the model's
 * current value, so missing ints stay 0 and a missing "msg" stays null. A null JSON object returns
 * null.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public final class SetWipeStateModel_JsonLubeParser implements Serializable {
  public static com.autonavi.amapauto.protocol.model.client.SetWipeStateModel parse(org.json.JSONObject jsonObject) {
    if(jsonObject == null) return null;
    com.autonavi.amapauto.protocol.model.client.SetWipeStateModel instance = new com.autonavi.amapauto.protocol.model.client.SetWipeStateModel();
    instance.setClientPackageName(jsonObject.optString("clientPackageName", instance.getClientPackageName()));
    instance.setPackageName(jsonObject.optString("packageName", instance.getPackageName()));
    instance.setCallbackId(jsonObject.optInt("callbackId", instance.getCallbackId()));
    instance.setTimeStamp(jsonObject.optLong("timeStamp", instance.getTimeStamp()));
    instance.setVar1(jsonObject.optString("var1", instance.getVar1()));
    
    instance.setResultcode(jsonObject.optInt("resultcode", instance.getResultcode()));
    // No range check happens here, so a "wipeState" of 5 is stored as 5.
    instance.setWipeState(jsonObject.optInt("wipeState", instance.getWipeState()));
    instance.setOperaSelect(jsonObject.optInt("operaSelect", instance.getOperaSelect()));
    instance.setMsg(jsonObject.optString("msg", instance.getMsg()));
    return instance;
  }
}
