/*
 * Reports a message type, either as an Intent with key type 12003 plus that type, or as the
 * RspMessageDisappearNotifyModel itself.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspMessageDisappearNotifyModel;

public class MessageDisappearAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    /**
     * Final and set by each constructor. The int constructor builds a fresh model with only the
     * type set. The other constructor keeps the caller's model, which toIntent then reads without
     * a null check.
     */
    private final RspMessageDisappearNotifyModel messageDisappearModel;

    public MessageDisappearAction(int type) {
        messageDisappearModel = new RspMessageDisappearNotifyModel();
        messageDisappearModel.setMessageType(type);
    }

    public MessageDisappearAction(RspMessageDisappearNotifyModel model) {
        this.messageDisappearModel = model;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12003);
        intent.putExtra("EXTRA_MESSAGE_TYPE", messageDisappearModel.getMessageType());
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return messageDisappearModel;
    }
}
