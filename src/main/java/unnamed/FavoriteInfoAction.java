/*
 * Fetches the saved favorite places and hands the reply back as a broadcast Intent or as a
 * protocol model. execute picks the channel: the stored ReqQuerySavesModel goes through sendModel
 * when the 490 version gate passes, otherwise the native getFavoriteInfo call runs with type 0.
 * toIntent and parseToAidlModel then read the response stored in the base class through
 * getResponse. A reply flagged isNewJsonResult is parsed from JSON into RspQuerySavesModel, and
 * any other reply is read as HomeOrCopInfoData. Both JSON helpers write the same keys, except that
 * only the PoiData path adds extra_poitype.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.HomeOrCopInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqQuerySavesModel;
import com.autonavi.amapauto.protocol.model.item.FavoriteData;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspQuerySavesModel;
import com.autonavi.amapauto.utils.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteInfoAction
  extends BaseProtocolAction
  implements ProtocolModelProvider, IntentProvider
{
  /**
   * Request used with the no-arg constructor; the second constructor replaces it, and execute
   * sends whichever object is held here unchanged.
   */
  private ReqQuerySavesModel request = new ReqQuerySavesModel();
  
  public FavoriteInfoAction() {}
  
  public FavoriteInfoAction(ReqQuerySavesModel request)
  {
    setJsonFormat(true);
    this.request = request;
  }
  
  /**
   * Serializes PoiData entries into a JSON array string; a null list gives "[]". A null or empty
   * name, address or phone becomes "", so those keys always hold strings. If put throws for an
   * entry (org.json rejects NaN or infinite doubles, for example), that entry is logged and left
   * out while the rest are still added.
   */
  private String poiListToJson(List<PoiData> poiList)
  {
    JSONArray jsonArray = new JSONArray();
    if (poiList != null)
    {
      for (PoiData poiData : poiList)
      {
        try
        {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("poiId", poiData.getPoiid());
          String value;
          if (TextUtils.isEmpty(poiData.name)) {
            value = "";
          } else {
            value = poiData.name;
          }
          jsonObject.put("name", value);
          if (TextUtils.isEmpty(poiData.address)) {
            value = "";
          } else {
            value = poiData.address;
          }
          jsonObject.put("addr", value);
          jsonObject.put("longitude", poiData.longitude);
          jsonObject.put("latitude", poiData.latitude);
          jsonObject.put("distance", poiData.distance);
          if (TextUtils.isEmpty(poiData.tel)) {
            value = "";
          } else {
            value = poiData.tel;
          }
          jsonObject.put("phone", value);
          // Only this path writes extra_poitype, taken from homecopType; favoriteListToJson has no
          // such key.
          jsonObject.put("extra_poitype", poiData.homecopType);
          jsonArray.put(jsonObject);
        }
        catch (Exception exception)
        {
          Logger.d("FavoriteInfoAction", "sendFavoriteBroadcast infoJson ex = {?}", new Object[] { exception.toString() });
        }
      }
      Logger.d("FavoriteInfoAction", "sendFavoriteBroadcast FavoriteInfoJson = {?}", new Object[] { jsonArray.toString() });
    }
    return jsonArray.toString();
  }
  
  /**
   * Same object shape as poiListToJson, built from FavoriteData getters and without extra_poitype;
   * null and empty strings become "" in the same way.
   */
  private String favoriteListToJson(List<FavoriteData> favoriteList)
  {
    JSONArray jsonArray = new JSONArray();
    if (favoriteList != null)
    {
      for (FavoriteData favoriteData : favoriteList)
      {
        try
        {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("poiId", favoriteData.getPoiId());
          String value;
          if (TextUtils.isEmpty(favoriteData.getName())) {
            value = "";
          } else {
            value = favoriteData.getName();
          }
          jsonObject.put("name", value);
          if (TextUtils.isEmpty(favoriteData.getAddr())) {
            value = "";
          } else {
            value = favoriteData.getAddr();
          }
          jsonObject.put("addr", value);
          jsonObject.put("longitude", favoriteData.getLongitude());
          jsonObject.put("latitude", favoriteData.getLatitude());
          jsonObject.put("distance", favoriteData.getDistance());
          if (TextUtils.isEmpty(favoriteData.getPhone())) {
            value = "";
          } else {
            value = favoriteData.getPhone();
          }
          jsonObject.put("phone", value);
          jsonArray.put(jsonObject);
        }
        catch (Exception exception)
        {
          Logger.d("FavoriteInfoAction", "sendFavoriteBroadcast infoJson ex = {?}", new Object[] { exception.toString() });
        }
      }
      Logger.d("FavoriteInfoAction", "sendFavoriteBroadcast FavoriteInfoJson = {?}", new Object[] { jsonArray.toString() });
    }
    return jsonArray.toString();
  }
  
  /**
   * Returns null only when no response is stored. If JsonLube throws, the error is logged and the
   * empty model created beforehand is returned, so callers get an object without data rather than
   * an exception.
   */
  private RspQuerySavesModel parseQuerySavesResponse()
  {
    ALResponeData responseData = getResponse();
    if (responseData == null) {
      return null;
    }
    RspQuerySavesModel querySavesModel = new RspQuerySavesModel();
    JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
    try
    {
      querySavesModel = JsonLube.fromJson(jsonObject, RspQuerySavesModel.class);
      querySavesModel.getFavoriteData();
    }
    catch (Exception exception)
    {
      Logger.e("FavoriteInfoAction", exception.getMessage(), exception);
    }
    return querySavesModel;
  }
  
  @Override
  public void execute()
  {
    // The model-based channel carries the whole request object; the native call gets only this
    // action's sequence id and the fixed type 0.
    if (AutoVersionGate.isVersionAtLeast490())
    {
      sendModel(this.request);
      return;
    }
    AndroidProtocolExe.getFavoriteInfo(getSequenceId(), 0);
  }
  
  @Override
  public boolean isJsonFormat()
  {
    return true;
  }
  
  /**
   * With no stored response the returned Intent has no extras. New-format replies always get
   * EXTRA_FAVORITE_DATA, set to "[]" when the call failed or no model was parsed. Legacy replies
   * get it only when their type field is 0; any other type returns an Intent without extras.
   */
  @Override
  public Intent toIntent()
  {
    Logger.d("FavoriteInfoAction", "pareseToIntent");
    Intent intent = new Intent();
    ALResponeData responseData = getResponse();
    if (responseData == null) {
      return intent;
    }
    if (responseData.isNewJsonResult)
    {
      RspQuerySavesModel querySavesModel = parseQuerySavesResponse();
      if ((this.succeeded) && (querySavesModel != null)) {
        intent.putExtra("EXTRA_FAVORITE_DATA", favoriteListToJson(querySavesModel.getFavoriteData()));
      } else {
        intent.putExtra("EXTRA_FAVORITE_DATA", "[]");
      }
      return intent;
    }
    // For legacy replies the stored response must be a HomeOrCopInfoData, or this cast throws
    // ClassCastException.
    HomeOrCopInfoData homeOrCopInfoData = (HomeOrCopInfoData)getResponse();
    if (homeOrCopInfoData == null) {
      return intent;
    }
    if (homeOrCopInfoData.type == 0) {
      intent.putExtra("EXTRA_FAVORITE_DATA", poiListToJson(homeOrCopInfoData.getPoiDatas()));
    }
    if (intent.getExtras() != null) {
      Logger.d("FavoriteInfoAction", intent.getExtras().toString());
    }
    return intent;
  }
  
  /**
   * On success with a response, returns the parsed RspQuerySavesModel. Otherwise it returns an
   * error model that carries the response's resultCode, or 10032 when no response is stored at
   * all.
   */
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    Logger.d("FavoriteInfoAction", "parseToAidlModel");
    ALResponeData responseData = getResponse();
    if ((this.succeeded) && (responseData != null)) {
      return parseQuerySavesResponse();
    }
    int errorCode;
    if (responseData != null) {
      errorCode = responseData.resultCode;
    } else {
      errorCode = 10032;
    }
    return new ProtocolErrorModel(errorCode);
  }
}
