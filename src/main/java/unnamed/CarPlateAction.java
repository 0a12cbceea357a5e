/*
 * Hands a car plate number to the navigation engine: engines passing isVersionAtLeast500 get the
 * request model, older ones get the plate string through a native call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqCarPlateInfoModel;

public class CarPlateAction extends BaseProtocolAction {
    public String carPlateNumber;
    private ReqCarPlateInfoModel carPlateInfo = new ReqCarPlateInfoModel();

    public CarPlateAction() {
    }

    public CarPlateAction(Intent intent) {
        // A missing extra leaves the plate null, and the null is also copied into the model.
        this.carPlateNumber = intent.getStringExtra("CAR_PLATE_NUMBER");
        this.carPlateInfo.setCarPlateNumber(this.carPlateNumber);
    }

    public CarPlateAction(ReqCarPlateInfoModel model) {
        this.setJsonFormat(false);
        // Only the model is stored here, so carPlateNumber stays null.
        this.carPlateInfo = model;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast500()) {
            this.sendModel(this.carPlateInfo);
        } else {
            AndroidProtocolExe.nativeCarPlateSet(this.carPlateNumber);
        }
    }
}
