/*
 * Builds a camera-information response model and sends it on execute, either from intent string
 * and boolean extras or from a model passed in. When both the apk name and the service action are
 * non-empty, either constructor also replaces the static ActiveRoute.routeKey. The no-arg
 * constructor and a null intent leave the model null. isEnabled returns false for every instance.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.protocol.model.client.RspArCameraIdModel;
import com.autonavi.amapauto.utils.Logger;

/**
 * AR实时路况-摄像头信息请求Act
 */
public class ArCameraIdResultAction extends BaseProtocolAction {
    /**
     * Stays null after the no-arg constructor or a null intent, and execute then hands null to
     * sendModel.
     */
    private RspArCameraIdModel cameraIdModel;

    public ArCameraIdResultAction() {
        // Each constructor turns JSON format off before doing anything else.
        setJsonFormat(false);
    }

    public ArCameraIdResultAction(Intent intent) {
        setJsonFormat(false);

        if (intent != null) {
            String cameraDisplay = intent.getStringExtra("cameraDisplay");
            String cameraModel = intent.getStringExtra("productModel");
            String cameraName = intent.getStringExtra("cameraName");
            String cameraProduct = intent.getStringExtra("productName");
            String cameraImu = intent.getStringExtra("imu");
            String cameraConnect = intent.getStringExtra("cameraConnect");
            String cameraApk = intent.getStringExtra("apkName");
            String cameraService = intent.getStringExtra("serviceAction");
            // A missing "common" extra reads as false; missing string extras stay null.
            boolean isCommonCamera = intent.getBooleanExtra("common", false);

            // Null values are logged as the text "null" so the log line always shows both fields.
            Logger.d("ArCameraIdAction", "apkName = {?},serviceAction = {?}", cameraApk == null ? "null" : cameraApk, cameraService == null ? "null" : cameraService);

            // Both values must be non-empty; if either is null or "", any route key set earlier is
            // kept.
            if (!TextUtils.isEmpty(cameraApk) && !TextUtils.isEmpty(cameraService)) {
                // This assignment is static, so it overwrites the key seen by every other user of
                // ActiveRoute.
                ActiveRoute.routeKey = new ActiveRoute.RouteKey(cameraApk, cameraService);
            }

            this.cameraIdModel = new RspArCameraIdModel(cameraDisplay, cameraModel, cameraName,
                    cameraProduct, cameraImu, cameraConnect, cameraApk, cameraService, isCommonCamera);

        }
    }

    public ArCameraIdResultAction(RspArCameraIdModel rspArCameraIdModel) {
        setJsonFormat(false);
        // The model is stored as passed, even when null; only the logging and route-key update are
        // skipped.
        this.cameraIdModel = rspArCameraIdModel;
        if (rspArCameraIdModel != null) {

            Logger.d("ArCameraIdAction", "apkName = {?},serviceAction = {?}", rspArCameraIdModel.getApkName() == null ? "null" : rspArCameraIdModel.getApkName(), rspArCameraIdModel.getServiceAction() == null ? "null" : rspArCameraIdModel.getServiceAction());

            if (!TextUtils.isEmpty(rspArCameraIdModel.getApkName()) && !TextUtils.isEmpty(rspArCameraIdModel.getServiceAction())) {
                ActiveRoute.routeKey = new ActiveRoute.RouteKey(rspArCameraIdModel.getApkName(), rspArCameraIdModel.getServiceAction());
            }
        } else {
            Logger.d("ArCameraIdAction", "rspArCameraIdModel==null");
        }
    }

    @Override
    public void execute() {
        // Sends whichever model the constructor stored.
        sendModel(cameraIdModel);
    }

    @Override
    public boolean isEnabled() {
        // Hard-coded false, whatever the model holds.
        return false;
    }
}
