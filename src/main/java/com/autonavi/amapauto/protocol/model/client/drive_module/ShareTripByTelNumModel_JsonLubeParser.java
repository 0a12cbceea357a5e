/*
 * Builds a ShareTripByTelNumModel from a JSONObject and returns null for a null root.
 */
package com.autonavi.amapauto.protocol.model.client.drive_module;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 共享行程 - 入参 - 解析
 */
@ProguardKeep
final public class ShareTripByTelNumModel_JsonLubeParser implements Serializable {
    static public ShareTripByTelNumModel parse(JSONObject root) {
        if (null == root) {
            return null;
        }
        // The bean is seeded with an empty phone number, so an object without "phoneNum" yields ""
        // rather than null. The base fields likewise keep their defaults when their keys are
        // absent.
        ShareTripByTelNumModel bean = new ShareTripByTelNumModel("");
        bean.setClientPackageName(root.optString("clientPackageName", bean.getClientPackageName()));
        bean.setPackageName(root.optString("packageName", bean.getPackageName()));
        bean.setCallbackId(root.optInt("callbackId", bean.getCallbackId()));
        bean.setTimeStamp(root.optLong("timeStamp", bean.getTimeStamp()));
        bean.setVar1(root.optString("var1", bean.getVar1()));
        bean.setPhoneNum(root.optString("phoneNum", bean.getPhoneNum()));
        return bean;
    }
}
