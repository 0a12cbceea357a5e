/*
 * Builds a ProtocolVersionModel from a JSONObject and returns null for a null root.
 */
package com.autonavi.amapauto.protocol.model.client.common;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 协议版本信息 - 解析
 */
@ProguardKeep
final public class ProtocolVersionModel_JsonLubeParser implements Serializable {
    static public ProtocolVersionModel parse(JSONObject root) {
        if (null == root) {
            return null;
        }
        // The bean starts with an empty name and a null service map. Only the base fields and
        // versionName are copied, and each keeps its current value when its key is absent.
        ProtocolVersionModel bean = new ProtocolVersionModel("", null);
        bean.setClientPackageName(root.optString("clientPackageName", bean.getClientPackageName()));
        bean.setPackageName(root.optString("packageName", bean.getPackageName()));
        bean.setCallbackId(root.optInt("callbackId", bean.getCallbackId()));
        bean.setTimeStamp(root.optLong("timeStamp", bean.getTimeStamp()));
        bean.setVar1(root.optString("var1", bean.getVar1()));
        bean.setVersionName(root.optString("versionName", bean.getVersionName()));
        return bean;
    }
}
