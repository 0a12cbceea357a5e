/*
 * Turns a guide-info output flag into a protocol request. execute sends the model on newer
 * versions and otherwise calls the native close function with a boolean built from the same flag.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqGuideInfoOutputModel;

/**
 * 引导信息输出Action
 */
public class GuideInfoOutputAction extends BaseProtocolAction {
    private boolean closeGuideInfo;
    private ReqGuideInfoOutputModel outputModel = new ReqGuideInfoOutputModel();

    public GuideInfoOutputAction(Intent intent) {
        int guideInfoOutput =
                intent.getIntExtra("EXTRA_GUIDEINFO_OUTPUT", 1);
        if (guideInfoOutput == 0) {
            closeGuideInfo = true;
        }
        outputModel.setGuideinfoOutput(guideInfoOutput);
    }

    public GuideInfoOutputAction() {
    }

    public GuideInfoOutputAction(ReqGuideInfoOutputModel outputModel) {
        setJsonFormat(false);
        this.outputModel = outputModel;
    }

    @Override
    public void execute() {
        // The model path reads outputModel, and the older path reads only closeGuideInfo; both
        // come from the same extra in the intent constructor.
        if (AutoVersionGate.isVersionAtLeast500()) {
            sendModel(outputModel);
        } else {
            AndroidProtocolExe.nativeCloseGuideInfo(getSequenceId(), closeGuideInfo);
        }
    }
}
