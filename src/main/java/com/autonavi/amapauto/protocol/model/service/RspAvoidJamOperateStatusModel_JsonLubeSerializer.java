/*
 * Turns an RspAvoidJamOperateStatusModel into a JSONObject of its base fields plus the flag under
 * "avoidTrafficJamControl", or returns null for a null model. The protocol ID is not written.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspAvoidJamOperateStatusModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspAvoidJamOperateStatusModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject data = new JSONObject();

        data.put("packageName", model.getPackageName());

        data.put("clientPackageName", model.getClientPackageName());

        data.put("callbackId", model.getCallbackId());

        data.put("timeStamp", model.getTimeStamp());

        data.put("var1", model.getVar1());

        // The flag goes out as a JSON boolean, not the 1/0 byte used for parceling.
        data.put("avoidTrafficJamControl", model.getAvoidTrafficJamControl());

        return data;
    }
}
