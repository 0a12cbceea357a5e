/*
 * Builds a stateless query for the ISL speed-limit switch state: each call returns a fresh empty
 * request model, or an Intent tagged only with KEY_TYPE 13020.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqSpeedLimitSwitchStateNotifyModel;

/**
 * 请求ISL限速开关状态
 */
public class SpeedLimitSwitchStateNotifyAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return new ReqSpeedLimitSwitchStateNotifyModel();
    }


    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13020);
        return intent;
    }
}
