/*
 * Sends a request to select a parking floor and builds the reply model from the outcome.
 * operaIndex is kept zero-based, while the value inside ParkOperaModel is one-based. The model
 * constructor subtracts 1, and both execute and parseToAidlModel add 1 back. For example, an opera
 * select of 2 is stored as 1 and sent again as 2.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ParkOperaModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

/**
 * 选择顶/底层停车楼
 */
public class ParkingSelectAction extends BaseProtocolAction implements ProtocolModelProvider {
    /**
     * Stays -1 when no index is supplied, so the model path then sends an opera select of 0.
     */
    private int operaIndex = -1;

    public ParkingSelectAction() {
        setJsonFormat(true);
    }

    public ParkingSelectAction(Intent intent) {
        // The extra is stored as given, so Intent callers pass a zero-based index.
        operaIndex = intent.getIntExtra("EXTRA_PARK_DATA", -1);
    }

    public ParkingSelectAction(ParkOperaModel model) {
        setJsonFormat(true);
        operaIndex = model.getOperaSelect() - 1;
    }

    @Override
    public void execute() {
        // If the native protocol layer is not ready, the action finishes with code 10018 and no
        // request is sent.
        if (!AndroidProtocolExe.getReadyStatus()) {
            finishWithCode(10018);
            return;
        }

        if (AutoVersionGate.isVersionAtLeast470()) {
            ParkOperaModel parkModel = new ParkOperaModel();
            parkModel.setOperaSelect(operaIndex + 1);
            sendModel(parkModel);
        } else {
            AndroidProtocolExe.nativeSelectParking(getSequenceId(), operaIndex);
        }

    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ProtocolBaseModel resultModel;

        // On success the reply repeats the requested index and does not read anything from the
        // response.
        if (succeeded) {
            ParkOperaModel parkModel = new ParkOperaModel();
            parkModel.setOperaSelect(operaIndex + 1);
            resultModel = parkModel;
        } else {
            resultModel = new ProtocolErrorModel(resultCode);
        }
        return resultModel;
    }

}
