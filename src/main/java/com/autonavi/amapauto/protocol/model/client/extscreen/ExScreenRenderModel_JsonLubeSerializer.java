/*
 * Writes an ExScreenRenderModel as a JSONObject with the inherited header keys followed by
 * screenWindow, screenMode and screenStatus, or returns null for a null model. The protocol ID is
 * not included.
 */
package com.autonavi.amapauto.protocol.model.client.extscreen;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ExScreenRenderModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(ExScreenRenderModel model) throws JSONException {
        if (model == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        // Keys must match the parser's names for a round trip to work. A null string getter value
        // causes put to leave that key out.
        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("screenWindow", model.getScreenWindow());
        json.put("screenMode", model.getScreenMode());
        json.put("screenStatus", model.getScreenStatus());
        return json;
    }
}
