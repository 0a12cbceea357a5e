/*
 * Packs a coordinate conversion result, a lat/long type code with latitude and longitude fixed at
 * construction, into an Intent whose KEY_TYPE extra is 13003.
 */
package unnamed;

import android.content.Intent;

public class CoordinateConvertResultAction
  extends BaseAction
  implements IntentProvider
{
  private int latLongType = 0;
  private double longitude = 0.0D;
  private double latitude = 0.0D;
  
  public CoordinateConvertResultAction(int latLongType, double latitude, double longitude)
  {
    this.latLongType = latLongType;
    this.latitude = latitude;
    this.longitude = longitude;
  }
  
  @Override
  public Intent toIntent()
  {
    Intent intent = new Intent();
    // LocationConvertAction passes this same 13003 to setVersion before it builds its own Intent
    // with these three extras.
    intent.putExtra("KEY_TYPE", 13003);
    intent.putExtra("EXTRA_LATLONG_TYPE", latLongType);
    intent.putExtra("EXTRA_LATITUDE_VALUE", latitude);
    intent.putExtra("EXTRA_LONGITUDE_VALUE", longitude);
    return intent;
  }
}
