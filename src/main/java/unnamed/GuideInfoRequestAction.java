/*
 * Asks the native layer for the last guide info, tagged with this action's sequence id. The typed
 * GuideInfoProtocolData reply is then turned into a protocol model. A successful reply is
 * converted by ProtocolModelUtils.parseGuideInfo, and a missing or failed one becomes a
 * ProtocolErrorModel carrying resultCode.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class GuideInfoRequestAction
  extends BaseProtocolAction<GuideInfoProtocolData>
  implements ProtocolModelProvider
{
  private boolean guideRequested;
  
  public GuideInfoRequestAction() {}
  
  public GuideInfoRequestAction(RequestGuideInfoModel model)
  {
    // Only an action built from a model reports JSON format. The no-argument one reports false.
    guideRequested = true;
  }
  
  @Override
  public boolean isJsonFormat()
  {
    return guideRequested;
  }
  
  @Override
  public void execute()
  {
    AndroidProtocolExe.getLastGuideInfo(getSequenceId());
  }
  
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    GuideInfoProtocolData data = getResponse();
    if ((data != null) && (data.isSuccessed))
    {
      return ProtocolModelUtils.parseGuideInfo(data);
    }
    return new ProtocolErrorModel(resultCode);
  }
}
