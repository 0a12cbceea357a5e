/*
 * Requests an account logout and reports whether it succeeded. The source app, its name, and the
 * user id and phone to log out come from Intent extras or from a LogoutUserModel. execute forwards
 * them either as a new LogoutUserModel or through the native logoutAutoAccount call.
 * parseToAidlModel wraps the stored response's success flag in a ResponseLogoutModel.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.LogoutUserModel;
import com.autonavi.amapauto.protocol.model.service.user.ResponseLogoutModel;
import com.autonavi.amapauto.utils.Logger;

public class LoginOutAction
  extends BaseProtocolAction
  implements ProtocolModelProvider
{
  private String logoutUserId;
  private String logoutUserPhone;
  private String sourceApp;
  private String sourceAppName;
  
  /**
   * Leaves all four fields null; execute forwards them as null.
   */
  public LoginOutAction() {}
  
  public LoginOutAction(Intent intent)
  {
    // Absent extras come back as null from getStringExtra and are passed on unchanged.
    this.sourceApp = intent.getStringExtra("SOURCE_APP");
    this.sourceAppName = intent.getStringExtra("SOURCE_APP_NAME");
    this.logoutUserId = intent.getStringExtra("USER_LOGOUT_ID");
    this.logoutUserPhone = intent.getStringExtra("USER_LOGOUT_PHONE");
  }
  
  public LoginOutAction(LogoutUserModel logoutUserModel)
  {
    this.sourceApp = logoutUserModel.getSourceApp();
    this.sourceAppName = logoutUserModel.getSourceAppName();
    this.logoutUserId = logoutUserModel.getLogoutUserId();
    this.logoutUserPhone = logoutUserModel.getLogoutUserPhone();
    Logger.d("LoginOutAction", "[LoginOutAction]LoginOutAction protocolid:{?}", new Object[] { Integer.valueOf(logoutUserModel.getProtocolID()) });
  }
  
  @Override
  public void execute()
  {
    Logger.d("LoginOutAction", "[LoginOutAction]doAction");
    if (AutoVersionGate.isVersionAtLeast470())
    {
      // Only source app and name go to the constructor; user id and phone are set separately
      // before sending.
      LogoutUserModel logoutUserModel = new LogoutUserModel(this.sourceApp, this.sourceAppName);
      logoutUserModel.setLogoutUserId(this.logoutUserId);
      logoutUserModel.setLogoutUserPhone(this.logoutUserPhone);
      sendModel(logoutUserModel);
      return;
    }
    AndroidProtocolExe.logoutAutoAccount(getSequenceId(), this.sourceApp, this.sourceAppName, this.logoutUserId, this.logoutUserPhone);
  }
  
  @Override
  public boolean isJsonFormat()
  {
    return true;
  }
  
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    ALResponeData responseData = getResponse();
    ProtocolBaseModel logoutModel;
    // A missing response counts as failure, so callers always get a ResponseLogoutModel and never
    // an error model. The result follows isSuccessed on the response, not the base class's
    // succeeded flag.
    if ((responseData != null) && (responseData.isSuccessed)) {
      logoutModel = new ResponseLogoutModel(true);
    } else {
      logoutModel = new ResponseLogoutModel(false);
    }
    Logger.d("LoginOutAction", "[LoginOutAction]parseToAidlModel protocolid:{?}", new Object[] { Integer.valueOf(logoutModel.getProtocolID()) });
    return logoutModel;
  }
}
