/*
 * Signals a day/night mode request. toIntent sends only KEY_TYPE 60020 with no data, and
 * parseToAidlModel returns the one ReqSystemDayNightModeModel created with the action, so repeated
 * calls return the same instance.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqSystemDayNightModeModel;
import com.autonavi.amapauto.utils.Logger;

public class SystemDayNightModeAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private ReqSystemDayNightModeModel dayNightModel = new ReqSystemDayNightModeModel();

    @Override
    public Intent toIntent() {
        String TAG = "SystemDayNightModeAction";
        Logger.d(TAG, "pareseToIntent");
        Intent intent = new Intent();
        // No other extras are added; the key type alone identifies the request.
        intent.putExtra("KEY_TYPE", 60020);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("SystemDayNightModeAction", "parseToAidlModel");
        return dayNightModel;
    }

}
