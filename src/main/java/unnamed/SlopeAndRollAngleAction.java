/*
 * Carries slope and roll angle information either as a location string or as an
 * RspSlopeAndRollAngleInfoModel. In both cases it produces a 10066 intent with
 * EXTRA_LOCATION_INFO, choosing the source by whether a session was set.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspSlopeAndRollAngleInfoModel;
import com.autonavi.amapauto.utils.Logger;

public class SlopeAndRollAngleAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private String location;
    /**
     * The String constructor leaves this as an empty model. A string-built action that later gets
     * a session therefore sends the empty model's location info, not the stored string, and
     * parseToAidlModel returns that empty model.
     */
    private RspSlopeAndRollAngleInfoModel slopeInfo = new RspSlopeAndRollAngleInfoModel();

    public SlopeAndRollAngleAction(RspSlopeAndRollAngleInfoModel slopeInfo) {
        this.slopeInfo = slopeInfo;
    }

    public SlopeAndRollAngleAction(String location) {
        this.location = location;
    }

    @Override
    public Intent toIntent() {
        Intent intent;
        if (isSessionSet()) {
            // The model is null only when null was passed to its constructor. In that case no
            // intent is produced.
            if (this.slopeInfo == null) {
                return null;
            }
            intent = new Intent();
            intent.putExtra("KEY_TYPE", 10066);
            intent.putExtra("EXTRA_LOCATION_INFO", this.slopeInfo.getLocationInfo());
        } else {
            intent = new Intent();
            intent.putExtra("KEY_TYPE", 10066);
            intent.putExtra("EXTRA_LOCATION_INFO", this.location);
        }
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("SlopeAndRollAngleInfoDisAction", "parseToAidlModel");
        return this.slopeInfo;
    }
}
