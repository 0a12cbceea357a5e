/*
 * Builds the login-state model reported for a user. One constructor takes a ready model, which is
 * returned as is when the 470 version check passes. The other takes raw user info, which
 * parseToAidlModel turns into a state code plus, for a bound user, that user's id, name and
 * avatar.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.AutoUserInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.user.SendAutoLoginStateModel;
import com.autonavi.amapauto.utils.Logger;

public class AccountSyncLoginStateDisAction
  extends BaseAction
  implements ProtocolModelProvider
{
  private final String tag = "AccountSyncLoginStateDisAction";
  private SendAutoLoginStateModel loginStateModel;
  private AutoUserInfoData userInfo;
  
  public AccountSyncLoginStateDisAction(AutoUserInfoData userInfo)
  {
    Logger.d("AccountSyncLoginStateDisAction", "[AccountSyncLoginStateDisAction]", new Object[0]);
    this.userInfo = userInfo;
  }
  
  public AccountSyncLoginStateDisAction(SendAutoLoginStateModel loginStateModel)
  {
    Logger.d("AccountSyncLoginStateDisAction", "[AccountSyncLoginStateDisAction]", new Object[0]);
    this.loginStateModel = loginStateModel;
  }
  
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    SendAutoLoginStateModel stateModel = null;
    // On this path userInfo is ignored, so an instance built from user info returns null here.
    if (AutoVersionGate.isVersionAtLeast470()) {
      return this.loginStateModel;
    }
    if (this.userInfo != null)
    {
      // 1 = bound, 3 = passively logged out, 2 = otherwise
      int loginState;
      // Binding is checked first, so a user with both isBingingSuccess and isPassiveLogout set
      // gets state 1, not 3.
      if (this.userInfo.isBingingSuccess) {
        loginState = 1;
      } else if (this.userInfo.isPassiveLogout) {
        loginState = 3;
      } else {
        loginState = 2;
      }
      Logger.d("AccountSyncLoginStateDisAction", "[parseToAidlModel]isLogin:{?};isBingingSuccess:{?};isPassiveLogout:{?}", new Object[] { Integer.valueOf(loginState), Boolean.valueOf(this.userInfo.isBingingSuccess), Boolean.valueOf(this.userInfo.isPassiveLogout) });
      stateModel = new SendAutoLoginStateModel(loginState);
      // Only state 1 carries user details; states 2 and 3 fall through to the final return with
      // the code alone.
      if (this.userInfo.isBingingSuccess)
      {
        stateModel.setAutoUserId(this.userInfo.autoUserId);
        stateModel.setAutoUserName(this.userInfo.autoUserName);
        stateModel.setAutoUserAvatar(this.userInfo.autoUserAvatar);
        return stateModel;
      }
    }
    else
    {
      Logger.d("AccountSyncLoginStateDisAction", "[parseToAidlModel] userInfoData == null", new Object[0]);
    }
    return stateModel;
  }
}
