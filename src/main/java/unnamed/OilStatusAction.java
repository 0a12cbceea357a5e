/*
 * Forwards fuel data taken from a ResponseOilVolume or from intent extras. On newer versions
 * execute sends a ResponseOilVolume. Otherwise it computes a level code for the native
 * notification. On both paths, channel value 30030 acts as a mileage threshold when it is 0 or
 * more. Then the alarm depends only on remaining mileage being below it, and the percentage is
 * dropped.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.service.ResponseOilVolume;
import com.autonavi.amapauto.utils.Logger;

public class OilStatusAction extends BaseProtocolAction {
    private int customState;
    private float oilPercent;
    private int oilMileage;
    private int oilState;

    public OilStatusAction() {
    }

    public OilStatusAction(ResponseOilVolume responseOilVolume) {
        oilPercent = responseOilVolume.getOilPct();
        // The model's mileage is truncated to a whole number here.
        oilMileage = (int)(responseOilVolume.getOilMileage());
        oilState = responseOilVolume.getOilState();
        customState = responseOilVolume.getCustomState();
    }

    public OilStatusAction(Intent intent) {
        // A missing percentage, state or mileage defaults to -1, while customState defaults to 0.
        oilPercent = intent.getFloatExtra("EXTRA_OIL_PCT", -1.0f);
        oilState = intent.getIntExtra("EXTRA_OIL_STATE", -1);
        oilMileage = intent.getIntExtra("EXTRA_OIL_MILEAGE", -1);
        customState = intent.getIntExtra("EXTRA_OIL_CUSTOM_STATE", 0);
    }

    @Override
    public void execute() {
        Logger.d("OilStatusAction", "mPercent={?},mState={?}, mMileage={?}, mCustomState={?}", oilPercent, oilState, oilMileage, customState);
        if (AutoVersionGate.isVersionAtLeast480()) {
            ResponseOilVolume volume = new ResponseOilVolume();
            int oilAlarmMileage = ChannelManager.getInstance().getIntValue(30030);
            Logger.d("OilStatusAction", "oilAlarmMileage={?}", oilAlarmMileage);
            if (oilAlarmMileage > -1) {
                // With a threshold of 50, a mileage of 30 gives state 1. An unknown mileage of -1
                // gives 0.
                boolean isAlarmState = oilMileage > -1 && oilMileage < oilAlarmMileage;
                volume.setOilState(isAlarmState ? 1 : 0);
                volume.setCustomState(0);
                volume.setOilPct(-1f);
            } else {
                volume.setCustomState(customState);
                volume.setOilPct(oilPercent);
                volume.setOilState(oilState);
            }
            volume.setOilMileage((float) oilMileage);
            sendModel(volume);
            return;
        }

        // customState 1 and 2 return early with the fixed codes 7 and 6, skipping the threshold
        // and percentage logic.
        if (customState == 1) {
            AndroidProtocolExe.nativeOilStatusNotify(7, -1f, -1f);
            return;
        }

        if (customState == 2) {
            AndroidProtocolExe.nativeOilStatusNotify(6, -1f, -1f);
            return;
        }

        int oilAlarmMileage = ChannelManager.getInstance().getIntValue(30030);
        Logger.d("OilStatusAction", "oilAlarmMileage={?}", oilAlarmMileage);
        int stateMileApp = 0;
        if (oilAlarmMileage > -1) {
            if (oilMileage > -1 && oilMileage < oilAlarmMileage) {
                stateMileApp = 7;
            }
            // With a threshold set, the native side gets percent -1, and code 7 only when mileage
            // is below the threshold; otherwise the code is 0.
            oilPercent = -1f;
        } else {
            // The percent becomes a fraction; a positive oilState forces it to 0, which falls in
            // the lowest band.
            oilPercent = (float)(oilPercent / 100);
            if (oilState > 0) {
                oilPercent = 0f;
            }

            // Above 0.25 gives 0, above 0.125 gives 1, above 0.1 gives 2, and 0 up to 0.1 gives 3.
            // For example, 20 becomes 0.2, which gives 1. A missing -1 becomes -0.01, matches no
            // band and keeps 0.
            if (oilPercent > 0.25f) {
                stateMileApp = 0;
            } else if (oilPercent > 0.125f) {
                stateMileApp = 1;
            } else if (oilPercent > 0.1f) {
                stateMileApp = 2;
            } else if (oilPercent >= 0) {
                stateMileApp = 3;
            }
        }
        AndroidProtocolExe.nativeOilStatusNotify(stateMileApp, oilMileage, oilPercent);
    }
}
