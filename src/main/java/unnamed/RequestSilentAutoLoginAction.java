/*
 * Forwards a silent login request from a RequestSilentAutoLoginModel to the engine. The
 * constructor copies the model's fields into a CarEnterpriseUserInfoData. execute sends the model
 * itself when AutoVersionGate.isVersionAtLeast470 holds, and otherwise hands the copied data to
 * the native login call. A null model, or the no-argument constructor, leaves the copied data
 * null, so the older path only logs.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.amapauto.protocol.model.client.user.RequestSilentAutoLoginModel;
import com.autonavi.amapauto.utils.Logger;

public class RequestSilentAutoLoginAction extends BaseProtocolAction {
    /**
     * Legacy form of the request. It is filled only when a non-null model is given.
     */
    private CarEnterpriseUserInfoData mCarEnterpriseUserInfoData = null;
    private RequestSilentAutoLoginModel mModel;

    public RequestSilentAutoLoginAction() {
    }

    /**
     * Copies the model field by field. The copy is read only on the older engine path.
     */
    public RequestSilentAutoLoginAction(RequestSilentAutoLoginModel requestSilentAutoLoginModel) {
        this.mModel = requestSilentAutoLoginModel;
        if (this.mModel != null) {
            Logger.d("RequestSilentAutoLoginAction", "[RequestSilentAutoLoginAction]parse param", new Object[0]);
            this.mCarEnterpriseUserInfoData = new CarEnterpriseUserInfoData();
            this.mCarEnterpriseUserInfoData.sourceApp = this.mModel.getSourceApp();
            this.mCarEnterpriseUserInfoData.sourceAppName = this.mModel.getSourceAppName();
            // Login status 0 becomes true, and any other value becomes false. For example, 1 gives
            // false.
            this.mCarEnterpriseUserInfoData.isAccountLoginStatus = this.mModel.getAccoundLoginStatus() == 0;
            this.mCarEnterpriseUserInfoData.sourceAccountToken = this.mModel.getSourceAccountToken();
            // sourceTokenId is filled from getSourceAccount.
            this.mCarEnterpriseUserInfoData.sourceTokenId = this.mModel.getSourceAccount();
            this.mCarEnterpriseUserInfoData.sourceAccountId = this.mModel.getSourceAccountId();
            this.mCarEnterpriseUserInfoData.sourceAccountName = this.mModel.getSourceAccountName();
            this.mCarEnterpriseUserInfoData.sourceAccountAvatar = this.mModel.getSourceAccountAvatar();
            this.mCarEnterpriseUserInfoData.sourceAutoAccount = this.mModel.getSourceAutoAccount();
            this.mCarEnterpriseUserInfoData.deviceId = this.mModel.getDeviceId();
            this.mCarEnterpriseUserInfoData.deviceNo = this.mModel.getDeviceNo();
            this.mCarEnterpriseUserInfoData.userRequestTime = this.mModel.getUserRequestTime();
            this.mCarEnterpriseUserInfoData.bindingId = this.mModel.getBindingId();
            this.mCarEnterpriseUserInfoData.bingingAck = this.mModel.getBingingAck();
            this.mCarEnterpriseUserInfoData.carLoginEnvironment = this.mModel.getCarLoginEnvironment();
            return;
        }
        Logger.d("RequestSilentAutoLoginAction", "[RequestSilentAutoLoginAction]requestSilentAutoLoginModel == null, please check input param !", new Object[0]);
    }

    @Override
    public void execute() {
        // Newer engines take the model directly, and the copied data is not used on this branch.
        if (AutoVersionGate.isVersionAtLeast470()) {
            sendModel(this.mModel);
        } else if (this.mCarEnterpriseUserInfoData != null) {
            Logger.d("RequestSilentAutoLoginAction", "[doAction]mCarEnterpriseUserInfoData={?}", this.mCarEnterpriseUserInfoData.toString());
            AndroidProtocolExe.nativeRequestSilentAutoLogin(this.mCarEnterpriseUserInfoData);
        } else {
            Logger.d("RequestSilentAutoLoginAction", "[doAction]mCarEnterpriseUserInfoData == null, please check input param !", new Object[0]);
        }
    }
}
