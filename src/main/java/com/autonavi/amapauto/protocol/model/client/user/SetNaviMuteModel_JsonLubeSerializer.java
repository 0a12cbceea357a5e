/*
 * Produces a JSONObject from a SetNaviMuteModel with the five shared base fields plus actionType
 * and operaType, under the keys the parser reads back; a null model gives null.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class SetNaviMuteModel_JsonLubeSerializer implements Serializable {
    public SetNaviMuteModel_JsonLubeSerializer() {
    }

    public static JSONObject serialize(SetNaviMuteModel bean) throws JSONException {
        if (null == bean) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            json.put("packageName", bean.getPackageName());
            json.put("clientPackageName", bean.getClientPackageName());
            json.put("callbackId", bean.getCallbackId());
            json.put("timeStamp", bean.getTimeStamp());
            json.put("var1", bean.getVar1());
            // Both ints are always written, so a round trip through the parser restores the same
            // actionType and operaType.
            json.put("actionType", bean.getActionType());
            json.put("operaType", bean.getOperaType());
            return json;
        }
    }
}
