/*
 * Requests that a POI be saved as a favorite of type favoriteType. Its location, entry point,
 * address, name, type and id come from broadcast extras or a request model. execute rejects types
 * outside 0..2. It then sends a rebuilt request model when the 470 check passes, or passes the
 * fields to a native call otherwise. toIntent turns the reply into a broadcast intent and
 * parseToAidlModel turns it into a result model. Both handle a new-style JSON reply and an older
 * SetHomeOrCompanyResponseData reply.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.SetHomeOrCompanyResponseData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestFavoritePoiModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.user.FavoritePoiResponseModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class FavoritePoiAction
  extends BaseProtocolAction
  implements ProtocolModelProvider, IntentProvider
{
  /**
   * dev is set only from the Intent extra and is passed only on the native path; the model
   * constructor leaves it at 0.
   */
  private int dev = 0;
  private int favoriteType;
  private double lat;
  private double lon;
  private double entryLat;
  private double entryLon;
  private String poiAddress;
  private String poiName;
  private String poiType;
  private String poiId;
  
  public FavoritePoiAction() {}
  
  public FavoritePoiAction(Intent intent)
  {
    this.poiName = intent.getStringExtra("POINAME");
    this.lat = intent.getDoubleExtra("LAT", 0.0D);
    this.lon = intent.getDoubleExtra("LON", 0.0D);
    this.entryLat = intent.getDoubleExtra("ENTRY_LAT", 0.0D);
    this.entryLon = intent.getDoubleExtra("ENTRY_LON", 0.0D);
    this.poiAddress = intent.getStringExtra("ADDRESS");
    this.favoriteType = intent.getIntExtra("EXTRA_TYPE", 0);
    this.dev = intent.getIntExtra("DEV", 0);
    this.poiType = intent.getStringExtra("EXTRA_POITYPE");
    this.poiId = intent.getStringExtra("POIID");
  }
  
  public FavoritePoiAction(RequestFavoritePoiModel model)
  {
    this.poiName = model.getPoiName();
    this.lat = model.getLatitude();
    this.lon = model.getLongitude();
    this.entryLat = model.getEntryLat();
    this.entryLon = model.getEntryLon();
    this.poiAddress = model.getPoiAddress();
    this.favoriteType = model.getFavoriteType();
    this.poiType = model.getPoiType();
    this.poiId = model.getPoiId();
  }
  
  /**
   * Returns null without a response and the JSON-mapped model when mapping succeeds. When mapping
   * throws, it returns a model built with 0.
   */
  private FavoritePoiResponseModel parseFavoritePoiResponse()
  {
    ALResponeData response = getResponse();
    if (response == null) {
      return null;
    }
    FavoritePoiResponseModel responseModel = new FavoritePoiResponseModel(0);
    JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(response.jsonString);
    try
    {
      return JsonLube.fromJson(jsonObject, FavoritePoiResponseModel.class);
    }
    catch (Exception exception)
    {
      Logger.e(FavoritePoiAction.class.getSimpleName(), exception.getMessage(), exception);
    }
    return responseModel;
  }
  
  @Override
  public boolean isJsonFormat()
  {
    return true;
  }
  
  @Override
  public void execute()
  {
    // isJsonFormat always returns true here, so this reduces to a range check. A favoriteType of 3
    // or -1 finishes with 10001 and nothing is sent.
    if ((isJsonFormat()) && ((this.favoriteType < 0) || (this.favoriteType > 2)))
    {
      finishWithCode(10001);
      return;
    }
    if (AutoVersionGate.isVersionAtLeast470())
    {
      RequestFavoritePoiModel requestModel = new RequestFavoritePoiModel(this.favoriteType, this.lon, this.lat);
      requestModel.setPoiAddress(this.poiAddress);
      requestModel.setPoiName(this.poiName);
      requestModel.setEntryLat(this.entryLat);
      requestModel.setEntryLon(this.entryLon);
      requestModel.setPoiType(this.poiType);
      requestModel.setPoiId(this.poiId);
      sendModel(requestModel);
      return;
    }
    AndroidProtocolExe.nativeSetHomeOrCompany(getSequenceId(), this.poiName, this.lat, this.lon, this.entryLat, this.entryLon, this.poiAddress, this.favoriteType, this.dev, this.poiType, this.poiId);
  }
  
  @Override
  public Intent toIntent()
  {
    ALResponeData response = getResponse();
    if (response == null) {
      return null;
    }
    // Defaults to 1 and becomes 0 only when the reply reports success.
    int responseCode = 1;
    Intent intent;
    if (response.isNewJsonResult)
    {
      // Both branches set the same version before building the intent.
      setVersion(10059);
      intent = new Intent();
      FavoritePoiResponseModel responseModel = parseFavoritePoiResponse();
      if (responseModel != null)
      {
        // parseFavoritePoiResponse returns null only without a response, which was ruled out
        // above.
        intent.putExtra("CATEGORY", responseModel.getCategory());
        if (response.isSuccessed) {
          responseCode = 0;
        }
        intent.putExtra("EXTRA_RESPONSE_CODE", responseCode);
      }
    }
    else
    {
      setVersion(10059);
      intent = new Intent();
      SetHomeOrCompanyResponseData responseData = (SetHomeOrCompanyResponseData)getResponse();
      if (responseData != null)
      {
        intent.putExtra("CATEGORY", responseData.type);
        if (responseData.isSuccessed) {
          responseCode = 0;
        }
        intent.putExtra("EXTRA_RESPONSE_CODE", responseCode);
      }
    }
    // getExtras is null when no extra was added, so the log is skipped rather than dereferencing
    // it.
    if (intent.getExtras() == null) {
      return intent;
    }
    Logger.d(FavoritePoiAction.class.getSimpleName(), "result=" + intent.getExtras().toString());
    return intent;
  }
  
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    ALResponeData response = getResponse();
    ProtocolBaseModel model;
    if ((response != null) && (response.isNewJsonResult))
    {
      if (this.succeeded) {
        return parseFavoritePoiResponse();
      }
      // A 10001 code is kept as is, and every other failure code is replaced with 10032. For
      // example, a failed reply with resultCode 10005 is reported as 10032.
      if (this.resultCode != 10001) {
        this.resultCode = 10032;
      }
      model = new ProtocolErrorModel(this.resultCode);
    }
    else if (this.succeeded)
    {
      // The success code depends on the favorite type
      int code;
      switch (this.favoriteType)
      {
      case 0: 
        code = 10037;
        break;
      case 1: 
        code = 10035;
        break;
      case 2: 
        code = 10036;
        break;
      default: 
        code = 10000;
        break;
      }
      // For example, a successful legacy reply with favoriteType 1 stores 10035 in resultCode and
      // returns it in a FavoritePoiResponseModel; a type outside 0..2 would give 10000.
      this.resultCode = code;
      model = new FavoritePoiResponseModel(this.resultCode);
    }
    else
    {
      if (this.resultCode != 10001) {
        this.resultCode = 10032;
      }
      model = new ProtocolErrorModel(this.resultCode);
    }
    return model;
  }
}
