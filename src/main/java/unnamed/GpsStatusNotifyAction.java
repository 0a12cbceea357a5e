/*
 * Wraps a RspGpsStatusNotifyModel. toIntent sends its geolocation under key type 12205, and
 * parseToAidlModel returns that same model object.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspGpsStatusNotifyModel;
import com.autonavi.amapauto.utils.Logger;

public class GpsStatusNotifyAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private RspGpsStatusNotifyModel gpsStatusModel;

    public GpsStatusNotifyAction() {
        // Uses a fresh default model, so toIntent has an object to read from.
        this.gpsStatusModel = new RspGpsStatusNotifyModel();
    }

    public GpsStatusNotifyAction(RspGpsStatusNotifyModel model) {
        // The model passed in must be non-null, because toIntent calls getGeolocation on it.
        this.gpsStatusModel = model;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12205);
        intent.putExtra("EXTRA_GEOLOCATION", gpsStatusModel.getGeolocation());
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("GpsStatusNotifyDisAction", "parseToAidlModel");
        return gpsStatusModel;
    }
}
