/*
 * Sends an ACC state notification. When the version check passes, the prepared notify model goes
 * out through sendModel; otherwise the boolean accOn goes to a native call with this action's
 * sequence id.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqAccONNotifyModel;

public class AccOnAction
  extends BaseProtocolAction
{
  private ReqAccONNotifyModel accModel = new ReqAccONNotifyModel();
  boolean accOn = false;
  
  public AccOnAction() {}
  
  public AccOnAction(Intent intent)
  {
    // A missing extra counts as off.
    this.accOn = intent.getBooleanExtra("acc_is_on", false);
    this.accModel.setAccState(this.accOn);
  }
  
  public AccOnAction(ReqAccONNotifyModel accModel)
  {
    setJsonFormat(false);
    this.accModel = accModel;
  }
  
  @Override
  public void execute()
  {
    if (AutoVersionGate.isVersionAtLeast490())
    {
      sendModel(this.accModel);
      return;
    }
    AndroidProtocolExe.nativeAccOn(getSequenceId(), this.accOn);
  }
}
