/*
 * Writes an AckRequestBindUserModel as JSON with the base protocol keys followed by its binding
 * fields, using the keys the parser reads. Returns null for a null model.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class AckRequestBindUserModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(AckRequestBindUserModel baseBean) throws JSONException {
        if (baseBean == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        // A null string field is dropped rather than written as JSON null, so optional values such
        // as bindUserLoginName appear only once set. The protocol ID is not written; the parser
        // restores it through the constructor.
        jsonObject.put("packageName",baseBean.getPackageName());
        jsonObject.put("clientPackageName",baseBean.getClientPackageName());
        jsonObject.put("callbackId",baseBean.getCallbackId());
        jsonObject.put("timeStamp",baseBean.getTimeStamp());
        jsonObject.put("var1",baseBean.getVar1());
        jsonObject.put("sourceApp",baseBean.getSourceApp());
        jsonObject.put("sourceAppName",baseBean.getSourceAppName());
        jsonObject.put("bindUserLoginId",baseBean.getBindUserLoginId());
        jsonObject.put("bindUserLoginName",baseBean.getBindUserLoginName());
        jsonObject.put("bindUserLoginAvata",baseBean.getBindUserLoginAvata());
        jsonObject.put("bindUserRequestTime",baseBean.getBindUserRequestTime());
        jsonObject.put("bindUserDeviceId",baseBean.getBindUserDeviceId());
        jsonObject.put("hasBindAutoUserId",baseBean.getHasBindAutoUserId());
        // Always present, since an int cannot be null.
        jsonObject.put("isBindAck",baseBean.getIsBindAck());
        return jsonObject;
    }
}
