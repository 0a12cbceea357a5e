/*
 * Sends a voice assistant control notice to the client, as an Intent with KEY_TYPE 12403 and as a
 * model for the AIDL side. Both outputs are fixed and ignore any input.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqVoiceAssistantControlModel;
import com.autonavi.amapauto.utils.Logger;

public class VoiceAssistantControlAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    /**
     * Nothing in this class fills the model, so parseToAidlModel returns a model with default
     * fields.
     */
    private ReqVoiceAssistantControlModel assistantModel=new ReqVoiceAssistantControlModel();

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12403);
        return intent;
    }

    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("VoiceAssistantControlAction", "parseToAidlModel");
        return assistantModel;
    }
}
