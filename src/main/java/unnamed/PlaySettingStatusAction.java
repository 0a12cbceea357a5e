/*
 * Reports play-setting flags either as an Intent with KEY_TYPE 10019 or as a response model.
 * toIntent takes the flags from the model when a session is set, and otherwise unpacks them from
 * the integer state. Each constructor fills only one of those sources.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspPlaySettingStatusDispatchModel;
import com.autonavi.amapauto.utils.Logger;

public class PlaySettingStatusAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private RspPlaySettingStatusDispatchModel mModel = new RspPlaySettingStatusDispatchModel();
    private int state;

    /**
     * Leaves the default model in place, which the session branch of toIntent reads.
     */
    public PlaySettingStatusAction(int state){
        this.state = state;
    }

    /**
     * Leaves state at 0, so without a session every flag would be sent as false.
     */
    public PlaySettingStatusAction(RspPlaySettingStatusDispatchModel model){
        this.mModel = model;
    }

    @Override
    public Intent toIntent() {
        String TAG = "PlaySettingStatusDisAction";
        Logger.d(TAG, "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10019);
        // EXTRA_STATE is the constant 201 in both branches.
        intent.putExtra("EXTRA_STATE", 201);

        if(isSessionSet()){
            intent.putExtra("EXTRA_SETTING_RESULT_DOG", mModel.getSettingResultDog());
            intent.putExtra("EXTRA_SETTING_RESULT_CROSS_AREA", mModel.getSettingResultCrossArea());
            intent.putExtra("EXTRA_SETTING_RESULT_BACKGROUND_DOG", mModel.getSettingResultBackgroundDog());
            intent.putExtra("EXTRA_SETTING_RESULT_ROAD", mModel.getSettingResultRoad());
            intent.putExtra("EXTRA_SETTING_RESULT_WARN", mModel.getSettingResultWarn());
        }else {
            Logger.d(TAG, "state = {?}", state);
            // Bit 1 is road, 2 dog, 4 warn, 8 background dog and 16 cross area. For example, state
            // 5 sets road and warn true and the other three false.
            intent.putExtra("EXTRA_SETTING_RESULT_ROAD", (state & 1) == 1);
            intent.putExtra("EXTRA_SETTING_RESULT_DOG", (state & 2) == 2);
            intent.putExtra("EXTRA_SETTING_RESULT_WARN", (state & 4) == 4);
            intent.putExtra("EXTRA_SETTING_RESULT_BACKGROUND_DOG", (state & 8) == 8);
            boolean isOpenCrossAreaPlay = (state & 16) == 16;
            intent.putExtra("EXTRA_SETTING_RESULT_CROSS_AREA", isOpenCrossAreaPlay);
            Logger.d(TAG, "isOpenCrossAreaPlay = {?}", isOpenCrossAreaPlay);
        }
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("PlaySettingStatusDisAction", "parseToAidlModel");
        return mModel;
    }
}
