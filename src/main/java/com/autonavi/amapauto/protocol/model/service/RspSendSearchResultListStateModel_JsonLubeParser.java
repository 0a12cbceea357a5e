/*
 * Builds an RspSendSearchResultListStateModel from a JSONObject, reading each base and list-state
 * key with optInt, optLong or optString. The fresh model's value is the fallback for each key. A
 * null input returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspSendSearchResultListStateModel_JsonLubeParser implements Serializable {
    public static RspSendSearchResultListStateModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        RspSendSearchResultListStateModel model = new RspSendSearchResultListStateModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // optInt falls back to 0 when a key is missing or not numeric. It truncates decimals, so
        // 2.9 becomes 2, and the string "3" becomes 3.
        model.setPoinum(json.optInt("poinum", model.getPoinum()));
        model.setChoice(json.optInt("choice", model.getChoice()));
        model.setBack(json.optInt("back", model.getBack()));
        model.setPlanRoute(json.optInt("planRoute", model.getPlanRoute()));
        // The isX fields are read as ints, so a JSON true or false is not converted and leaves 0.
        model.setIsFirstPage(json.optInt("isFirstPage", model.getIsFirstPage()));
        model.setIsLastPage(json.optInt("isLastPage", model.getIsLastPage()));
        model.setIsListTop(json.optInt("isListTop", model.getIsListTop()));
        model.setIsListBottom(json.optInt("isListBottom", model.getIsListBottom()));

        return model;
    }
}
