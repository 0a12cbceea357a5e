/*
 * Builds a RegisterActiveDialogueModel from a JSONObject and returns null for a null root.
 */
package com.autonavi.amapauto.protocol.model.client.drive_module;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 注册激活式对话协议 - 解析
 */
@ProguardKeep
final public class RegisterActiveDialogueModel_JsonLubeParser implements Serializable {
    static public RegisterActiveDialogueModel parse(JSONObject root) {
        if (null == root) {
            return null;
        }
        RegisterActiveDialogueModel bean = new RegisterActiveDialogueModel();
        bean.setClientPackageName(root.optString("clientPackageName", bean.getClientPackageName()));
        bean.setPackageName(root.optString("packageName", bean.getPackageName()));
        bean.setCallbackId(root.optInt("callbackId", bean.getCallbackId()));
        bean.setTimeStamp(root.optLong("timeStamp", bean.getTimeStamp()));
        bean.setVar1(root.optString("var1", bean.getVar1()));
        // An absent "scene" or "type" key falls back to the new bean's value, which is 0. A value
        // optInt cannot turn into a number also gives the fallback, because optInt does not throw.
        bean.setScene(root.optInt("scene", bean.getScene()));
        bean.setType(root.optInt("type", bean.getType()));
        return bean;
    }
}
