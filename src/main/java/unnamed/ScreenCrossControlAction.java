/*
 * Switches cross control on an external screen engine. When isVersionAtLeast500 holds, execute
 * sends a ReqSetExpansionScreenJVSwitchModel. Otherwise it calls the native setter with engineId
 * and crossControl.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenJVSwitchModel;

public class ScreenCrossControlAction
  extends BaseProtocolAction
{
  private int engineId;
  private boolean crossControl;
  private ReqSetExpansionScreenJVSwitchModel model = new ReqSetExpansionScreenJVSwitchModel();
  
  public ScreenCrossControlAction() {}
  
  /**
   * The values are stored both in the fields for the native path and in the model for sendModel.
   */
  public ScreenCrossControlAction(int engineId, boolean crossControl)
  {
    this.engineId = engineId;
    this.crossControl = crossControl;
    model.setExternalEngineId(this.engineId);
    model.setExternalCrossControl(this.crossControl);
  }
  
  public ScreenCrossControlAction(ReqSetExpansionScreenJVSwitchModel model)
  {
    super.setJsonFormat(false);
    // engineId and crossControl keep their defaults 0 and false here, and only the model carries
    // the values.
    this.model = model;
  }
  
  @Override
  public void execute()
  {
    if (AutoVersionGate.isVersionAtLeast500())
    {
      sendModel(model);
      return;
    }
    AndroidProtocolExe.setExternalScreenCrossControl(engineId, crossControl);
  }
}
