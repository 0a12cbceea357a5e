/*
 * Passes on a photo result made of a key code and a picture path. It sends a RspPhotoModel on
 * newer versions and calls the native setter otherwise.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.RspPhotoModel;

public class PhotoResultAction extends BaseProtocolAction {
    private int keyCode;
    private String keyPicturePath;
    private RspPhotoModel photoResponse = new RspPhotoModel();

    public PhotoResultAction() {
    }

    /**
     * Only the model is set here; keyCode stays 0 and keyPicturePath null, and those are what the
     * native path would receive.
     */
    public PhotoResultAction(RspPhotoModel rspPhotoModel) {
        setJsonFormat(false);
        this.photoResponse = rspPhotoModel;
    }

    public PhotoResultAction(Intent intent) {
        // The intent constructor fills both the fields and the model, so both paths carry the same
        // values. A missing code defaults to -1.
        this.keyPicturePath = intent.getStringExtra("KEY_PICTURE_PATH");
        this.keyCode = intent.getIntExtra("KEY_CODE", -1);
        this.photoResponse.setKeyPicturePath(keyPicturePath);
        this.photoResponse.setKeyCode(keyCode);
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast490()) {
            sendModel(this.photoResponse);
        } else {
            AndroidProtocolExe.nativeSetPhotoResult(this.keyCode, this.keyPicturePath);
        }
    }
}
