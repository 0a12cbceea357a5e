/*
 * Sets the head unit's system fonts. The constructor keeps up to three non-empty font paths from
 * the model, and execute sends either the whole model or the path list, depending on the version
 * gate. The reply is then mapped to a success or error model.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SetSystemFontModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolSuccessModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置车机系统字体
 */
public class SetSystemFontAction extends BaseProtocolAction implements ProtocolModelProvider {
    private List<String> fontPaths = new ArrayList<>();
    private SetSystemFontModel fontModel;

    /**
     * Paths are kept in slot order 1, 2, 3 and empty or null ones are skipped, so model paths "",
     * "b", "c" give the list [b, c].
     */
    public SetSystemFontAction(SetSystemFontModel model) {
        fontModel = model;
        if (!TextUtils.isEmpty(fontModel.getSysFontPath1())) {
            fontPaths.add(fontModel.getSysFontPath1());
        }
        if (!TextUtils.isEmpty(fontModel.getSysFontPath2())) {
            fontPaths.add(fontModel.getSysFontPath2());
        }
        if (!TextUtils.isEmpty(fontModel.getSysFontPath3())) {
            fontPaths.add(fontModel.getSysFontPath3());
        }
    }

    @Override
    public boolean isJsonFormat() {
        // A JSON reply is expected only when at least one path was kept.
        return !fontPaths.isEmpty();
    }

    @Override
    public void execute() {
        // On 500 and later the model is sent even when it has no paths; only the older native path
        // refuses an empty list, finishing with code 10001 without a native call.
        if (AutoVersionGate.isVersionAtLeast500()) {
            sendModel(this.fontModel);
        } else if (fontPaths.isEmpty()) {
            finishWithCode(10001);
        } else {
            AndroidProtocolExe.nativeSetSystemFont(getSequenceId(), fontPaths);
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData resData = getResponse();
        // A missing reply and a reply flagged as failed both give an error model built from this
        // action's resultCode.
        if (resData == null || !resData.isSuccessed) {
            return new ProtocolErrorModel(resultCode);
        } else {
            return new ProtocolSuccessModel(this.fontModel);
        }
    }
}
