/*
 * Repeats the last voice prompt. It sends the request model on newer versions, or otherwise calls
 * the native repeat, which takes no sequence id.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqRepeatBroadcastModel;

public class RepeatBroadcastAction extends BaseProtocolAction {
    /**
     * The default empty request gives the no-argument constructor a model to send.
     */
    private ReqRepeatBroadcastModel repeatRequest = new ReqRepeatBroadcastModel();

    public RepeatBroadcastAction() {
    }

    public RepeatBroadcastAction(ReqRepeatBroadcastModel req) {
        repeatRequest = req;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast490()) {
            sendModel(repeatRequest);
        } else {
            AndroidProtocolExe.nativeRepeatLastVoice();
        }
    }
}
