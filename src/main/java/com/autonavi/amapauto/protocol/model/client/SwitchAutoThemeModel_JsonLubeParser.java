/*
 * Builds a SwitchAutoThemeModel from JSON and returns null for null input, keeping the
 * constructor's values for any key that is absent.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class SwitchAutoThemeModel_JsonLubeParser implements Serializable {
    public static SwitchAutoThemeModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Starting from "" means a JSON object without "themeType" yields an empty theme rather
        // than null.
        final SwitchAutoThemeModel _SwitchAutoThemeModel = new SwitchAutoThemeModel("");
        // themeType is public, so it is assigned directly instead of through its setter, and both
        // paths store the same value.
        _SwitchAutoThemeModel.themeType = jsonObject.optString("themeType", _SwitchAutoThemeModel.themeType);
        _SwitchAutoThemeModel.setClientPackageName(jsonObject.optString("clientPackageName", _SwitchAutoThemeModel.getClientPackageName()));
        _SwitchAutoThemeModel.setPackageName(jsonObject.optString("packageName", _SwitchAutoThemeModel.getPackageName()));
        _SwitchAutoThemeModel.setCallbackId(jsonObject.optInt("callbackId", _SwitchAutoThemeModel.getCallbackId()));
        _SwitchAutoThemeModel.setTimeStamp(jsonObject.optLong("timeStamp", _SwitchAutoThemeModel.getTimeStamp()));
        _SwitchAutoThemeModel.setVar1(jsonObject.optString("var1", _SwitchAutoThemeModel.getVar1()));
        return _SwitchAutoThemeModel;
    }
}
