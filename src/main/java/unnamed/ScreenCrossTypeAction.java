/*
 * Sets the cross type and cross control for an external screen engine. When isVersionAtLeast500
 * holds, execute sends a ReqSetExpansionScreenTypeModel. Otherwise it calls the native setter with
 * engineId, crossType and crossControl.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenTypeModel;

public class ScreenCrossTypeAction
  extends BaseProtocolAction
{
  private int engineId;
  private int crossType;
  private boolean crossControl;
  private ReqSetExpansionScreenTypeModel model = new ReqSetExpansionScreenTypeModel();
  
  public ScreenCrossTypeAction() {}
  
  public ScreenCrossTypeAction(int engineId, int crossType, boolean crossControl)
  {
    this.engineId = engineId;
    this.crossType = crossType;
    this.crossControl = crossControl;
    // The values are mirrored into the model so that both paths see them.
    model.setExternalEngineId(this.engineId);
    model.setExternalCrossType(this.crossType);
    model.setExternalCrossControl(this.crossControl);
  }
  
  public ScreenCrossTypeAction(ReqSetExpansionScreenTypeModel model)
  {
    super.setJsonFormat(false);
    // The fields stay 0, 0 and false here, and only the model carries the values.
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
    AndroidProtocolExe.setExternalScreenCrossType(engineId, crossType, crossControl);
  }
}
