/*
 * Writes all base fields and the eight list-state ints of an RspSendSearchResultListStateModel
 * into a new JSONObject, under the keys the parser reads. A null model returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspSendSearchResultListStateModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspSendSearchResultListStateModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        // The ints go out as JSON numbers, so a round trip through the parser returns the same
        // values. Only a null base string would be dropped from the output.
        json.put("poinum", model.getPoinum());
        json.put("choice", model.getChoice());
        json.put("back", model.getBack());
        json.put("planRoute", model.getPlanRoute());
        json.put("isFirstPage", model.getIsFirstPage());
        json.put("isLastPage", model.getIsLastPage());
        json.put("isListTop", model.getIsListTop());
        json.put("isListBottom", model.getIsListBottom());

        return json;
    }
}
