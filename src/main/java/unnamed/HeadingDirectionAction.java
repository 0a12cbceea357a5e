/*
 * Sends location info under key type 10065. The value comes from a RspHeadingDirectionModel when a
 * session is set and from a plain string otherwise. The field initializer gives every instance a
 * default model, which only the model constructor replaces. parseToAidlModel returns that model as
 * it is.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspHeadingDirectionModel;
import com.autonavi.amapauto.utils.Logger;

public class HeadingDirectionAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private RspHeadingDirectionModel headingModel = new RspHeadingDirectionModel();
    private String locationInfo;

    public HeadingDirectionAction() {
    }

    public HeadingDirectionAction(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public HeadingDirectionAction(RspHeadingDirectionModel headingModel) {
        this.headingModel = headingModel;
    }

    @Override
    public Intent toIntent() {
        Logger.d("HeadingDirectionDisAction", "pareseToIntent");
        Intent intent;
        String locationInfo;
        // With a session set, a null model gives null, and any string passed to the constructor is
        // ignored. Without a session, the string field is used even when it is null, and the extra
        // is then null.
        if (isSessionSet()) {
            if (headingModel == null) {
                return null;
            }
            intent = new Intent();
            intent.putExtra("KEY_TYPE", 10065);
            locationInfo = headingModel.getLocationInfo();
        } else {
            intent = new Intent();
            intent.putExtra("KEY_TYPE", 10065);
            locationInfo = this.locationInfo;
        }
        intent.putExtra("EXTRA_LOCATION_INFO", locationInfo);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("HeadingDirectionDisAction", "parseToAidlModel");
        return headingModel;
    }
}
