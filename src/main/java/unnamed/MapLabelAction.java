/*
 * Shows a point of interest on the map from a name, an optional address, latitude, longitude and
 * an encrypt type. These values come from constructor arguments, Intent extras or URI query
 * parameters. When isVersionAtLeast490 holds, execute copies them into a ViewPoiModel and sends
 * it. Otherwise it logs them and calls the native map label with the same values, a literal -1 and
 * the sequence id.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ViewPoiModel;
import com.autonavi.amapauto.utils.ConvertUtil;
import com.autonavi.amapauto.utils.Logger;

public class MapLabelAction
  extends BaseProtocolAction
{
  private String poiName;
  private String address;
  private double latitude;
  private double longitude;
  /**
   * Stays 0 unless the Intent DEV extra or the URI dev parameter sets it.
   */
  private int encryptType;
  /**
   * Nothing assigns this after the default, so the ViewPoiModel always gets type -1. The native
   * call is also passed a literal -1.
   */
  private int type = -1;
  
  public MapLabelAction() {}
  
  public MapLabelAction(double latitude, double longitude, String poiName)
  {
    this.latitude = latitude;
    this.longitude = longitude;
    this.poiName = poiName;
  }
  
  /**
   * The Intent path reads no address, so address stays null here.
   */
  public MapLabelAction(Intent intent)
  {
    poiName = intent.getStringExtra("POINAME");
    latitude = intent.getDoubleExtra("LAT", 0.0D);
    longitude = intent.getDoubleExtra("LON", 0.0D);
    encryptType = intent.getIntExtra("DEV", 0);
  }
  
  public MapLabelAction(Uri uri)
  {
    String latText = uri.getQueryParameter("lat");
    String lonText = uri.getQueryParameter("lon");
    String devText = uri.getQueryParameter("dev");
    poiName = uri.getQueryParameter("poiname");
    address = uri.getQueryParameter("addr");
    // ConvertUtil is given 0.0 and 0 as the fallback values for these parses.
    latitude = ConvertUtil.parseDouble(latText, 0.0D);
    longitude = ConvertUtil.parseDouble(lonText, 0.0D);
    encryptType = ConvertUtil.parseInt(devText, 0);
  }
  
  @Override
  public boolean isEnabled()
  {
    return true;
  }
  
  @Override
  public void execute()
  {
    if (AutoVersionGate.isVersionAtLeast490())
    {
      ViewPoiModel viewPoiModel = new ViewPoiModel();
      viewPoiModel.setType(type);
      viewPoiModel.setPoiName(poiName);
      viewPoiModel.setAddress(address);
      viewPoiModel.setLatitude(latitude);
      viewPoiModel.setLongitude(longitude);
      viewPoiModel.setEncryptType(encryptType);
      sendModel(viewPoiModel);
      return;
    }
    Logger.d("MapLabelAction", "poiName={?},address={?},lat={?},lon={?},dev={?}", new Object[] { poiName, address, Double.valueOf(latitude), Double.valueOf(longitude), Integer.valueOf(encryptType) });
    AndroidProtocolExe.nativeMapLabel(poiName, address, latitude, longitude, encryptType, -1, getSequenceId());
  }
}
