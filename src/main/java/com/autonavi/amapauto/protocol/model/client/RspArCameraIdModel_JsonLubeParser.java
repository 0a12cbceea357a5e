/*
 * Builds an RspArCameraIdModel from a JSONObject and returns null for a null object. It starts
 * from the no-arg constructor, so protocol ID 80021 is set and every field begins at its default:
 * null for the strings and false for common. Each key is then read with the current value as
 * fallback, so a missing key keeps that default.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspArCameraIdModel_JsonLubeParser implements Serializable {
    public static RspArCameraIdModel parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        RspArCameraIdModel rspArCameraIdModel = new RspArCameraIdModel();
        // Base fields come first, then the eight strings in parcel order, then the flag. Order
        // does not matter here, since each key is looked up by name.
        rspArCameraIdModel.setClientPackageName(object.optString("clientPackageName", rspArCameraIdModel.getClientPackageName()));
        rspArCameraIdModel.setPackageName(object.optString("packageName", rspArCameraIdModel.getPackageName()));
        rspArCameraIdModel.setCallbackId(object.optInt("callbackId", rspArCameraIdModel.getCallbackId()));
        rspArCameraIdModel.setTimeStamp(object.optLong("timeStamp", rspArCameraIdModel.getTimeStamp()));
        rspArCameraIdModel.setVar1(object.optString("var1", rspArCameraIdModel.getVar1()));
        rspArCameraIdModel.setCameraDisplay(object.optString("cameraDisplay", rspArCameraIdModel.getCameraDisplay()));
        rspArCameraIdModel.setProductModel(object.optString("productModel", rspArCameraIdModel.getProductModel()));
        rspArCameraIdModel.setCameraName(object.optString("cameraName", rspArCameraIdModel.getCameraName()));
        rspArCameraIdModel.setProductName(object.optString("productName", rspArCameraIdModel.getProductName()));
        rspArCameraIdModel.setImu(object.optString("imu", rspArCameraIdModel.getImu()));
        rspArCameraIdModel.setCameraConnect(object.optString("cameraConnect", rspArCameraIdModel.getCameraConnect()));
        rspArCameraIdModel.setApkName(object.optString("apkName", rspArCameraIdModel.getApkName()));
        rspArCameraIdModel.setServiceAction(object.optString("serviceAction", rspArCameraIdModel.getServiceAction()));
        // optBoolean also accepts the strings "true" and "false" in any case. Any other
        // non-boolean value keeps the fallback, false.
        rspArCameraIdModel.setCommon(object.optBoolean("common", rspArCameraIdModel.isCommon()));
        return rspArCameraIdModel;
    }
}
