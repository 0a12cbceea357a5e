/*
 * Asks the navigation side to add the current position to favorites and turns the reply into an
 * Intent extra or a protocol model. Both constructors enable JSON format, and the model-based one
 * also marks the action persistent. execute sends a FavoriteCurrentPoiModel when the 470 gate
 * holds, else it makes the native call with the sequence id. The reply from getResponse comes in
 * one of two shapes: a new-style JSON result parsed into a FavoriteCurrentPoiModel, or a legacy
 * CurFavPoiInfoData object. toIntent and parseToAidlModel each branch on isNewJsonResult and give
 * null or an error model when no response has arrived.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.CurFavPoiInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteCurrentPoiModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCurPoiInFavoriteAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    private final String tag = "AddCurPoiInFavoriteAction";
    /**
     * Holds the last JSON text built by toIntent, which becomes the EXTRA_FAVORITE_MY_LOCATION
     * extra.
     */
    private String resultJson;

    public AddCurPoiInFavoriteAction() {
        setJsonFormat(true);
    }

    public AddCurPoiInFavoriteAction(FavoriteCurrentPoiModel favoriteCurrentPoiModel) {
        setPersistent(true);
        setJsonFormat(true);
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast470()) {
            sendModel(new FavoriteCurrentPoiModel());
        } else {
            AndroidProtocolExe.nativeAddFavoriteCurPoi(getSequenceId());
        }
    }

    /**
     * Parses the JSON body of the current response into a model. It returns null only when there
     * is no response. If the JSON mapping throws, the error is logged and an empty model with
     * default fields is returned instead, so callers get a non-null result whenever a response
     * exists.
     */
    private FavoriteCurrentPoiModel parseFavoriteModel() {
        ALResponeData responseData = getResponse();
        if (responseData == null) {
            return null;
        }
        FavoriteCurrentPoiModel favoriteCurrentPoiModel = new FavoriteCurrentPoiModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            return JsonLube.fromJson(jsonObject, FavoriteCurrentPoiModel.class);
        } catch (Exception e) {
            Logger.e(AddCurPoiInFavoriteAction.class.getSimpleName(), e.getMessage(), e);
            return favoriteCurrentPoiModel;
        }
    }

    @Override
    public Intent toIntent() {
        JSONObject jsonObject;
        Logger.d("AddCurPoiInFavoriteAction", "pareseToIntent");
        ALResponeData responseData = getResponse();
        if (responseData == null) {
            return null;
        }
        if (responseData.isNewJsonResult) {
            FavoriteCurrentPoiModel favoriteModel = parseFavoriteModel();
            if (favoriteModel == null) {
                Logger.d("AddCurPoiInFavoriteAction", "favoriteCurrentPoiModel == null, please check!");
                return null;
            }
            Intent intent = new Intent();
            try {
                jsonObject = new JSONObject();
                // POI details are written only when both latitude and longitude exceed 1.0. For
                // example, lat 39.9 with lon 0.5 yields an object holding just isFavoriteSuccess.
                // The success flag is copied from the model unchanged.
                if (favoriteModel.lat > 1.0) {
                    if (favoriteModel.lon > 1.0) {
                        jsonObject.put("poiId", favoriteModel.poiId);
                        jsonObject.put("name", favoriteModel.poiName);
                        jsonObject.put("addr", favoriteModel.addr);
                        jsonObject.put("latitude", favoriteModel.lat);
                        jsonObject.put("longitude", favoriteModel.lon);
                        jsonObject.put("phone", favoriteModel.phone);
                    }
                }
                jsonObject.put("isFavoriteSuccess", favoriteModel.getIsFavoriteSuccess());
                this.resultJson = jsonObject.toString();
            } catch (JSONException e) {
                Logger.e("AddCurPoiInFavoriteAction", "[NewJsonResult]JSONException", e);
            }
            // If a JSONException was thrown, resultJson keeps whatever it held before this call,
            // which is null on the first call.
            intent.putExtra("EXTRA_FAVORITE_MY_LOCATION", this.resultJson);
            return intent;
        }
        // Legacy replies are expected to be CurFavPoiInfoData, and the cast throws
        // ClassCastException for any other response type.
        CurFavPoiInfoData curFavPoiInfoData = (CurFavPoiInfoData) getResponse();
        if (curFavPoiInfoData == null) {
            Logger.d("AddCurPoiInFavoriteAction", "curFavPoiInfoData == null, please check!");
            return null;
        }
        Logger.d("AddCurPoiInFavoriteAction", "isSuccessed:{?};curFavPoiInfoData:{?}", Boolean.valueOf(curFavPoiInfoData.isSuccessed), curFavPoiInfoData.toString());
        Intent intent = new Intent();
        try {
            jsonObject = new JSONObject();
            // Legacy replies are reduced to 1 for success and 2 otherwise. Success needs
            // isSuccessed plus both coordinates above 1.0, so a successful reply at lat 30.5, lon
            // 0.0 is still reported as 2 with no POI fields.
            if (!(curFavPoiInfoData.isSuccessed && curFavPoiInfoData.lat > 1.0 && curFavPoiInfoData.lon > 1.0)) {
                jsonObject.put("isFavoriteSuccess", 2);
            } else {
                jsonObject.put("poiId", curFavPoiInfoData.poiId);
                jsonObject.put("name", curFavPoiInfoData.poiName);
                jsonObject.put("addr", curFavPoiInfoData.addr);
                jsonObject.put("latitude", curFavPoiInfoData.lat);
                jsonObject.put("longitude", curFavPoiInfoData.lon);
                jsonObject.put("phone", curFavPoiInfoData.phone);
                jsonObject.put("isFavoriteSuccess", 1);
            }
            this.resultJson = jsonObject.toString();
        } catch (JSONException e) {
            Logger.e("AddCurPoiInFavoriteAction", "JSONException", e);
        }
        intent.putExtra("EXTRA_FAVORITE_MY_LOCATION", this.resultJson);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData responseData = getResponse();
        // A null response also takes this legacy branch. There the cast yields null, so error
        // model 2 is returned.
        if (responseData == null || !responseData.isNewJsonResult) {
            CurFavPoiInfoData curFavPoiInfoData = (CurFavPoiInfoData) getResponse();
            if (curFavPoiInfoData == null || !curFavPoiInfoData.isSuccessed) {
                return new ProtocolErrorModel(2);
            }
            FavoriteCurrentPoiModel favoriteCurrentPoiModel = new FavoriteCurrentPoiModel();
            // The legacy answer carries only the success flag; POI fields are not copied into the
            // model.
            favoriteCurrentPoiModel.setIsFavoriteSuccess(1);
            return favoriteCurrentPoiModel;
        } else if (this.succeeded) {
            return parseFavoriteModel();
        } else {
            return new ProtocolErrorModel(2);
        }
    }
}
