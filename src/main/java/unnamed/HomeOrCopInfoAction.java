/*
 * Looks up saved favorites for a request type and returns them as a broadcast Intent or as a
 * protocol model. The type comes from the EXTRA_TYPE extra, defaulting to 0 and logged for
 * statistics, or from a FavoriteTypeModel. execute sends it as a FavoriteTypeModel, or through the
 * native getFavoriteInfo call on older versions. toIntent and parseToAidlModel both read the
 * response stored in the base class: new-format replies are parsed from JSON into
 * FavoritePoiModel, and legacy ones are cast to HomeOrCopInfoData. Type 3 yields one JSON list of
 * all entries, while other types flatten only the first entry into separate extras.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.HomeOrCopInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteTypeModel;
import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.user.FavoritePoiModel;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.StatisticsLogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeOrCopInfoAction
  extends BaseProtocolAction
  implements ProtocolModelProvider, IntentProvider
{
  /**
   * Stays 0 with the no-arg constructor. For legacy replies parseToAidlModel accepts only 0..3 and
   * returns error 10001 for anything else.
   */
  private int requestType;
  
  public HomeOrCopInfoAction() {}
  
  public HomeOrCopInfoAction(Intent intent)
  {
    this.requestType = intent.getIntExtra("EXTRA_TYPE", 0);
    StatisticsLogManager.addBroadcastParamLog(10045, -1, this.requestType);
  }
  
  public HomeOrCopInfoAction(FavoriteTypeModel favoriteTypeModel)
  {
    this.requestType = favoriteTypeModel.getRequestFavoriteType();
  }
  
  /**
   * Serializes FavoritePoiInfo entries into a JSON array string whose upper-case keys match the
   * single-entry Intent extras. A null list gives "[]", and an entry whose put throws is logged
   * and skipped. Strings are not replaced with "", and with org.json putting a null value removes
   * the key, so null fields are simply absent from that object.
   */
  private String favoriteInfoListToJson(ArrayList<FavoritePoiInfo> favoritePoiInfos)
  {
    JSONArray jsonArray = new JSONArray();
    if (favoritePoiInfos != null)
    {
      for (FavoritePoiInfo favoritePoiInfo : favoritePoiInfos)
      {
        try
        {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("POINAME", favoritePoiInfo.getName());
          jsonObject.put("LON", favoritePoiInfo.getLongitude());
          jsonObject.put("LAT", favoritePoiInfo.getLatitude());
          jsonObject.put("ENTRY_LAT", favoritePoiInfo.getEntryLatitude());
          jsonObject.put("ENTRY_LON", favoritePoiInfo.getEntryLongitude());
          jsonObject.put("DISTANCE", favoritePoiInfo.getDistance());
          jsonObject.put("CATEGORY", favoritePoiInfo.getCategory());
          jsonObject.put("ADDRESS", favoritePoiInfo.getAddress());
          jsonObject.put("EXTRA_POITYPE", favoritePoiInfo.getPoiType());
          jsonObject.put("POIID", favoritePoiInfo.getPoiId());
          jsonArray.put(jsonObject);
        }
        catch (Exception exception)
        {
          StringBuilder message = new StringBuilder();
          message.append("sendHomeAndCompanyBroadcast homeJson ex = {?}");
          Logger.d("GetHomeOrCopInfoAction", message.toString(), new Object[] { exception.toString() });
        }
      }
    }
    return jsonArray.toString();
  }
  
  /**
   * Legacy counterpart built from PoiData. CATEGORY comes from homecopType, and ENTRY_LAT and
   * ENTRY_LON are written only when the entrance list has at least one element, taken from the
   * first.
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
          jsonObject.put("POINAME", poiData.name);
          jsonObject.put("LON", poiData.longitude);
          jsonObject.put("LAT", poiData.latitude);
          if ((poiData.getEnteryList() != null) && (poiData.getEnteryList().size() > 0))
          {
            EnteryData enteryData = poiData.getEnteryList().get(0);
            jsonObject.put("ENTRY_LAT", enteryData.latitude);
            jsonObject.put("ENTRY_LON", enteryData.longitude);
          }
          jsonObject.put("DISTANCE", poiData.distance);
          jsonObject.put("CATEGORY", poiData.homecopType);
          jsonObject.put("ADDRESS", poiData.address);
          jsonObject.put("EXTRA_POITYPE", poiData.poitype);
          jsonObject.put("POIID", poiData.getPoiid());
          jsonArray.put(jsonObject);
        }
        catch (Exception exception)
        {
          StringBuilder message = new StringBuilder();
          message.append("sendHomeAndCompanyBroadcast homeJson ex = {?}");
          Logger.d("GetHomeOrCopInfoAction", message.toString(), new Object[] { exception.toString() });
        }
      }
    }
    return jsonArray.toString();
  }
  
  /**
   * Returns null without a response. If JsonLube throws, the error is logged and an empty
   * FavoritePoiModel is returned instead.
   */
  private FavoritePoiModel parseFavoritePoiModel()
  {
    ALResponeData responseData = getResponse();
    if (responseData == null) {
      return null;
    }
    FavoritePoiModel favoritePoiModel = new FavoritePoiModel();
    JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
    try
    {
      return JsonLube.fromJson(jsonObject, FavoritePoiModel.class);
    }
    catch (Exception exception)
    {
      Logger.e(HomeOrCopInfoAction.class.getSimpleName(), exception.getMessage(), exception);
    }
    return favoritePoiModel;
  }
  
  @Override
  public void execute()
  {
    // The same requestType value drives both channels; only the wrapper differs.
    if (AutoVersionGate.isVersionAtLeast470())
    {
      sendModel(new FavoriteTypeModel(this.requestType));
      return;
    }
    AndroidProtocolExe.getFavoriteInfo(getSequenceId(), this.requestType);
  }
  
  @Override
  public boolean isJsonFormat()
  {
    return true;
  }
  
  @Override
  public Intent toIntent()
  {
    // Runs before the null check, so the base-class version is set even when this method returns
    // null.
    setVersion(10046);
    ALResponeData responseData = getResponse();
    // Unlike FavoriteInfoAction, a missing response yields null rather than an empty Intent.
    if (responseData == null) {
      return null;
    }
    Intent intent;
    String key;
    String value;
    if (responseData.isNewJsonResult)
    {
      intent = new Intent();
      FavoritePoiModel favoritePoiModel = parseFavoritePoiModel();
      // A parsed model without an info list gives an Intent with no extras, not even CATEGORY.
      if (favoritePoiModel.getFavoritePoiInfos() == null) {
        return intent;
      }
      // Starts as the requested type; the single-entry branch overwrites it with the entry's own
      // category.
      intent.putExtra("CATEGORY", this.requestType);
      Logger.d("GetHomeOrCopInfoAction", "[pareseToIntent]type:{?}", new Object[] { Integer.valueOf(this.requestType) });
      // Type 3 sends every entry as one JSON string under EXTRA_HOME_AND_COMPANY. Any other type
      // flattens only the first entry.
      if (3 == this.requestType)
      {
        key = "EXTRA_HOME_AND_COMPANY";
        value = favoriteInfoListToJson(favoritePoiModel.getFavoritePoiInfos());
        intent.putExtra(key, value);
      }
      else if ((favoritePoiModel.getFavoritePoiInfos() != null) && (favoritePoiModel.getFavoritePoiInfos().size() > 0))
      {
        FavoritePoiInfo favoritePoiInfo = favoritePoiModel.getFavoritePoiInfos().get(0);
        intent.putExtra("POINAME", favoritePoiInfo.getName());
        intent.putExtra("POIID", favoritePoiInfo.getPoiId());
        intent.putExtra("LON", favoritePoiInfo.getLongitude());
        intent.putExtra("LAT", favoritePoiInfo.getLatitude());
        intent.putExtra("ENTRY_LAT", favoritePoiInfo.getEntryLatitude());
        intent.putExtra("ENTRY_LON", favoritePoiInfo.getEntryLongitude());
        intent.putExtra("CATEGORY", favoritePoiInfo.getCategory());
        intent.putExtra("DISTANCE", favoritePoiInfo.getDistance());
        intent.putExtra("ADDRESS", favoritePoiInfo.getAddress());
        key = "EXTRA_POITYPE";
        // EXTRA_POITYPE goes out as a String here, while the JSON helpers put the raw value.
        value = String.valueOf(favoritePoiInfo.getPoiType());
        intent.putExtra(key, value);
      }
      else
      {
        // An empty list still gets placeholder extras, with empty strings and zero coordinates, so
        // receivers find the same keys; CATEGORY keeps the requested type.
        intent.putExtra("POINAME", "");
        intent.putExtra("LON", 0.0D);
        intent.putExtra("LAT", 0.0D);
        intent.putExtra("ENTRY_LAT", 0.0D);
        intent.putExtra("ENTRY_LON", 0.0D);
        intent.putExtra("DISTANCE", 0);
        intent.putExtra("ADDRESS", "");
        intent.putExtra("POIID", "");
      }
      if (intent.getExtras() == null) {
        return intent;
      }
    }
    else
    {
      intent = new Intent();
      HomeOrCopInfoData homeOrCopInfoData = (HomeOrCopInfoData)getResponse();
      if (homeOrCopInfoData == null) {
        return intent;
      }
      // On this path both CATEGORY and the branch choice follow the reply's own type, not
      // requestType.
      intent.putExtra("CATEGORY", homeOrCopInfoData.type);
      if (3 == homeOrCopInfoData.type)
      {
        key = "EXTRA_HOME_AND_COMPANY";
        value = poiListToJson(homeOrCopInfoData.getPoiDatas());
        intent.putExtra(key, value);
      }
      else if ((homeOrCopInfoData.getPoiDatas() != null) && (homeOrCopInfoData.getPoiDatas().size() > 0))
      {
        PoiData poiData = homeOrCopInfoData.getPoiDatas().get(0);
        intent.putExtra("POINAME", poiData.name);
        intent.putExtra("POIID", poiData.getPoiid());
        intent.putExtra("LON", poiData.longitude);
        intent.putExtra("LAT", poiData.latitude);
        // Without entrances, ENTRY_LAT and ENTRY_LON are left out entirely here, whereas the
        // empty-list branch sends them as 0.0.
        if ((poiData.getEnteryList() != null) && (poiData.getEnteryList().size() > 0))
        {
          EnteryData enteryData = poiData.getEnteryList().get(0);
          intent.putExtra("ENTRY_LAT", enteryData.latitude);
          intent.putExtra("ENTRY_LON", enteryData.longitude);
        }
        intent.putExtra("CATEGORY", poiData.homecopType);
        intent.putExtra("DISTANCE", poiData.distance);
        intent.putExtra("ADDRESS", poiData.address);
        key = "EXTRA_POITYPE";
        value = String.valueOf(poiData.poitype);
        intent.putExtra(key, value);
      }
      else
      {
        intent.putExtra("POINAME", "");
        intent.putExtra("LON", 0.0D);
        intent.putExtra("LAT", 0.0D);
        intent.putExtra("ENTRY_LAT", 0.0D);
        intent.putExtra("ENTRY_LON", 0.0D);
        intent.putExtra("DISTANCE", 0);
        intent.putExtra("ADDRESS", "");
        intent.putExtra("POIID", "");
      }
      if (intent.getExtras() == null) {
        return intent;
      }
    }
    Logger.d("GetHomeOrCopInfoAction", intent.getExtras().toString());
    return intent;
  }
  
  /**
   * Starts with error 10023 as the fallback. New-format replies give the parsed model on success,
   * or the base resultCode on failure. Legacy replies give 10032 when absent, 10001 when the type
   * is outside 0..3, a FavoritePoiModel when entries exist, and otherwise an error chosen by type.
   */
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    ProtocolBaseModel protocolModel = new ProtocolErrorModel(10023);
    ALResponeData responseData = getResponse();
    // A null response falls into the legacy branch, where casting null succeeds and the result is
    // 10032.
    if ((responseData != null) && (responseData.isNewJsonResult))
    {
      if (this.succeeded) {
        return parseFavoritePoiModel();
      }
      protocolModel = new ProtocolErrorModel(this.resultCode);
    }
    else
    {
      HomeOrCopInfoData homeOrCopInfoData = (HomeOrCopInfoData)getResponse();
      if (homeOrCopInfoData == null)
      {
        protocolModel = new ProtocolErrorModel(10032);
      }
      else if ((this.requestType >= 0) && (this.requestType <= 3))
      {
        if ((homeOrCopInfoData.getPoiDatas() != null) && (homeOrCopInfoData.getPoiDatas().size() > 0))
        {
          FavoritePoiModel favoritePoiModel = new FavoritePoiModel();
          ArrayList<FavoritePoiInfo> favoritePoiInfos = new ArrayList<>();
          for (PoiData poiData : homeOrCopInfoData.getPoiDatas())
          {
            // Only category, name, id, address and distance are copied; coordinates, entrances and
            // poi type keep the FavoritePoiInfo defaults.
            FavoritePoiInfo favoritePoiInfo = new FavoritePoiInfo();
            favoritePoiInfo.setCategory(poiData.homecopType);
            favoritePoiInfo.setName(poiData.name);
            favoritePoiInfo.setPoiId(poiData.getPoiid());
            favoritePoiInfo.setAddress(poiData.address);
            favoritePoiInfo.setDistance(poiData.distance);
            favoritePoiInfos.add(favoritePoiInfo);
          }
          favoritePoiModel.setFavoritePoiInfos(favoritePoiInfos);
          protocolModel = favoritePoiModel;
          Logger.d("GetHomeOrCopInfoAction", "parseToAidlModel FavPoiInfos size:", new Object[] { Integer.valueOf(favoritePoiInfos.size()) });
        }
        else
        {
          // With no entries, type 1 gives 10005 and type 2 gives 10006. Types 3 and 0 both end in
          // 10023: type 3 sets it explicitly, and type 0 keeps the initial value.
          switch (this.requestType)
          {
          case 1: 
            protocolModel = new ProtocolErrorModel(10005);
            break;
          case 2: 
            protocolModel = new ProtocolErrorModel(10006);
            break;
          case 3: 
            protocolModel = new ProtocolErrorModel(10023);
            break;
          default: 
            break;
          }
        }
      }
      else
      {
        protocolModel = new ProtocolErrorModel(10001);
      }
    }
    return protocolModel;
  }
}
