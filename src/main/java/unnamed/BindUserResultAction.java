/*
 * Collects a binding result and user id, name and avatar through setters, since there is no
 * constructor that takes them. It sends them only as a NotifyBindCarAutoUserModel.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.user.NotifyBindCarAutoUserModel;
import com.autonavi.amapauto.utils.Logger;

public class BindUserResultAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private Boolean bindingSuccess;
    private String userAvatar;
    private String userId;
    private String userName;

    @Override
    public Intent toIntent() {
        // Returns a bare intent with no KEY_TYPE and no extras. The binding result travels only
        // through the protocol model.
        return new Intent();
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("BindUserResultDisptachAction", "BindUserResultDisptachAction parseToAidlModel NotifyBindCarAutoUserModel");
        // A new model is built on each call from whatever the setters stored. Any field never set
        // is passed as null, the success flag included.
        NotifyBindCarAutoUserModel resultModel = new NotifyBindCarAutoUserModel(this.bindingSuccess);
        resultModel.setAutoUserId(this.userId);
        resultModel.setAutoUserName(this.userName);
        resultModel.setAutoUserAvatar(this.userAvatar);
        return resultModel;
    }

    public void setBindingSuccess(Boolean bindingSuccess) {
        this.bindingSuccess = bindingSuccess;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
