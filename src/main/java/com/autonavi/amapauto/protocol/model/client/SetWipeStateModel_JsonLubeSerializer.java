/*
 * Copies a SetWipeStateModel into a new JSON object with the keys its parser expects, so a round
 * trip through serialize and parse keeps every field. A null model returns null. A null message is
 * dropped from the output rather than written as JSON null.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public final class SetWipeStateModel_JsonLubeSerializer implements Serializable {
  public static org.json.JSONObject serialize(com.autonavi.amapauto.protocol.model.client.SetWipeStateModel instance) throws org.json.JSONException {
    if(instance == null) return null;
    org.json.JSONObject jsonObject = new org.json.JSONObject();
    jsonObject.put("packageName", instance.getPackageName());
    jsonObject.put("clientPackageName", instance.getClientPackageName());
    jsonObject.put("callbackId", instance.getCallbackId());
    jsonObject.put("timeStamp", instance.getTimeStamp());
    jsonObject.put("var1", instance.getVar1());
    
    jsonObject.put("resultcode", instance.getResultcode()); 
    jsonObject.put("wipeState", instance.getWipeState()); 
    jsonObject.put("operaSelect", instance.getOperaSelect()); 
    jsonObject.put("msg", instance.getMsg()); 
    return jsonObject;
  }
}
