/*
 * Builds an RspCarEnergyInfoModel from a JSONObject using the same keys the matching serializer
 * writes. A fresh model supplies the fallback for every scalar key that is missing or unusable.
 * Each list is filled only when its key holds a JSON array, and elements are taken one by one.
 * Entries of the powertrainLoss array are handed to the PowertrainLossInfo parser.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.PowertrainLossInfo_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ProguardKeep
public final class RspCarEnergyInfoModel_JsonLubeParser implements Serializable {
    public static RspCarEnergyInfoModel parse(JSONObject json) {
        // A null object gives a null model rather than an empty one.
        if (json == null) {
            return null;
        }
        // The new model already carries its fixed protocol ID and zeroed fields. Those values
        // become the fallbacks below, and the protocol ID is never read from JSON.
        RspCarEnergyInfoModel rspCarEnergyInfoModel = new RspCarEnergyInfoModel();
        // The base fields are read first with their current values as defaults, so a key that is
        // absent leaves that field unchanged.
        rspCarEnergyInfoModel.setClientPackageName(json.optString("clientPackageName", rspCarEnergyInfoModel.getClientPackageName()));
        rspCarEnergyInfoModel.setPackageName(json.optString("packageName", rspCarEnergyInfoModel.getPackageName()));
        rspCarEnergyInfoModel.setCallbackId(json.optInt("callbackId", rspCarEnergyInfoModel.getCallbackId()));
        rspCarEnergyInfoModel.setTimeStamp(json.optLong("timeStamp", rspCarEnergyInfoModel.getTimeStamp()));
        rspCarEnergyInfoModel.setVar1(json.optString("var1", rspCarEnergyInfoModel.getVar1()));
        // org.json coerces numeric strings, so "auxCost":"2.5" yields 2.5. A value that cannot be
        // read as a number, such as "abc", falls back to the current 0.0.
        rspCarEnergyInfoModel.setAuxCost(json.optDouble("auxCost", rspCarEnergyInfoModel.getAuxCost()));
        rspCarEnergyInfoModel.setCurDriveMode(json.optInt("curDriveMode", rspCarEnergyInfoModel.getCurDriveMode()));
        // If the key is absent or is not an array, the list stays null rather than becoming empty.
        // An element that is not numeric becomes NaN, so [1.5,"x"] yields [1.5, NaN]. An empty
        // array gives an empty list.
        JSONArray curveArray = json.optJSONArray("curveCostlist");
        if (curveArray != null) {
            ArrayList curveCosts = new ArrayList(curveArray.length());
            for (int i = 0; i < curveArray.length(); i++) {
                curveCosts.add(Double.valueOf(curveArray.optDouble(i)));
            }
            rspCarEnergyInfoModel.setCurveCostlist(curveCosts);
        }
        rspCarEnergyInfoModel.setEnergyUnit(json.optInt("energyUnit", rspCarEnergyInfoModel.getEnergyUnit()));
        rspCarEnergyInfoModel.setFerryrateCost(json.optDouble("ferryrateCost", rspCarEnergyInfoModel.getFerryrateCost()));
        rspCarEnergyInfoModel.setInitialHvBattenergy(json.optDouble("initialHvBattenergy", rspCarEnergyInfoModel.getInitialHvBattenergy()));
        rspCarEnergyInfoModel.setIsCharge(json.optBoolean("isCharge", rspCarEnergyInfoModel.getIsCharge()));
        rspCarEnergyInfoModel.setLowEnergyAlert(json.optInt("lowEnergyAlert", rspCarEnergyInfoModel.getLowEnergyAlert()));
        rspCarEnergyInfoModel.setLowEnergyWarn(json.optInt("lowEnergyWarn", rspCarEnergyInfoModel.getLowEnergyWarn()));
        rspCarEnergyInfoModel.setMaxBattEnergy(json.optDouble("maxBattEnergy", rspCarEnergyInfoModel.getMaxBattEnergy()));
        rspCarEnergyInfoModel.setPercentOfResidualEnergy(json.optDouble("percentOfResidualEnergy", rspCarEnergyInfoModel.getPercentOfResidualEnergy()));
        // The key is powertrainLoss. An element that is not a JSON object reaches the element
        // parser as null, and whatever that parser returns is added at the same index.
        JSONArray lossArray = json.optJSONArray("powertrainLoss");
        if (lossArray != null) {
            ArrayList lossInfos = new ArrayList(lossArray.length());
            for (int i = 0; i < lossArray.length(); i++) {
                lossInfos.add(PowertrainLossInfo_JsonLubeParser.parse(lossArray.optJSONObject(i)));
            }
            rspCarEnergyInfoModel.setPowertrainLoss(lossInfos);
        }
        // Integer keys coerce the same way the double keys do, so "rangeDist":"120" gives 120 and
        // a value that cannot be read keeps 0.
        rspCarEnergyInfoModel.setRangeDist(json.optInt("rangeDist", rspCarEnergyInfoModel.getRangeDist()));
        JSONArray slopeArray = json.optJSONArray("slopeCostlist");
        if (slopeArray != null) {
            ArrayList slopeCosts = new ArrayList(slopeArray.length());
            for (int i = 0; i < slopeArray.length(); i++) {
                slopeCosts.add(Double.valueOf(slopeArray.optDouble(i)));
            }
            rspCarEnergyInfoModel.setSlopeCostlist(slopeCosts);
        }
        JSONArray speedArray = json.optJSONArray("speedCostlist");
        if (speedArray != null) {
            ArrayList speedCosts = new ArrayList(speedArray.length());
            for (int i = 0; i < speedArray.length(); i++) {
                speedCosts.add(Double.valueOf(speedArray.optDouble(i)));
            }
            rspCarEnergyInfoModel.setSpeedCostlist(speedCosts);
        }
        rspCarEnergyInfoModel.setTopSpeed(json.optInt("topSpeed", rspCarEnergyInfoModel.getTopSpeed()));
        JSONArray transArray = json.optJSONArray("transCostlist");
        if (transArray != null) {
            ArrayList transCosts = new ArrayList(transArray.length());
            for (int i = 0; i < transArray.length(); i++) {
                transCosts.add(Double.valueOf(transArray.optDouble(i)));
            }
            rspCarEnergyInfoModel.setTransCostlist(transCosts);
        }
        // The model is returned with every list that was absent from the JSON still null.
        rspCarEnergyInfoModel.setVehicleWeight(json.optInt("vehicleWeight", rspCarEnergyInfoModel.getVehicleWeight()));
        return rspCarEnergyInfoModel;
    }
}
