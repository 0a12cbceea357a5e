/*
 * Writes a RspPhotoModel into a JSONObject: the five shared base keys, then keyCode and
 * keyPicturePath under the names the parser reads. A null model gives null. A null keyPicturePath
 * is dropped, because JSONObject.put with null removes the key.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspPhotoModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(RspPhotoModel model) throws JSONException {
        if (model == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());

        json.put("keyCode", model.getKeyCode());
        json.put("keyPicturePath", model.getKeyPicturePath());

        return json;
    }
}
