package unnamed;

import com.autonavi.amapauto.protocol.model.client.RspIsARNaviEnableNotifyModel;
import com.autonavi.amapauto.utils.Logger;

public class IsARNaviEnableNotifyAction extends BaseProtocolAction {
    private RspIsARNaviEnableNotifyModel rspModel;

    /**
     * This constructor leaves rspModel null, and execute then hands null to sendModel unless
     * requestObject holds a tag model.
     */
    public IsARNaviEnableNotifyAction() {
    }

    public IsARNaviEnableNotifyAction(RspIsARNaviEnableNotifyModel model) {
        this.setJsonFormat(false);
        rspModel = model;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void execute() {
        if (rspModel != null) {
            Logger.d("IsARNaviEnableNotifyAction", "doAction mRspIsARNaviEnableNotifyModel.getArNaviEnable() = {?}", rspModel.getArNaviEnable());
        }

        sendModel(rspModel);
    }
}
