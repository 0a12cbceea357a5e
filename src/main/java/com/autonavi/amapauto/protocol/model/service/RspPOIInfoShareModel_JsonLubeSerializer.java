/*
 * Turns a RspPOIInfoShareModel into a JSONObject with the base class keys and the eleven place
 * keys, and returns null for a null model. It writes the same key names the parser reads.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspPOIInfoShareModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspPOIInfoShareModel rspPOIInfoShareModel) throws JSONException {
        if (rspPOIInfoShareModel == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", rspPOIInfoShareModel.getPackageName());
        jsonObject.put("clientPackageName", rspPOIInfoShareModel.getClientPackageName());
        jsonObject.put("callbackId", rspPOIInfoShareModel.getCallbackId());
        jsonObject.put("timeStamp", rspPOIInfoShareModel.getTimeStamp());
        jsonObject.put("var1", rspPOIInfoShareModel.getVar1());
        // A null String is not stored, because JSONObject.put with null removes the key. Parsing
        // that output gives null again.
        jsonObject.put("poiName", rspPOIInfoShareModel.getPoiName());
        // put with a double throws JSONException for NaN or infinite values. A NaN coordinate
        // therefore makes the whole call fail, and no object is returned.
        jsonObject.put("entry_latitude", rspPOIInfoShareModel.getEntry_latitude());
        jsonObject.put("distance", rspPOIInfoShareModel.getDistance());
        jsonObject.put("homecopType", rspPOIInfoShareModel.getHomecopType());
        jsonObject.put("longitude", rspPOIInfoShareModel.getLongitude());
        jsonObject.put("address", rspPOIInfoShareModel.getAddress());
        jsonObject.put("poiId", rspPOIInfoShareModel.getPoiId());
        jsonObject.put("tel", rspPOIInfoShareModel.getTel());
        jsonObject.put("typeCode", rspPOIInfoShareModel.getTypeCode());
        jsonObject.put("entry_longitude", rspPOIInfoShareModel.getEntry_longitude());
        jsonObject.put("latitude", rspPOIInfoShareModel.getLatitude());
        return jsonObject;
    }
}
