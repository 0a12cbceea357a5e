/*
 * Holds the fields of a bind-user acknowledgement model and maps the stored AutoUserInfoData reply
 * into a bind notification. execute only logs the request fields with the sequence id and sends
 * nothing itself. parseToAidlModel has two outcomes. A successful reply becomes a notification
 * with the binding flag and the user id, name and avatar. Anything else becomes an error model
 * with resultCode.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.AutoUserInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.AckRequestBindUserModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.user.NotifyBindCarAutoUserModel;
import com.autonavi.amapauto.utils.Logger;

@Deprecated
public class CarBindAction
  extends BaseProtocolAction<AutoUserInfoData>
  implements ProtocolModelProvider
{
  private final String tag = "CarBindAction";
  private String bindUserDeviceId;
  private String bindUserLoginAvata;
  private String bindUserLoginId;
  private String bindUserLoginName;
  private String bindUserRequestTime;
  private String hasBindAutoUserId;
  private int isBindAck;
  private String sourceApp;
  private String sourceAppName;
  
  public CarBindAction(AckRequestBindUserModel model)
  {
    this.sourceApp = model.getSourceApp();
    this.sourceAppName = model.getSourceAppName();
    this.bindUserLoginId = model.getBindUserLoginId();
    this.bindUserLoginName = model.getBindUserLoginName();
    this.bindUserLoginAvata = model.getBindUserLoginAvata();
    this.bindUserRequestTime = model.getBindUserRequestTime();
    this.bindUserDeviceId = model.getBindUserDeviceId();
    this.hasBindAutoUserId = model.getHasBindAutoUserId();
    this.isBindAck = model.getIsBindAck();
    setJsonFormat(true);
  }
  
  @Override
  public void execute()
  {
    Logger.d("CarBindAction", "[CarBindAction] doAction getRequestALId={?}; sourceApp={?}; sourceAppName={?};bindUserLoginId={?};bindUserLoginName={?};bindUserLoginAvata={?};bindUserRequestTime={?};bindUserDeviceId={?}", new Object[] { Integer.valueOf(getSequenceId()), this.sourceApp, this.sourceAppName, this.bindUserLoginId, this.bindUserLoginName, this.bindUserLoginAvata, this.bindUserRequestTime, this.bindUserDeviceId });
  }
  
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    // The base class is typed with AutoUserInfoData, so the response needs no cast here.
    AutoUserInfoData userInfo = getResponse();
    if ((userInfo != null) && (userInfo.isSuccessed))
    {
      Logger.d("CarBindAction", "[CarBindAction]parseToAidlModel NotifyBindCarAutoUserModel isBingingSuccess:{?};autoUserAvatar:{?};autoUserId:{?};autoUserName:{?};isPassiveLogout:{?}", new Object[] { Boolean.valueOf(userInfo.isBingingSuccess), userInfo.autoUserAvatar, userInfo.autoUserId, userInfo.autoUserName, Boolean.valueOf(userInfo.isPassiveLogout) });
      // isPassiveLogout is logged above but not carried into the notification; only the binding
      // flag, id, name and avatar are copied.
      NotifyBindCarAutoUserModel notifyModel = new NotifyBindCarAutoUserModel(userInfo.isBingingSuccess);
      notifyModel.setAutoUserId(userInfo.autoUserId);
      notifyModel.setAutoUserName(userInfo.autoUserName);
      notifyModel.setAutoUserAvatar(userInfo.autoUserAvatar);
      return notifyModel;
    }
    // Both a null response and a reply with isSuccessed false end here.
    return new ProtocolErrorModel(this.resultCode);
  }
}
