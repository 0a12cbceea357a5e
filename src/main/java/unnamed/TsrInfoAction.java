/*
 * Forwards TSR sign data, namely distances, sign type and speed limit values, to the navigation
 * engine. Newer engines receive the model itself, and older ones receive a native TSRInfo filled
 * field by field for the JNI call.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.TSRInfo;
import com.autonavi.amapauto.protocol.model.client.TSRInfoModel;

public class TsrInfoAction extends BaseProtocolAction{
    private TSRInfoModel tsrInfoModel;

    public TsrInfoAction(){

    }
    public TsrInfoAction(TSRInfoModel tsrInfoModel) {
        this.tsrInfoModel = tsrInfoModel;
    }

    @Override
    public void execute() {
        if(AutoVersionGate.isVersionAtLeast470()){
            // Only the legacy branch below returns early when the model is null.
            sendModel(tsrInfoModel);
        } else {
            if(null == tsrInfoModel){
                return;
            }
            // All six fields are copied into one struct, so the native side gets distances, sign
            // type and both speed limit values in a single call.
            TSRInfo tsrInfo = new TSRInfo();
            tsrInfo.horizontalDistance = tsrInfoModel.getHorizontalDistance();
            tsrInfo.verticalDistance = tsrInfoModel.getVerticalDistance();
            tsrInfo.laneDistance = tsrInfoModel.getLaneDistance();
            tsrInfo.signType = tsrInfoModel.getSignType();
            tsrInfo.speedLimitValue = tsrInfoModel.getSpeedLimitValue();
            tsrInfo.otherSpeedLimitValues = tsrInfoModel.getOtherSpeedLimitValues();
            AndroidProtocolExe.nativeNotifyTSRInfo(tsrInfo);
        }
    }
}
