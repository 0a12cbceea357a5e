/*
 * Holds a safe-driving display flag and type set through the two setters. It exposes them both as
 * an Intent and as a NaviFacilityProtocolModel. It extends BaseAction and defines no execute of
 * its own.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.NaviFacilityProtocolModel;

public class SafeDrivingAction extends BaseAction
        implements ProtocolModelProvider, IntentProvider {
    private boolean safeDrivingDisplay;
    private int safeDrivingType;

    public void setSafeDrivingType(int type) {
        this.safeDrivingType = type;
    }

    public void setSafeDrivingDisplay(boolean display) {
        this.safeDrivingDisplay = display;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        // Both toIntent and parseToAidlModel read the fields when they are called, so the setters
        // must run first. Unset fields give false and 0.
        intent.putExtra("KEY_TYPE", 13019);
        intent.putExtra("EXTRA_SAFEDRIVING_DISPLAY", this.safeDrivingDisplay);
        intent.putExtra("EXTRA_SAFEDRIVING_TYPE", this.safeDrivingType);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        NaviFacilityProtocolModel naviFacilityProtocolModel = new NaviFacilityProtocolModel();
        naviFacilityProtocolModel.setSafeDrivingDisplay(this.safeDrivingDisplay);
        naviFacilityProtocolModel.setSafeDrivingType(this.safeDrivingType);
        return naviFacilityProtocolModel;
    }
}
