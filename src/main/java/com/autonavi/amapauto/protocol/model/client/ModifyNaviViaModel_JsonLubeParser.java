/*
 * Reads a ModifyNaviViaModel from a JSONObject: header fields and the ints action and dev via opt
 * lookups that fall back to the fresh model's values, then the nested viaProtocolPoi object
 * through ProtocolPoi's parser.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi_JsonLubeParser;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ModifyNaviViaModel_JsonLubeParser implements Serializable {
    public static ModifyNaviViaModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ModifyNaviViaModel model = new ModifyNaviViaModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setAction(json.optInt("action", model.getAction()));
        model.setDev(json.optInt("dev", model.getDev()));
        // optJSONObject gives null when the key is missing or holds a non-object such as a string;
        // that null goes straight to the ProtocolPoi parser, whose result replaces the field.
        model.setViaProtocolPoi(ProtocolPoi_JsonLubeParser.parse(json.optJSONObject("viaProtocolPoi")));

        return model;
    }
}
