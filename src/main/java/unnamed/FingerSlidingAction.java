/*
 * Carries a finger count and an operation type, written both into fields and into a response
 * model, and exposes them either as that model or as an Intent with KEY_TYPE 10121. toIntent
 * chooses its source by isSessionSet: the model when a session is set, the raw fields otherwise.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspFingersSlidingOperationNotifyModel;

/**
 * Transmitting finger sliding event
 */
public class FingerSlidingAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    /**
     * Stays -1 when the no-argument constructor is used, and is then sent as -1 by toIntent when
     * no session is set.
     */
    private int mFingerCounts = -1;
    private int mOperaType = -1;
    private RspFingersSlidingOperationNotifyModel mModel = new RspFingersSlidingOperationNotifyModel();

    public FingerSlidingAction(){

    }

    public FingerSlidingAction(int fingerCounts) {
        this.mFingerCounts = fingerCounts;
        mModel.setFingerCounts(mFingerCounts);
    }

    public void setOperaType(int operaType){
        this.mOperaType = operaType;
        mModel.setOperaType(operaType);
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        if(isSessionSet()){
            if(mModel == null){
                return intent;
            }

            intent.putExtra("KEY_TYPE", 10121);
            intent.putExtra("EXTRA_FINGER_COUNTS" ,mModel.getFingerCounts());
            intent.putExtra("EXTRA_OPERA_TYPE",mModel.getOperaType());
        }else {
            intent.putExtra("KEY_TYPE", 10121);
            intent.putExtra("EXTRA_FINGER_COUNTS" ,mFingerCounts);
            intent.putExtra("EXTRA_OPERA_TYPE",mOperaType);
        }
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return mModel;
    }
}
