/*
 * Sends one message record down two paths. toIntent packs its content and top flag under key type
 * 10049, and parseToAidlModel fills a ContinueNaviModel of type 4. Both methods return null when
 * the record is null, so callers must check the result.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.MessageCompentData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ContinueNaviModel;

public class ContinueNaviAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    MessageCompentData messageData;

    public ContinueNaviAction(MessageCompentData messageData) {
        this.messageData = messageData;
    }

    @Override
    public Intent toIntent() {
        if (messageData == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10049);
        intent.putExtra("EXTRA_ENDURANCE_DATA", messageData.content);
        // The Intent path leaves out isShow, which only the model path carries.
        intent.putExtra("EXTRA_MESSAGE_IS_TOP", messageData.isTop);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        if (messageData == null) {
            return null;
        }
        ContinueNaviModel model = new ContinueNaviModel();
        model.setType(4);
        model.setMessage(messageData.content);
        model.setIsShow(messageData.isShow);
        model.setIsTop(messageData.isTop);
        // content fills both the message field and the content field of the model.
        model.setContent(messageData.content);
        return model;
    }
}
