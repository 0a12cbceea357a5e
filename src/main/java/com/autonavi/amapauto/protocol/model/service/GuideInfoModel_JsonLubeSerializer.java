/*
 * Turns a GuideInfoModel into a JSONObject with one key per getter, using the same key names the
 * parser reads. Base-class fields come first, then this class's fields, with no version gating, so
 * every field except the bitmap is written whatever the data version. A null model yields null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class GuideInfoModel_JsonLubeSerializer implements Serializable {

    /**
     * JSONException comes from JSONObject.put, which rejects NaN or infinite doubles; a
     * carLatitude of Double.NaN makes this method throw.
     */
    public static JSONObject serialize(GuideInfoModel model) throws JSONException {

        if (model == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        // Base-class values are written under the same keys the parser reads them from.
        jsonObject.put("packageName" , model.getPackageName());
        jsonObject.put("clientPackageName" , model.getClientPackageName());
        jsonObject.put("callbackId" , model.getCallbackId());
        jsonObject.put("timeStamp" , model.getTimeStamp());
        jsonObject.put("var1" , model.getVar1());


        jsonObject.put("type" , model.getType());


        // put with a null value removes the key, so a null curRoadName produces no curRoadName
        // key, and the parser then keeps its own null default.
        jsonObject.put("curRoadName" , model.getCurRoadName());


        jsonObject.put("nextRoadName" , model.getNextRoadName());


        jsonObject.put("cameraDist" , model.getCameraDist());


        jsonObject.put("cameraType" , model.getCameraType());


        jsonObject.put("cameraSpeed" , model.getCameraSpeed());


        jsonObject.put("cameraIndex" , model.getCameraIndex());


        // Writes the already folded icon. Parsing it back folds it again, which leaves 11, 12, 17
        // and 18 unchanged.
        jsonObject.put("icon" , model.getIcon());


        jsonObject.put("newIcon" , model.getNewIcon());


        jsonObject.put("routeRemainDis" , model.getRouteRemainDis());


        jsonObject.put("routeRemainTime" , model.getRouteRemainTime());


        jsonObject.put("segRemainDis" , model.getSegRemainDis());


        jsonObject.put("segRemainTime" , model.getSegRemainTime());


        jsonObject.put("carDirection" , model.getCarDirection());


        jsonObject.put("carLatitude" , model.getCarLatitude());


        jsonObject.put("carLongitude" , model.getCarLongitude());


        jsonObject.put("limitedSpeed" , model.getLimitedSpeed());


        jsonObject.put("curSegNum" , model.getCurSegNum());


        jsonObject.put("curPointNum" , model.getCurPointNum());


        jsonObject.put("roundAboutNum" , model.getRoundAboutNum());


        jsonObject.put("roundAllNum" , model.getRoundAllNum());


        jsonObject.put("routeAllDis" , model.getRouteAllDis());


        jsonObject.put("routeAllTime" , model.getRouteAllTime());


        jsonObject.put("curSpeed" , model.getCurSpeed());


        jsonObject.put("trafficLightNum" , model.getTrafficLightNum());


        jsonObject.put("sapaDist" , model.getSapaDist());


        jsonObject.put("nextSapaDist" , model.getNextSapaDist());


        jsonObject.put("sapaType" , model.getSapaType());


        jsonObject.put("nextSapaType" , model.getNextSapaType());


        jsonObject.put("sapaNum" , model.getSapaNum());


        jsonObject.put("sapaName" , model.getSapaName());


        jsonObject.put("nextSapaName" , model.getNextSapaName());


        jsonObject.put("roadType" , model.getRoadType());


        jsonObject.put("currentRoadTotalDis" , model.getCurrentRoadTotalDis());


        jsonObject.put("routeRemainDistanceAuto" , model.getRouteRemainDistanceAuto());


        jsonObject.put("routeRemainTimeAuto" , model.getRouteRemainTimeAuto());


        jsonObject.put("sapaDistAuto" , model.getSapaDistAuto());


        jsonObject.put("nextSapaDistAuto" , model.getNextSapaDistAuto());


        jsonObject.put("segRemainDisAuto" , model.getSegRemainDisAuto());


        jsonObject.put("nextNextRoadName" , model.getNextNextRoadName());


        jsonObject.put("nextNextTurnIcon" , model.getNextNextTurnIcon());


        jsonObject.put("nextSegRemainDis" , model.getNextSegRemainDis());


        jsonObject.put("nextSegRemainTime" , model.getNextSegRemainTime());


        jsonObject.put("exitNameInfo" , model.getExitNameInfo());


        jsonObject.put("exitDirectionInfo" , model.getExitDirectionInfo());


        // Both values are written under their own keys regardless of client version, unlike the
        // shared slot in writeToParcel.
        jsonObject.put("segAssistantAction" , model.getSegAssistantAction());


        jsonObject.put("roundaboutOutAngle" , model.getRoundaboutOutAngle());


        jsonObject.put("etaText" , model.getEtaText());


        jsonObject.put("nextRoadProgressPrecent" , model.getNextRoadProgressPrecent());


        jsonObject.put("json" , model.getJson());


        jsonObject.put("turnIconWeight" , model.getTurnIconWeight());


        jsonObject.put("turnIconHeight" , model.getTurnIconHeight());


        // Booleans are stored as JSON true or false, which the parser's optBoolean reads back.
        jsonObject.put("cameraPenalty" , model.isCameraPenalty());


        jsonObject.put("nextRoadNOAOrNot" , model.isNextRoadNOAOrNot());


        // The returned object has no bitmap key, because the model exposes no getter for it.
        return jsonObject;
    }
}
