/*
 * Passes a speedometer reading from an intent extra on to ChannelManager.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;

public class SpeedometerValueAction extends BaseProtocolAction {
    private float speedometerValue;

    public SpeedometerValueAction() {
    }

    public SpeedometerValueAction(Intent intent) {
        this.speedometerValue = intent.getFloatExtra("KEY_SPEEDOMETER_VALUE", -1.0f);
    }

    @Override
    public void execute() {
        Logger.d("SetSpeedometerValueAction", "doAction value:{?}", Float.valueOf(this.speedometerValue));
        // Negative values are dropped, including the -1 used when the extra is missing; zero is
        // still passed on.
        if (speedometerValue >= 0) {
            ChannelManager.getInstance().setSpeedoMeter(this.speedometerValue);
        }
    }
}
