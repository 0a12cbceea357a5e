/*
 * Builds a ViewPoiModel from a JSONObject and returns null for a null root.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 查看POI协议 - 解析
 */
@ProguardKeep
final public class ViewPoiModel_JsonLubeParser implements Serializable {
    static public ViewPoiModel parse(JSONObject root) {
        if (null == root) {
            return null;
        }
        // Each opt call falls back to the fresh bean's current value, so an absent key keeps the
        // constructor default. With no "longitude" key the result stays 0.0, and with no "address"
        // key it stays null.
        ViewPoiModel bean = new ViewPoiModel();
        bean.setClientPackageName(root.optString("clientPackageName", bean.getClientPackageName()));
        bean.setPackageName(root.optString("packageName", bean.getPackageName()));
        bean.setCallbackId(root.optInt("callbackId", bean.getCallbackId()));
        bean.setTimeStamp(root.optLong("timeStamp", bean.getTimeStamp()));
        bean.setVar1(root.optString("var1", bean.getVar1()));
        bean.setType(root.optInt("type", bean.getType()));
        bean.setLongitude(root.optDouble("longitude", bean.getLongitude()));
        bean.setLatitude(root.optDouble("latitude", bean.getLatitude()));
        bean.setEncryptType(root.optInt("encryptType", bean.getEncryptType()));
        bean.setAddress(root.optString("address", bean.getAddress()));
        bean.setPoiName(root.optString("poiName", bean.getPoiName()));
        return bean;
    }
}
