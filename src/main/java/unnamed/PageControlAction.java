/*
 * Sends a page control request that carries type and option. It uses a ReqNoticeOperateModel on
 * newer versions and the native call otherwise.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqNoticeOperateModel;

public class PageControlAction extends BaseProtocolAction {
    public static int STATE_OFF = 0;
    public static int STATE_ON = 1;
    private int option;
    private int type;

    public PageControlAction(int type, int option) {
        this.type = type;
        this.option = option;
    }

    public PageControlAction() {
    }

    public PageControlAction(ReqNoticeOperateModel reqNoticeOperateModel) {
        this.type = reqNoticeOperateModel.getType();
        this.option = reqNoticeOperateModel.getOption();
    }

    @Override
    public boolean isEnabled() {
        // Enabled only when type equals STATE_ON, which starts at 1. Both constants are mutable
        // statics, so reassigning them changes this test.
        return this.type == STATE_ON;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast490()) {
            // The model constructor takes option first and type second, the reverse of this
            // class's constructor and of the native call.
            sendModel(new ReqNoticeOperateModel(this.option, this.type));
        } else {
            AndroidProtocolExe.nativePageControl(getSequenceId(), this.type, this.option);
        }
    }
}
