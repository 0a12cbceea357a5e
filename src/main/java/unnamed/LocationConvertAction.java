/*
 * Converts a coordinate between lat/long types and reports the converted point. When
 * isVersionAtLeast500 holds, execute sends a ReqCoordinateTransformInfoModel. Otherwise it calls
 * the native converter with the three raw fields. The untyped ALResponeData answer is later read
 * by toIntent or parseToAidlModel, and both parse its JSON through parseResponse. Every
 * constructor sets JSON format, and the action reports itself not enabled.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqCoordinateTransformInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspCoordinateTransformInfoModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class LocationConvertAction
  extends BaseProtocolAction
  implements ProtocolModelProvider, IntentProvider
{
  /**
   * These raw values are filled only by the Intent constructor. With the other constructors they
   * stay 0 and only the request model carries data.
   */
  private int latLongType = 0;
  private double longitude = 0.0D;
  private double latitude = 0.0D;
  private ReqCoordinateTransformInfoModel request;
  
  public LocationConvertAction()
  {
    super.setJsonFormat(true);
  }
  
  public LocationConvertAction(Intent intent)
  {
    super.setJsonFormat(true);
    // A missing EXTRA_LATLONG_TYPE defaults to 1, and missing coordinates default to 0.0. The
    // request model is built from the same values in the argument order latitude, type, longitude.
    latLongType = intent.getIntExtra("EXTRA_LATLONG_TYPE", 1);
    latitude = intent.getDoubleExtra("EXTRA_LATITUDE_VALUE", 0.0D);
    longitude = intent.getDoubleExtra("EXTRA_LONGITUDE_VALUE", 0.0D);
    request = new ReqCoordinateTransformInfoModel(latitude, latLongType, longitude);
    Logger.d("LocationConvertAction", "in LocationConvertAction() dataType:{?}, latitude:{?}, longitude:{?}", new Object[] { Integer.valueOf(latLongType), Double.valueOf(latitude), Double.valueOf(longitude) });
  }
  
  public LocationConvertAction(ReqCoordinateTransformInfoModel request)
  {
    super.setJsonFormat(true);
    this.request = request;
  }
  
  /**
   * Returns null when there is no response at all, but a freshly built
   * RspCoordinateTransformInfoModel when the JSON cannot be mapped.
   */
  private RspCoordinateTransformInfoModel parseResponse()
  {
    ALResponeData data = getResponse();
    if (data == null) {
      return null;
    }
    RspCoordinateTransformInfoModel emptyModel = new RspCoordinateTransformInfoModel();
    // JsonHeader.parseJsonToJsonObj turns the response's jsonString into a JSONObject, and
    // JsonLube maps it onto the model class. Any exception is logged and falls through to the
    // empty model.
    JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(data.jsonString);
    try
    {
      return JsonLube.fromJson(jsonObject, RspCoordinateTransformInfoModel.class);
    }
    catch (Exception e)
    {
      Logger.e("LocationConvertAction", e.getMessage(), e);
    }
    return emptyModel;
  }
  
  @Override
  public boolean isEnabled()
  {
    return false;
  }
  
  @Override
  public void execute()
  {
    if (AutoVersionGate.isVersionAtLeast500())
    {
      sendModel(request);
      return;
    }
    Logger.d("LocationConvertAction", "doAction() dataType:{?}, latitude:{?}, longitude:{?}", new Object[] { Integer.valueOf(latLongType), Double.valueOf(latitude), Double.valueOf(longitude) });
    AndroidProtocolExe.nativeRequestLocationInfoConvert(latLongType, latitude, longitude);
  }
  
  @Override
  public Intent toIntent()
  {
    ALResponeData data = getResponse();
    if (data == null) {
      return null;
    }
    // Only a new-style JSON result produces an Intent, and setVersion(13003) is applied only on
    // this branch. An old-style result yields null, and so does a missing response.
    if (data.isNewJsonResult)
    {
      setVersion(13003);
      RspCoordinateTransformInfoModel response = parseResponse();
      if (response == null) {
        return null;
      }
      Intent intent = new Intent();
      intent.putExtra("EXTRA_LATLONG_TYPE", response.getLatlongType());
      intent.putExtra("EXTRA_LATITUDE_VALUE", response.getLatitudeValue());
      intent.putExtra("EXTRA_LONGITUDE_VALUE", response.getLongitudeValue());
      return intent;
    }
    return null;
  }
  
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    Logger.d("LocationConvertAction", "parseToAidlModel");
    ALResponeData data = getResponse();
    // A model is parsed only when the base succeeded flag is set and a response exists. Otherwise
    // the error code is the response's resultCode, or 10032 when there is no response.
    if ((succeeded) && (data != null)) {
      return parseResponse();
    }
    int code = 10032;
    if (data != null) {
      code = data.resultCode;
    }
    return new ProtocolErrorModel(code);
  }
}
