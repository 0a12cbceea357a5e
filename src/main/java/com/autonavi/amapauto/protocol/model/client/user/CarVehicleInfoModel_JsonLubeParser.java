/*
 * Builds a CarVehicleInfoModel from JSON. It starts from an instance with empty strings and zero
 * numbers, then overwrites each value whose key is present. A null input returns null.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class CarVehicleInfoModel_JsonLubeParser implements Serializable {
    public static CarVehicleInfoModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // The public constructor sets protocol ID 30604. The seed passes 0 for power type, so a
        // JSON object without "mPowerType" yields 0, not -1.
        CarVehicleInfoModel baseBean = new CarVehicleInfoModel("","","","",0.0,0.0,0,0);
        baseBean.setClientPackageName(jsonObject.optString("clientPackageName",baseBean.getClientPackageName()));
        baseBean.setPackageName(jsonObject.optString("packageName",baseBean.getPackageName()));
        baseBean.setCallbackId(jsonObject.optInt("callbackId",baseBean.getCallbackId()));
        baseBean.setTimeStamp(jsonObject.optLong("timeStamp",baseBean.getTimeStamp()));
        baseBean.setVar1(jsonObject.optString("var1",baseBean.getVar1()));
        baseBean.setmBrand(jsonObject.optString("mBrand",baseBean.getmBrand()));
        baseBean.setmModel(jsonObject.optString("mModel",baseBean.getmModel()));
        baseBean.setmEngineNo(jsonObject.optString("mEngineNo",baseBean.getmEngineNo()));
        baseBean.setmVin(jsonObject.optString("mVin",baseBean.getmVin()));
        // optDouble also accepts numeric strings, so "mWeight":"1500.5" gives 1500.5; an absent or
        // non-numeric value keeps 0.0.
        baseBean.setmWeight(jsonObject.optDouble("mWeight",baseBean.getmWeight()));
        baseBean.setmMaxBatteryEnerygy(jsonObject.optDouble("mMaxBatteryEnerygy",baseBean.getmMaxBatteryEnerygy()));
        baseBean.setmEnergyUnit(jsonObject.optInt("mEnergyUnit",baseBean.getmEnergyUnit()));
        baseBean.setmPowerType(jsonObject.optInt("mPowerType",baseBean.getmPowerType()));
        return baseBean;
    }
}
