/*
 * Turns a vehicle-info model into a JSONObject: first the shared base values (package names,
 * callback id, timestamp, var1), then each vehicle value under a key spelled like its getter. A
 * null model yields null, not an empty object.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auto generation class, please never modify!
 */
@ProguardKeep
public final class CarVehicleInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(CarVehicleInfoModel source) throws JSONException {
        if (source == null) {
            return null;
        }

        JSONObject target = new JSONObject();
        // The object starts empty, and put with a null value leaves that key out, so a getter that
        // returns null produces a missing key rather than a JSON null.
        target.put("packageName", source.getPackageName());
        target.put("clientPackageName", source.getClientPackageName());
        target.put("callbackId", source.getCallbackId());
        target.put("timeStamp", source.getTimeStamp());
        target.put("var1", source.getVar1());
        target.put("mBrand", source.getmBrand());
        target.put("mModel", source.getmModel());
        target.put("mEngineNo", source.getmEngineNo());
        target.put("mVin", source.getmVin());
        target.put("mWeight", source.getmWeight());
        target.put("mMaxBatteryEnerygy", source.getmMaxBatteryEnerygy());
        target.put("mEnergyUnit", source.getmEnergyUnit());
        target.put("mPowerType", source.getmPowerType());

        return target;
    }
}
