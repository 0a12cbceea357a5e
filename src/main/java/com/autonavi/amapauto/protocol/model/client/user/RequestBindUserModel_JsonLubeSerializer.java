/*
 * Writes every field of a RequestBindUserModel into a new JSONObject under the keys the parser
 * reads: first carLoginEnvironment, then the base-model fields, then the model's own strings.
 * carLoginEnvironment is written whatever the data version, unlike in writeToParcel.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestBindUserModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(RequestBindUserModel _instance) throws JSONException {
        // Null input yields null, not an empty object.
        if (_instance == null) return null;

        JSONObject _object = new JSONObject();
        // Read straight from the public field; it is present in the output unless it has been set
        // to null.
        _object.put("carLoginEnvironment", _instance.carLoginEnvironment);
        _object.put("packageName", _instance.getPackageName());
        _object.put("clientPackageName", _instance.getClientPackageName());
        _object.put("callbackId", _instance.getCallbackId());
        _object.put("timeStamp", _instance.getTimeStamp());
        _object.put("var1", _instance.getVar1());
        _object.put("sourceApp", _instance.getSourceApp());
        _object.put("sourceAppName", _instance.getSourceAppName());
        _object.put("bindUserLoginId", _instance.getBindUserLoginId());
        // Null strings, such as an unset login name, are dropped because JSONObject.put removes
        // the key for a null value; the parser then keeps its null default.
        _object.put("bindUserLoginName", _instance.getBindUserLoginName());
        _object.put("bindUserLoginAvata", _instance.getBindUserLoginAvata());
        _object.put("bindUserRequestTime", _instance.getBindUserRequestTime());
        _object.put("bindUserDeviceId", _instance.getBindUserDeviceId());
        return _object;
    }
}
