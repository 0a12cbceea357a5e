/*
 * Represents a camera status request with no payload: a 12113 intent or an empty
 * CameraStatusRequestModel. Each path logs the elapsed time since boot when it is built.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.CameraStatusRequestModel;
import com.autonavi.amapauto.utils.Logger;

public class CameraStatusRequestAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12113);
        // SystemClock.elapsedRealtime is monotonic and counts time spent asleep, so the logged
        // values can be compared across both paths.
        Logger.d("CameraStatusRequest", "time :{?}", Long.valueOf(SystemClock.elapsedRealtime()));
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        CameraStatusRequestModel cameraStatusRequestModel = new CameraStatusRequestModel();
        Logger.d("CameraStatusRequest", "time :{?}", Long.valueOf(SystemClock.elapsedRealtime()));
        return cameraStatusRequestModel;
    }
}
