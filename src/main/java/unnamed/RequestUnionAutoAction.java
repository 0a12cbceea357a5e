/*
 * Sends a union-auto user request to the engine and reports the outcome as a protocol model.
 * execute first switches the app context's config on or off from channel flag 10034. It then
 * either sends an empty RequestUnionAutoUserModel or calls the native login-success entry point
 * with the sequence id. parseToAidlModel returns a bare model with protocol id 30511 on success,
 * and otherwise an error model carrying the result code.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestUnionAutoUserModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

public class RequestUnionAutoAction extends BaseProtocolAction implements ProtocolModelProvider {

    public RequestUnionAutoAction() {
    }

    /**
     * The passed model is not kept. Only JSON format is set.
     */
    public RequestUnionAutoAction(RequestUnionAutoUserModel requestUnionAutoUserModel) {
        setJsonFormat(true);
    }

    @Override
    public void execute() {
        Logger.d("RequestUnionAutoAction", "[RequestUnionAutoAction][doAction]", new Object[0]);
        // The config toggle runs before the request on both version branches.
        if (ChannelManager.getInstance().getBooleanValue(10034)) {
            AppContextHolder.getInstance().onConfigEnabled();
        } else {
            AppContextHolder.getInstance().onConfigDisabled();
        }
        if (AutoVersionGate.isVersionAtLeast470()) {
            sendModel(new RequestUnionAutoUserModel());
        } else {
            AndroidProtocolExe.nativeCarCompanyLoginSuccess(getSequenceId());
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("RequestUnionAutoAction", "[RequestUnionAutoAction][parseToAidlModel]", new Object[0]);
        if (this.succeeded) {
            int RESPONSE_REQUEST_UNION_ALAUTO_ID = 30511;
            ProtocolBaseModel protocolBaseModel = new ProtocolBaseModel();
            protocolBaseModel.setProtocolID(RESPONSE_REQUEST_UNION_ALAUTO_ID);
            return protocolBaseModel;
        }
        return new ProtocolErrorModel(super.resultCode);
    }
}
