/*
 * Carries one integer camera state and reports it in both directions. execute picks, through a
 * version gate, between sending a model and calling the native notify with the sequence id. Once a
 * response is attached, toIntent and parseToAidlModel turn the same state into an intent or an
 * AIDL model.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.CameraStatusNotifyModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

/**
 * 服务>客户端
 * 车机通知客户端摄像头状态
 *
 **/
public class CameraStatusNotifyAction extends BaseProtocolAction<ALResponeData> implements ProtocolModelProvider, IntentProvider {

    /**
     * Set to -1 when the intent lacks the extra; the no-arg constructor leaves it at 0.
     */
    private int cameraState;

    public CameraStatusNotifyAction(Intent intent) {
        this.cameraState = intent.getIntExtra("EXTRA_CAMERA_STATE", -1);
    }

    public CameraStatusNotifyAction(CameraStatusNotifyModel cameraStatusNotifyModel) {
        cameraState = cameraStatusNotifyModel.getCameraState();
    }

    public CameraStatusNotifyAction() {
    }

    @Override
    public boolean isJsonFormat() {
        return false;
    }

    @Override
    public void execute() {
        Logger.d("CameraStatusNotifyAction", "[doAction]execute nativeCameraStatusNotify requestId:{?}, cameraState:{?}", getSequenceId(), cameraState);
        // On the newer path only the state goes out in a model; the older path passes the sequence
        // id and the state to the native call.
        if (AutoVersionGate.isVersionAtLeast470()) {
            CameraStatusNotifyModel cameraStatusNotifyModel = new CameraStatusNotifyModel();
            cameraStatusNotifyModel.setCameraState(cameraState);
            sendModel(cameraStatusNotifyModel);
        } else {
            AndroidProtocolExe.nativeCameraStatusNotify(getSequenceId(), cameraState);
        }
    }

    @Override
    public Intent toIntent() {
        Logger.d("CameraStatusNotifyAction", "[pareseToIntent]");
        // The version is set before the intent is built, each time toIntent runs.
        setVersion(12114);
        ALResponeData response = getResponse();
        Intent intent = new Intent();
        // A missing response reports code 1, the same value as a successful one; only a response
        // whose isSuccessed is false reports 0.
        if (response == null) {
            intent.putExtra("EXTRA_RESPONSE_CODE", 1);
        } else {
            intent.putExtra("EXTRA_RESPONSE_CODE", response.isSuccessed ? 1 : 0);
        }
        intent.putExtra("EXTRA_CAMERA_STATE", cameraState);
        // Logs the inherited succeeded field, not the response flag that chose the code.
        Logger.d("CameraStatusNotifyAction", "[pareseToIntent]isSuccessed:{?};cameraState:{?}", succeeded, cameraState);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("CameraStatusNotifyAction", "[parseToAidlModel]");
        ALResponeData response = getResponse();
        // A missing or failed response yields an error model carrying the inherited resultCode
        // instead of the state.
        if (response == null || !response.isSuccessed) {
            return new ProtocolErrorModel(resultCode);
        }
        Logger.d("CameraStatusNotifyAction", "[parseToAidlModel] isSuccessed");
        // On success a fresh model is built, so the returned object never shares state with the
        // one execute sent.
        CameraStatusNotifyModel cameraStatusNotifyModel = new CameraStatusNotifyModel();
        cameraStatusNotifyModel.setCameraState(cameraState);
        return cameraStatusNotifyModel;
    }
}
