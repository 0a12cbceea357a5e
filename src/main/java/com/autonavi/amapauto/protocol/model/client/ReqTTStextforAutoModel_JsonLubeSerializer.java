/*
 * Writes the five base values and playSoundText of a ReqTTStextforAutoModel into a new JSONObject,
 * or returns null for a null model. JSONObject.put removes a key whose value is null, so a null
 * text is left out, and the parser then keeps the text null.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqTTStextforAutoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqTTStextforAutoModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("playSoundText", model.getPlaySoundText());

        return json;
    }
}
