/*
 * Writes an RspArCameraIdModel as a flat JSONObject with the base fields, the eight strings and
 * the common flag, or returns null for a null model. Null strings are dropped, because org.json's
 * put removes a key given null. common is always written, as false when unset. The keys match
 * those the parser reads, so dropped strings come back as null.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspArCameraIdModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspArCameraIdModel rspArCameraIdModel) throws JSONException {
        if (rspArCameraIdModel == null) {
            return null;
        }
        return new JSONObject().put("packageName", rspArCameraIdModel.getPackageName()).put("clientPackageName", rspArCameraIdModel.getClientPackageName()).put("callbackId", rspArCameraIdModel.getCallbackId()).put("timeStamp", rspArCameraIdModel.getTimeStamp()).put("var1", rspArCameraIdModel.getVar1()).put("cameraDisplay", rspArCameraIdModel.getCameraDisplay()).put("productModel", rspArCameraIdModel.getProductModel()).put("cameraName", rspArCameraIdModel.getCameraName()).put("productName", rspArCameraIdModel.getProductName()).put("imu", rspArCameraIdModel.getImu()).put("cameraConnect", rspArCameraIdModel.getCameraConnect()).put("apkName", rspArCameraIdModel.getApkName()).put("serviceAction", rspArCameraIdModel.getServiceAction()).put("common", rspArCameraIdModel.isCommon());
    }
}
