/*
 * Returns a new, empty LoginAutoMobileModel on every call; the action has no state and reads no
 * response.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.LoginAutoMobileModel;

public class LoginAutoMobileAction
  extends BaseAction
  implements ProtocolModelProvider
{
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    return new LoginAutoMobileModel();
  }
}
