/*
 * Builds a GuideInfoModel from a JSONObject by reading each known key and handing the value to the
 * matching setter. Every lookup uses an opt method with the model's current getter value as
 * fallback. A missing key, or one whose value cannot be converted, therefore leaves the
 * constructor default in place, and keys this class does not name are ignored. A null input yields
 * null rather than an empty model.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class GuideInfoModel_JsonLubeParser implements Serializable {

    /**
     * One pass with no validation or ordering between keys. An empty JSONObject yields a model
     * equal to new GuideInfoModel(), since each setter just receives its own default back.
     */
    public static GuideInfoModel parse(JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }

        // The no-argument constructor supplies the protocol ID and the defaults used as fallbacks
        // below.
        GuideInfoModel model = new GuideInfoModel();

        // Base-class fields are read the same way as this class's own, by key name with the
        // current value as fallback.
        model.setClientPackageName(jsonObject.optString("clientPackageName" , model.getClientPackageName()));
        model.setPackageName(jsonObject.optString("packageName" , model.getPackageName()));
        model.setCallbackId(jsonObject.optInt("callbackId" , model.getCallbackId()));
        model.setTimeStamp(jsonObject.optLong("timeStamp" , model.getTimeStamp()));
        model.setVar1(jsonObject.optString("var1" , model.getVar1()));

        model.setType(jsonObject.optInt("type" , model.getType()));

        model.setCurRoadName(jsonObject.optString("curRoadName" , model.getCurRoadName()));

        model.setNextRoadName(jsonObject.optString("nextRoadName" , model.getNextRoadName()));

        // A message without cameraDist keeps -1, because getCameraDist() is the fallback; the same
        // holds for the other camera and sapa ints.
        model.setCameraDist(jsonObject.optInt("cameraDist" , model.getCameraDist()));

        model.setCameraType(jsonObject.optInt("cameraType" , model.getCameraType()));

        model.setCameraSpeed(jsonObject.optInt("cameraSpeed" , model.getCameraSpeed()));

        model.setCameraIndex(jsonObject.optInt("cameraIndex" , model.getCameraIndex()));

        // Goes through setIcon, so an icon of 23 in the JSON gives getIcon() == 12. An absent key
        // passes the default 0 through unchanged.
        model.setIcon(jsonObject.optInt("icon" , model.getIcon()));

        model.setNewIcon(jsonObject.optInt("newIcon" , model.getNewIcon()));

        model.setRouteRemainDis(jsonObject.optInt("routeRemainDis" , model.getRouteRemainDis()));

        model.setRouteRemainTime(jsonObject.optInt("routeRemainTime" , model.getRouteRemainTime()));

        model.setSegRemainDis(jsonObject.optInt("segRemainDis" , model.getSegRemainDis()));

        model.setSegRemainTime(jsonObject.optInt("segRemainTime" , model.getSegRemainTime()));

        model.setCarDirection(jsonObject.optInt("carDirection" , model.getCarDirection()));

        // optDouble falls back to the current coordinate when the key is absent or its value is
        // not numeric.
        model.setCarLatitude(jsonObject.optDouble("carLatitude" , model.getCarLatitude()));

        model.setCarLongitude(jsonObject.optDouble("carLongitude" , model.getCarLongitude()));

        model.setLimitedSpeed(jsonObject.optInt("limitedSpeed" , model.getLimitedSpeed()));

        model.setCurSegNum(jsonObject.optInt("curSegNum" , model.getCurSegNum()));

        model.setCurPointNum(jsonObject.optInt("curPointNum" , model.getCurPointNum()));

        model.setRoundAboutNum(jsonObject.optInt("roundAboutNum" , model.getRoundAboutNum()));

        model.setRoundAllNum(jsonObject.optInt("roundAllNum" , model.getRoundAllNum()));

        model.setRouteAllDis(jsonObject.optInt("routeAllDis" , model.getRouteAllDis()));

        model.setRouteAllTime(jsonObject.optInt("routeAllTime" , model.getRouteAllTime()));

        model.setCurSpeed(jsonObject.optInt("curSpeed" , model.getCurSpeed()));

        model.setTrafficLightNum(jsonObject.optInt("trafficLightNum" , model.getTrafficLightNum()));

        model.setSapaDist(jsonObject.optInt("sapaDist" , model.getSapaDist()));

        model.setNextSapaDist(jsonObject.optInt("nextSapaDist" , model.getNextSapaDist()));

        model.setSapaType(jsonObject.optInt("sapaType" , model.getSapaType()));

        model.setNextSapaType(jsonObject.optInt("nextSapaType" , model.getNextSapaType()));

        model.setSapaNum(jsonObject.optInt("sapaNum" , model.getSapaNum()));

        model.setSapaName(jsonObject.optString("sapaName" , model.getSapaName()));

        model.setNextSapaName(jsonObject.optString("nextSapaName" , model.getNextSapaName()));

        model.setRoadType(jsonObject.optInt("roadType" , model.getRoadType()));

        model.setCurrentRoadTotalDis(jsonObject.optInt("currentRoadTotalDis" , model.getCurrentRoadTotalDis()));

        model.setRouteRemainDistanceAuto(jsonObject.optString("routeRemainDistanceAuto" , model.getRouteRemainDistanceAuto()));

        model.setRouteRemainTimeAuto(jsonObject.optString("routeRemainTimeAuto" , model.getRouteRemainTimeAuto()));

        model.setSapaDistAuto(jsonObject.optString("sapaDistAuto" , model.getSapaDistAuto()));

        model.setNextSapaDistAuto(jsonObject.optString("nextSapaDistAuto" , model.getNextSapaDistAuto()));

        model.setSegRemainDisAuto(jsonObject.optString("segRemainDisAuto" , model.getSegRemainDisAuto()));

        model.setNextNextRoadName(jsonObject.optString("nextNextRoadName" , model.getNextNextRoadName()));

        model.setNextNextTurnIcon(jsonObject.optInt("nextNextTurnIcon" , model.getNextNextTurnIcon()));

        model.setNextSegRemainDis(jsonObject.optInt("nextSegRemainDis" , model.getNextSegRemainDis()));

        model.setNextSegRemainTime(jsonObject.optInt("nextSegRemainTime" , model.getNextSegRemainTime()));

        model.setExitNameInfo(jsonObject.optString("exitNameInfo" , model.getExitNameInfo()));

        model.setExitDirectionInfo(jsonObject.optString("exitDirectionInfo" , model.getExitDirectionInfo()));

        // Both keys are read independently here. The JSON form has no shared version-3 slot and no
        // client-version check, unlike the Parcel form.
        model.setSegAssistantAction(jsonObject.optInt("segAssistantAction" , model.getSegAssistantAction()));

        model.setRoundaboutOutAngle(jsonObject.optInt("roundaboutOutAngle" , model.getRoundaboutOutAngle()));

        model.setEtaText(jsonObject.optString("etaText" , model.getEtaText()));

        model.setNextRoadProgressPrecent(jsonObject.optInt("nextRoadProgressPrecent" , model.getNextRoadProgressPrecent()));

        // Read as a plain string; any JSON text inside it stays unparsed.
        model.setJson(jsonObject.optString("json" , model.getJson()));

        model.setTurnIconWeight(jsonObject.optInt("turnIconWeight" , model.getTurnIconWeight()));

        model.setTurnIconHeight(jsonObject.optInt("turnIconHeight" , model.getTurnIconHeight()));

        // Both flags default to false when their keys are absent.
        model.setCameraPenalty(jsonObject.optBoolean("cameraPenalty" , model.isCameraPenalty()));

        model.setNextRoadNOAOrNot(jsonObject.optBoolean("nextRoadNOAOrNot" , model.isNextRoadNOAOrNot()));

        // Nothing here sets the bitmap, so a parsed model always has a null bitmap.
        return model;
    }
}
