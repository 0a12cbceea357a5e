/*
 * Builds a RequestFrontTrafficRadioModel from a JSONObject, the reverse of the matching
 * serializer, by copying eight keys onto a newly constructed model.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestFrontTrafficRadioModel_JsonLubeParser implements Serializable {
    /**
     * Returns null for a null object; otherwise each call returns a new model.
     */
    public static RequestFrontTrafficRadioModel parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        // The model is constructed first so that each getter below can supply the fallback: a
        // missing key, or one that opt* cannot convert, keeps the value the constructor left.
        RequestFrontTrafficRadioModel requestFrontTrafficRadioModel = new RequestFrontTrafficRadioModel();
        requestFrontTrafficRadioModel.setClientPackageName(object.optString("clientPackageName", requestFrontTrafficRadioModel.getClientPackageName()));
        requestFrontTrafficRadioModel.setPackageName(object.optString("packageName", requestFrontTrafficRadioModel.getPackageName()));
        requestFrontTrafficRadioModel.setCallbackId(object.optInt("callbackId", requestFrontTrafficRadioModel.getCallbackId()));
        requestFrontTrafficRadioModel.setTimeStamp(object.optLong("timeStamp", requestFrontTrafficRadioModel.getTimeStamp()));
        requestFrontTrafficRadioModel.setVar1(object.optString("var1", requestFrontTrafficRadioModel.getVar1()));
        requestFrontTrafficRadioModel.setiFrontDistance(object.optInt("iFrontDistance", requestFrontTrafficRadioModel.getiFrontDistance()));
        // The JSON key keeps the is prefix while the setter drops it; both directions use the key
        // isThirdparty.
        requestFrontTrafficRadioModel.setThirdparty(object.optBoolean("isThirdparty", requestFrontTrafficRadioModel.isThirdparty()));
        requestFrontTrafficRadioModel.setTtsBroadcast(object.optInt("ttsBroadcast", requestFrontTrafficRadioModel.getTtsBroadcast()));
        return requestFrontTrafficRadioModel;
    }
}
