/*
 * Moves the map by an x/y offset: the constructors store the offsets, and execute sends them
 * either as a ReqMoveMapModel or through the native call, chosen by a version gate.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqMoveMapModel;

public class MoveMapAction extends BaseProtocolAction {
    public static int MODE_SET = 0;
    public static int MODE_ADD = 1;
    private int offsetX;
    private int offsetY;
    private int mode;
    private ReqMoveMapModel requestModel = new ReqMoveMapModel();

    public MoveMapAction() {
    }

    public MoveMapAction(Intent data, int type) {
        // The caller's type is kept as the mode; missing offset extras default to 0.
        this.mode = type;
        this.offsetX = data.getIntExtra("EXTRA_OFFSET_X", 0);
        this.offsetY = data.getIntExtra("EXTRA_OFFSET_Y", 0);
        this.requestModel.setOffsetX(this.offsetX);
        this.requestModel.setOffsetY(this.offsetY);
    }

    public MoveMapAction(ReqMoveMapModel request) {
        this.setJsonFormat(false);
        this.requestModel = request;
        this.offsetX = request.getOffsetX();
        this.offsetY = request.getOffsetY();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        // The model constructor copies the offsets from its request and leaves mode at MODE_SET.
        if (AutoVersionGate.isVersionAtLeast490()) {
            this.sendModel(this.requestModel);
        } else {
            // Only this native path passes mode, so MODE_ADD from the Intent constructor has an
            // effect only below the gate.
            AndroidProtocolExe.nativeMoveMap(this.mode, this.offsetX, this.offsetY);
        }
    }
}
