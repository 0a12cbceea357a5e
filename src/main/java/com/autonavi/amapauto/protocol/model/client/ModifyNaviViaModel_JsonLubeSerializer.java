/*
 * Converts a ModifyNaviViaModel into a JSONObject whose viaProtocolPoi member is itself an object
 * built by ProtocolPoi's serializer, alongside the header keys and the two ints. The keys match
 * what the paired parser reads.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ModifyNaviViaModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ModifyNaviViaModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("action", model.getAction());
        json.put("dev", model.getDev());
        // If the nested serializer yields null, put removes the key, so the output has no
        // viaProtocolPoi member and the parser then gets null from optJSONObject.
        json.put("viaProtocolPoi", ProtocolPoi_JsonLubeSerializer.serialize(model.getViaProtocolPoi()));

        return json;
    }
}
