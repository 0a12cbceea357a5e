/*
 * Carries a car-user binding: the user id, name and avatar are fixed at construction, and the
 * success flag is added later through setBindingSuccess. Both the 10102 intent and the
 * NotifyBindCarAutoUserModel carry all four values.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.user.NotifyBindCarAutoUserModel;
import com.autonavi.amapauto.utils.Logger;

public class CarBindUserAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    /**
     * Null until setBindingSuccess is called, so it should be called before either output is
     * built.
     */
    private Boolean bindingSuccess;
    private String userAvatar;
    private String userId;
    private String userName;

    public CarBindUserAction(String userId, String userName, String userAvatar) {
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10102);
        intent.putExtra("AUTO_USER_ID", this.userId);
        intent.putExtra("AUTO_USER_NAME", this.userName);
        // The extra keys AUTO_USER_AVATARD and IS_BINDING_SUCCES are written as they stand, and
        // receivers must read exactly these strings.
        intent.putExtra("AUTO_USER_AVATARD", this.userAvatar);
        intent.putExtra("IS_BINDING_SUCCES", this.bindingSuccess);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("CarBindUserDispatchAction", "CarBindUserDispatchAction parseToAidlModel NotifyBindCarAutoUserModel");
        // A new model is built on each call from the current fields, so a later setBindingSuccess
        // call is reflected in the next model.
        NotifyBindCarAutoUserModel userModel = new NotifyBindCarAutoUserModel(this.bindingSuccess);
        userModel.setAutoUserId(this.userId);
        userModel.setAutoUserName(this.userName);
        userModel.setAutoUserAvatar(this.userAvatar);
        return userModel;
    }

    public void setBindingSuccess(Boolean isSuccess) {
        this.bindingSuccess = isSuccess;
    }
}
