/*
 * Carries last-mile destination info (entry coordinates, name and address) outward in two forms.
 * toIntent builds an Intent with KEY_TYPE 10110 from the fields. parseToAidlModel returns the
 * stored RspSendDesInfoLastMileModel as it is.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspSendDesInfoLastMileModel;

public class SendDestinationInfoAction
  extends BaseAction
  implements ProtocolModelProvider, IntentProvider
{
  private double entryLat;
  private double entryLon;
  private String name;
  private String address;
  private RspSendDesInfoLastMileModel model = new RspSendDesInfoLastMileModel();
  
  public SendDestinationInfoAction() {}
  
  public SendDestinationInfoAction(RspSendDesInfoLastMileModel model)
  {
    // Fields are copied from the model once, so later setters change only the Intent extras and
    // not the returned model. A null model leaves the fields unset, and parseToAidlModel then
    // returns null.
    this.model = model;
    if (model != null)
    {
      entryLat = model.getEntryLat();
      entryLon = model.getEntryLon();
      name = model.getName();
      address = model.getAddress();
    }
  }
  
  public void setAddress(String address)
  {
    this.address = address;
  }
  
  public void setEntryLat(double entryLat)
  {
    this.entryLat = entryLat;
  }
  
  public void setEntryLon(double entryLon)
  {
    this.entryLon = entryLon;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  @Override
  public Intent toIntent()
  {
    Intent intent = new Intent();
    intent.putExtra("KEY_TYPE", 10110);
    intent.putExtra("ENTRY_LAT", entryLat);
    intent.putExtra("ENTRY_LON", entryLon);
    intent.putExtra("EXTRA_NAME", name);
    intent.putExtra("EXTRA_ADDRESS", address);
    return intent;
  }
  
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    return model;
  }
}
