/*
 * Carries a key code and a picture timestamp for a photo request, mirrored into a ReqPhotoModel
 * and into local state. This way the same values reach both parseToAidlModel and toIntent.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqPhotoModel;

/**
 * The key code is kept in the inherited priority field and is sent as KEY_CODE.
 */
public class PhotoAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private ReqPhotoModel mPhotoNotifayModel = new ReqPhotoModel();
    private long mKeyPictureTime;

    public PhotoAction(){

    }

    /**
     * photoModel must be non-null, because its getters are read immediately to seed the timestamp
     * and key code.
     */
    public PhotoAction(ReqPhotoModel photoModel) {
        this.mPhotoNotifayModel = photoModel;
        this.mKeyPictureTime = mPhotoNotifayModel.getKeyPictureTime();
        this.priority = mPhotoNotifayModel.getKeyCode();
    }

    /**
     * The setters update both copies; writing the model alone would leave toIntent sending stale
     * values.
     */
    public void setKeyCode(int keycode){
        this.priority = keycode;
        mPhotoNotifayModel.setKeyCode(keycode);
    }

    public void setKeyPictureTime(long time){
        this.mKeyPictureTime = time;
        mPhotoNotifayModel.setKeyPictureTime(time);
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12100);
        intent.putExtra("KEY_PICTURE_TIME", mKeyPictureTime);
        intent.putExtra("KEY_CODE", priority);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return mPhotoNotifayModel;
    }
}
