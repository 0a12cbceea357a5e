/*
 * Builds a ReqSearchResultOperateModel from JSON: the five shared header keys, then screenTurning,
 * operateType, poiIndex and pageTurning.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqSearchResultOperateModel_JsonLubeParser implements Serializable {
    /**
     * Null input returns null. Each field uses the new model's current value as its fallback, so a
     * missing key keeps the constructor default. For example, {"poiIndex": 3} gives poiIndex 3,
     * screenTurning and pageTurning -1, and operateType 0.
     */
    public static ReqSearchResultOperateModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ReqSearchResultOperateModel reqSearchResultOperateModel = new ReqSearchResultOperateModel();
        reqSearchResultOperateModel.setClientPackageName(jsonObject.optString("clientPackageName", reqSearchResultOperateModel.getClientPackageName()));
        reqSearchResultOperateModel.setPackageName(jsonObject.optString("packageName", reqSearchResultOperateModel.getPackageName()));
        reqSearchResultOperateModel.setCallbackId(jsonObject.optInt("callbackId", reqSearchResultOperateModel.getCallbackId()));
        reqSearchResultOperateModel.setTimeStamp(jsonObject.optLong("timeStamp", reqSearchResultOperateModel.getTimeStamp()));
        reqSearchResultOperateModel.setVar1(jsonObject.optString("var1", reqSearchResultOperateModel.getVar1()));
        // optInt also accepts numeric strings and truncates fractions, so "2" and 2.7 both give 2.
        // A non-numeric value falls back to the current value.
        reqSearchResultOperateModel.setScreenTurning(jsonObject.optInt("screenTurning", reqSearchResultOperateModel.getScreenTurning()));
        reqSearchResultOperateModel.setOperateType(jsonObject.optInt("operateType", reqSearchResultOperateModel.getOperateType()));
        reqSearchResultOperateModel.setPoiIndex(jsonObject.optInt("poiIndex", reqSearchResultOperateModel.getPoiIndex()));
        reqSearchResultOperateModel.setPageTurning(jsonObject.optInt("pageTurning", reqSearchResultOperateModel.getPageTurning()));
        return reqSearchResultOperateModel;
    }
}
