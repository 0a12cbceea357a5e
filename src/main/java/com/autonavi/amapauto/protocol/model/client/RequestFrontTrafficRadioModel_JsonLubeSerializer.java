/*
 * Turns a RequestFrontTrafficRadioModel into a flat JSONObject holding the five shared base fields
 * and three radio fields, under the keys the parser reads.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestFrontTrafficRadioModel_JsonLubeSerializer implements Serializable {
    /**
     * A null model gives null. JSONException is declared because put declares it, though every key
     * here is a non-null constant.
     */
    public static JSONObject serialize(RequestFrontTrafficRadioModel requestFrontTrafficRadioModel) throws JSONException {
        if (requestFrontTrafficRadioModel == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        // With Android's org.json, putting a null String removes the key, so a null name is left
        // out rather than written as JSON null.
        object.put("packageName", requestFrontTrafficRadioModel.getPackageName());
        object.put("clientPackageName", requestFrontTrafficRadioModel.getClientPackageName());
        object.put("callbackId", requestFrontTrafficRadioModel.getCallbackId());
        object.put("timeStamp", requestFrontTrafficRadioModel.getTimeStamp());
        object.put("var1", requestFrontTrafficRadioModel.getVar1());
        object.put("iFrontDistance", requestFrontTrafficRadioModel.getiFrontDistance());
        object.put("isThirdparty", requestFrontTrafficRadioModel.isThirdparty());
        object.put("ttsBroadcast", requestFrontTrafficRadioModel.getTtsBroadcast());
        return object;
    }
}
