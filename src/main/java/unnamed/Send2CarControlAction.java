/*
 * Turns a send-to-car switch on or off in the engine. The flag comes from an Intent extra or a
 * RspSend2carInfoModel. execute sends the model when AutoVersionGate.isVersionAtLeast490 holds,
 * and otherwise passes the boolean to the native message-card control.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.RspSend2carInfoModel;
import com.autonavi.amapauto.utils.StatisticsLogManager;

public class Send2CarControlAction extends BaseProtocolAction {
    private boolean mSend2carData;
    private RspSend2carInfoModel mModel = new RspSend2carInfoModel();

    public Send2CarControlAction() {
        setJsonFormat(false);
    }

    public Send2CarControlAction(Intent intent) {
        // A missing extra defaults to true. The log records 0 for true and 1 for false.
        this.mSend2carData = intent.getBooleanExtra("EXTRA_SEND2CAR_DATA", true);
        StatisticsLogManager.addBroadcastParamLog(10050, -1, this.mSend2carData ? 0 : 1);
        this.mModel.setSend2carData(this.mSend2carData);
    }

    /**
     * Only the model is kept here, so mSend2carData keeps its default of false.
     */
    public Send2CarControlAction(RspSend2carInfoModel rspSend2carInfoModel) {
        setJsonFormat(false);
        this.mModel = rspSend2carInfoModel;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast490()) {
            sendModel(this.mModel);
        } else {
            AndroidProtocolExe.nativeControlMessageCard(1, this.mSend2carData);
        }
    }
}
