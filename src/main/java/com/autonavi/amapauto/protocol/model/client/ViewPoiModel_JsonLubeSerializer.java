/*
 * Turns a ViewPoiModel into a JSONObject under the same keys the parser reads, and returns null
 * for a null model.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看POI协议 - 序列化
 */
@ProguardKeep
final public class ViewPoiModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ViewPoiModel object) throws JSONException {
        if (null == object) {
            return null;
        }
        JSONObject root = new JSONObject();
        root.put("packageName", object.getPackageName());
        root.put("clientPackageName", object.getClientPackageName());
        root.put("callbackId", object.getCallbackId());
        root.put("timeStamp", object.getTimeStamp());
        root.put("var1", object.getVar1());
        root.put("type", object.getType());
        // put throws JSONException if longitude or latitude is NaN or infinite. A null address or
        // poiName removes that key instead of storing a JSON null.
        root.put("longitude", object.getLongitude());
        root.put("latitude", object.getLatitude());
        root.put("encryptType", object.getEncryptType());
        root.put("address", object.getAddress());
        root.put("poiName", object.getPoiName());
        return root;
    }
}
