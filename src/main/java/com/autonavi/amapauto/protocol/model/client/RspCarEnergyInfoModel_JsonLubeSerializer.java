/*
 * Turns an RspCarEnergyInfoModel into a JSONObject whose keys are the ones the matching parser
 * reads. Base fields come first, then the energy fields in declaration order. A list becomes a
 * JSON array only when it is not null, and entries of the powertrainLoss list go through the
 * PowertrainLossInfo serializer one by one.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.PowertrainLossInfo_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.amapauto.protocol.model.item.PowertrainLossInfo;

@ProguardKeep
public final class RspCarEnergyInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspCarEnergyInfoModel rspCarEnergyInfoModel) throws JSONException {
        // A null model yields null, not an empty object.
        if (rspCarEnergyInfoModel == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        // In org.json, putting a null value removes the key, so a null package name or var1 is
        // simply left out, and the parser then keeps its default.
        json.put("packageName", rspCarEnergyInfoModel.getPackageName());
        json.put("clientPackageName", rspCarEnergyInfoModel.getClientPackageName());
        json.put("callbackId", rspCarEnergyInfoModel.getCallbackId());
        json.put("timeStamp", rspCarEnergyInfoModel.getTimeStamp());
        json.put("var1", rspCarEnergyInfoModel.getVar1());
        // org.json rejects NaN and infinite doubles in put, so any such value in a double field
        // makes this method throw JSONException.
        json.put("auxCost", rspCarEnergyInfoModel.getAuxCost());
        json.put("curDriveMode", rspCarEnergyInfoModel.getCurDriveMode());
        // A null list leaves out the key, so parsing the result keeps the list null. An empty list
        // is written as [], which parses back to an empty list.
        if (rspCarEnergyInfoModel.getCurveCostlist() != null) {
            JSONArray curveArray = new JSONArray();
            for (Double value : rspCarEnergyInfoModel.getCurveCostlist()) {
                curveArray.put(value);
            }
            json.put("curveCostlist", curveArray);
        }
        json.put("energyUnit", rspCarEnergyInfoModel.getEnergyUnit());
        json.put("ferryrateCost", rspCarEnergyInfoModel.getFerryrateCost());
        json.put("initialHvBattenergy", rspCarEnergyInfoModel.getInitialHvBattenergy());
        json.put("isCharge", rspCarEnergyInfoModel.getIsCharge());
        json.put("lowEnergyAlert", rspCarEnergyInfoModel.getLowEnergyAlert());
        json.put("lowEnergyWarn", rspCarEnergyInfoModel.getLowEnergyWarn());
        json.put("maxBattEnergy", rspCarEnergyInfoModel.getMaxBattEnergy());
        json.put("percentOfResidualEnergy", rspCarEnergyInfoModel.getPercentOfResidualEnergy());
        if (rspCarEnergyInfoModel.getPowertrainLoss() != null) {
            JSONArray lossArray = new JSONArray();
            for (PowertrainLossInfo powertrainLossEntry : rspCarEnergyInfoModel.getPowertrainLoss()) {
                // Null entries are skipped, so a list [a, null, b] becomes a two-element array and
                // comes back from the parser with two entries.
                if (powertrainLossEntry != null) {
                    lossArray.put(PowertrainLossInfo_JsonLubeSerializer.serialize(powertrainLossEntry));
                }
            }
            // The key is powertrainLoss, matching the parser, not the model's field name.
            json.put("powertrainLoss", lossArray);
        }
        json.put("rangeDist", rspCarEnergyInfoModel.getRangeDist());
        if (rspCarEnergyInfoModel.getSlopeCostlist() != null) {
            JSONArray slopeArray = new JSONArray();
            for (Double value : rspCarEnergyInfoModel.getSlopeCostlist()) {
                slopeArray.put(value);
            }
            json.put("slopeCostlist", slopeArray);
        }
        if (rspCarEnergyInfoModel.getSpeedCostlist() != null) {
            JSONArray speedArray = new JSONArray();
            for (Double value : rspCarEnergyInfoModel.getSpeedCostlist()) {
                speedArray.put(value);
            }
            json.put("speedCostlist", speedArray);
        }
        json.put("topSpeed", rspCarEnergyInfoModel.getTopSpeed());
        if (rspCarEnergyInfoModel.getTransCostlist() != null) {
            JSONArray transArray = new JSONArray();
            for (Double value : rspCarEnergyInfoModel.getTransCostlist()) {
                transArray.put(value);
            }
            json.put("transCostlist", transArray);
        }
        json.put("vehicleWeight", rspCarEnergyInfoModel.getVehicleWeight());
        return json;
    }
}
