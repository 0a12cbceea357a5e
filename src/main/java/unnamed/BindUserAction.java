/*
 * Carries a request to bind a user, built from broadcast extras or a request model, and turns the
 * reply into a result model. When the 470 check passes, execute sends a rebuilt request model;
 * otherwise it passes the same fields to a native call with the sequence id. parseToAidlModel
 * reads the stored response. A new-style JSON reply is parsed into a user info model, and an older
 * reply is read as AutoUserInfoData. Any unsuccessful reply becomes an error model holding
 * resultCode.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.AutoUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestBindUserModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.user.AutoUserInfoModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class BindUserAction
  extends BaseProtocolAction
  implements ProtocolModelProvider
{
  /**
   * Public, and not read by the Intent constructor, so for intent-built actions it stays null
   * unless it is assigned from outside before execute.
   */
  public String carLoginEnvironment;
  private String sourceApp;
  private String sourceAppName;
  private String bindUserDeviceId;
  private String bindUserLoginAvata;
  private String bindUserLoginId;
  private String bindUserLoginName;
  private String bindUserRequestTime;
  
  public BindUserAction() {}
  
  public BindUserAction(Intent intent)
  {
    this.sourceApp = intent.getStringExtra("SOURCE_APP");
    this.sourceAppName = intent.getStringExtra("SOURCE_APP_NAME");
    this.bindUserLoginId = intent.getStringExtra("USER_LOGIN_ID");
    this.bindUserLoginName = intent.getStringExtra("USER_LOGIN_NAME");
    this.bindUserLoginAvata = intent.getStringExtra("USER_LOGIN_AVATA");
    this.bindUserRequestTime = intent.getStringExtra("USER_REQUEST_TIME");
    this.bindUserDeviceId = intent.getStringExtra("USER_DEVICE_ID");
  }
  
  public BindUserAction(RequestBindUserModel model)
  {
    this.sourceApp = model.getSourceApp();
    this.sourceAppName = model.getSourceAppName();
    this.bindUserLoginId = model.getBindUserLoginId();
    this.bindUserLoginName = model.getBindUserLoginName();
    this.bindUserLoginAvata = model.getBindUserLoginAvata();
    this.bindUserRequestTime = model.getBindUserRequestTime();
    this.bindUserDeviceId = model.getBindUserDeviceId();
    this.carLoginEnvironment = model.getCarLoginEnvironment();
  }
  
  /**
   * Returns null without a response and the parsed model when JSON mapping succeeds. When mapping
   * throws, it returns an unbound model with an empty id, so a parse failure still yields a user
   * info object.
   */
  private AutoUserInfoModel parseAutoUserInfo()
  {
    ALResponeData response = getResponse();
    if (response == null) {
      return null;
    }
    AutoUserInfoModel userInfoModel = new AutoUserInfoModel(false, "");
    JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(response.jsonString);
    try
    {
      return JsonLube.fromJson(jsonObject, AutoUserInfoModel.class);
    }
    catch (Exception exception)
    {
      Logger.e("BindUserAction", exception.getMessage(), exception);
    }
    return userInfoModel;
  }
  
  /**
   * Both overrides return fixed values, so this action is always enabled and always treated as
   * JSON, whatever the base class holds.
   */
  @Override
  public boolean isEnabled()
  {
    return true;
  }
  
  @Override
  public boolean isJsonFormat()
  {
    return true;
  }
  
  @Override
  public void execute()
  {
    if (AutoVersionGate.isVersionAtLeast470())
    {
      Logger.d("BindUserAction", "[BindUserAction][30500/10101(广播协议)] doAction  新协议通道，协议信息去类\"ProtocolDistributeManager\"中搜索", new Object[0]);
      // The four required fields go through the constructor and the rest through setters, giving
      // the same field set that the native call below receives.
      RequestBindUserModel requestModel = new RequestBindUserModel(this.sourceApp, this.sourceAppName, this.bindUserLoginId, this.bindUserDeviceId);
      requestModel.setBindUserRequestTime(this.bindUserRequestTime);
      requestModel.setBindUserLoginAvata(this.bindUserLoginAvata);
      requestModel.setCarLoginEnvironment(this.carLoginEnvironment);
      requestModel.setBindUserLoginName(this.bindUserLoginName);
      sendModel(requestModel);
      return;
    }
    Logger.d("BindUserAction", "[BindUserAction][30500/10101(广播协议)] doAction getRequestALId={?}; sourceApp={?}; sourceAppName={?};bindUserLoginId={?};bindUserLoginName={?};bindUserLoginAvata={?};bindUserRequestTime={?};bindUserDeviceId={?};carLoginEnvironment={?}", new Object[] { Integer.valueOf(getSequenceId()), this.sourceApp, this.sourceAppName, this.bindUserLoginId, this.bindUserLoginName, this.bindUserLoginAvata, this.bindUserRequestTime, this.bindUserDeviceId, this.carLoginEnvironment });
    AndroidProtocolExe.bindAutoUser(getSequenceId(), this.sourceApp, this.sourceAppName, this.bindUserLoginId, this.bindUserLoginName, this.bindUserLoginAvata, this.bindUserRequestTime, this.bindUserDeviceId, this.carLoginEnvironment);
  }
  
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    ALResponeData response = getResponse();
    ProtocolErrorModel errorModel;
    if ((response != null) && (response.isNewJsonResult))
    {
      // On success the JSON mapping is handed to parseAutoUserInfo; a failed new-style reply is
      // reported with resultCode.
      if ((response != null) && (response.isSuccessed)) {
        return parseAutoUserInfo();
      }
      Logger.d("BindUserAction", "[parseToAidlModel]resultCode:{?}", new Object[] { Integer.valueOf(this.resultCode) });
      errorModel = new ProtocolErrorModel(this.resultCode);
    }
    else
    {
      // The legacy branch re-reads the response as AutoUserInfoData and, when it succeeded, copies
      // the binding flag, id, name and avatar into the result.
      AutoUserInfoData userInfo = (AutoUserInfoData)getResponse();
      if ((userInfo != null) && (userInfo.isSuccessed))
      {
        Logger.d("BindUserAction", "[parseToAidlModel][30501]isBingingSuccess:{?}; autoUserId:{?}; autoUserName:{?}; autoUserAvatar:{?};", new Object[] { Boolean.valueOf(userInfo.isBingingSuccess), userInfo.autoUserId, userInfo.autoUserName, userInfo.autoUserAvatar });
        AutoUserInfoModel userInfoModel = new AutoUserInfoModel(userInfo.isBingingSuccess, userInfo.autoUserId);
        userInfoModel.setAutoUserName(userInfo.autoUserName);
        userInfoModel.setAutoUserAvatar(userInfo.autoUserAvatar);
        return userInfoModel;
      }
      Logger.d("BindUserAction", "[parseToAidlModel]resultCode:{?}", new Object[] { Integer.valueOf(this.resultCode) });
      // A null or unsuccessful legacy reply is reported the same way as a failed JSON reply: an
      // error model holding resultCode.
      errorModel = new ProtocolErrorModel(this.resultCode);
    }
    return errorModel;
  }
}
