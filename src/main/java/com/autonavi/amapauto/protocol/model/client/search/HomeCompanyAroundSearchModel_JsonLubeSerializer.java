/*
 * Writes a HomeCompanyAroundSearchModel into a flat JSONObject with one key per field, the same
 * key set the parser reads. Returns null for a null model.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class HomeCompanyAroundSearchModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(HomeCompanyAroundSearchModel homeCompanyAroundSearchModel) throws JSONException {
        if (homeCompanyAroundSearchModel == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", homeCompanyAroundSearchModel.getPackageName());
        jsonObject.put("clientPackageName", homeCompanyAroundSearchModel.getClientPackageName());
        jsonObject.put("callbackId", homeCompanyAroundSearchModel.getCallbackId());
        jsonObject.put("timeStamp", homeCompanyAroundSearchModel.getTimeStamp());
        jsonObject.put("var1", homeCompanyAroundSearchModel.getVar1());
        jsonObject.put("radius", homeCompanyAroundSearchModel.getRadius());
        jsonObject.put("sortrule", homeCompanyAroundSearchModel.getSortrule());
        jsonObject.put("searchCenter", homeCompanyAroundSearchModel.getSearchCenter());
        // A null keyWord makes put remove the key, so a model without a keyword serializes with no
        // keyWord entry. The int fields are always present; for example, radius is 3000 by
        // default.
        jsonObject.put("keyWord", homeCompanyAroundSearchModel.getKeyWord());
        jsonObject.put("maxCount", homeCompanyAroundSearchModel.getMaxCount());
        return jsonObject;
    }
}
