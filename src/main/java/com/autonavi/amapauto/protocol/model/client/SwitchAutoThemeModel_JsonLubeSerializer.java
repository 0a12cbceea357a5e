/*
 * Writes a SwitchAutoThemeModel's theme and base fields into a new JSONObject under the keys its
 * parser reads, or returns null for a null model.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class SwitchAutoThemeModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(SwitchAutoThemeModel item) throws JSONException {
        if (item == null) {
            return null;
        }
        final JSONObject jsonObject = new JSONObject();
        // org.json removes a key that is put with a null value, so a null theme is left out and
        // parses back as "".
        jsonObject.put("themeType", item.themeType);
        jsonObject.put("packageName", item.getPackageName());
        jsonObject.put("clientPackageName", item.getClientPackageName());
        jsonObject.put("callbackId", item.getCallbackId());
        jsonObject.put("timeStamp", item.getTimeStamp());
        jsonObject.put("var1", item.getVar1());
        return jsonObject;
    }
}
