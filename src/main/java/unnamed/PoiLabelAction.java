/*
 * Shows a labelled point on the map from a name, address, coordinates, encryption type and POI
 * type. These come from intent extras or a ViewPoiModel. execute sends a ViewPoiModel on newer
 * versions, or otherwise picks one of three native label calls. parseToAidlModel echoes the stored
 * fields on success, or returns an error model with resultCode.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ViewPoiModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

public class PoiLabelAction extends BaseProtocolAction implements ProtocolModelProvider {
    private final String logTag = "PoiLabelAction";
    private String poiName = null;
    private String poiAddress = null;
    /**
     * -1 means no type; the intent constructor never sets it, so intent requests take the untyped
     * native branch.
     */
    private int poiType = -1;
    private double latitude;
    private double longitude;
    private int encryptType;

    public PoiLabelAction() {
        setJsonFormat(true);
    }

    public PoiLabelAction(Intent intent) {
        this.poiName = intent.getStringExtra("EXTRA_NAME");
        this.poiAddress = intent.getStringExtra("EXTRA_ADDRESS");
        // Missing coordinates default to 0.0, and a missing encryption type defaults to 0.
        this.latitude = intent.getDoubleExtra("EXTRA_LAT", 0.0d);
        this.longitude = intent.getDoubleExtra("EXTRA_LON", 0.0d);
        this.encryptType = intent.getIntExtra("EXTRA_DEV", 0);
    }

    public PoiLabelAction(ViewPoiModel viewPoiModel) {
        this.poiType = viewPoiModel.getType();
        this.poiName = viewPoiModel.getPoiName();
        this.poiAddress = viewPoiModel.getAddress();
        this.latitude = viewPoiModel.getLatitude();
        this.longitude = viewPoiModel.getLongitude();
        this.encryptType = viewPoiModel.getEncryptType();
        setJsonFormat(true);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast460()) {
            ViewPoiModel model = new ViewPoiModel();
            model.setType(this.poiType);
            model.setPoiName(this.poiName);
            model.setAddress(this.poiAddress);
            model.setLatitude(this.latitude);
            model.setLongitude(this.longitude);
            model.setEncryptType(this.encryptType);
            sendModel(model);
        } else if (this.poiType == -1) {
            if (!TextUtils.isEmpty(this.poiAddress)) {
                AndroidProtocolExe.nativeMapLabel(null, this.poiAddress, 0.0d, 0.0d, 0, -1, 0);
            } else {
                AndroidProtocolExe.nativeMapLabel(this.poiName, null, this.latitude, this.longitude, this.encryptType, -1, 0);
            }
        } else {
            // Only the typed call carries the sequence id.
            AndroidProtocolExe.nativeMapLabel(this.poiName, this.poiAddress, this.latitude, this.longitude, this.encryptType, this.poiType, getSequenceId());
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData response = getResponse();
        // A missing response is treated as a failure as well.
        if (response == null || !response.isSuccessed) {
            return new ProtocolErrorModel(this.resultCode);
        }
        Logger.d("PoiLabelAction", "[parseToAidlModel] isSuccessed");
        // The reply is rebuilt from the stored fields, not read from the response.
        ViewPoiModel model = new ViewPoiModel();
        model.setType(this.poiType);
        model.setPoiName(this.poiName);
        model.setAddress(this.poiAddress);
        model.setLatitude(this.latitude);
        model.setLongitude(this.longitude);
        model.setEncryptType(this.encryptType);
        return model;
    }
}
