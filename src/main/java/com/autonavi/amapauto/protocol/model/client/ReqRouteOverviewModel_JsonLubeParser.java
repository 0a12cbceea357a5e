/*
 * Builds a ReqRouteOverviewModel from a JSONObject. It copies the shared protocol header keys
 * (client and package names, callback id, time stamp, var1) and the isShow flag.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqRouteOverviewModel_JsonLubeParser implements Serializable {
    /**
     * Returns null for a null object. Otherwise each key falls back to the value a freshly
     * constructed model already holds, so an absent or mistyped key keeps the constructor default
     * instead of becoming zero or throwing.
     */
    public static ReqRouteOverviewModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ReqRouteOverviewModel reqRouteOverviewModel = new ReqRouteOverviewModel();
        reqRouteOverviewModel.setClientPackageName(jsonObject.optString("clientPackageName", reqRouteOverviewModel.getClientPackageName()));
        reqRouteOverviewModel.setPackageName(jsonObject.optString("packageName", reqRouteOverviewModel.getPackageName()));
        reqRouteOverviewModel.setCallbackId(jsonObject.optInt("callbackId", reqRouteOverviewModel.getCallbackId()));
        reqRouteOverviewModel.setTimeStamp(jsonObject.optLong("timeStamp", reqRouteOverviewModel.getTimeStamp()));
        reqRouteOverviewModel.setVar1(jsonObject.optString("var1", reqRouteOverviewModel.getVar1()));
        reqRouteOverviewModel.setIsShow(jsonObject.optInt("isShow", reqRouteOverviewModel.getIsShow()));
        return reqRouteOverviewModel;
    }
}
