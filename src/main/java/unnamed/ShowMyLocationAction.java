/*
 * Shows the current location and reports it back. Version 460 and later send a
 * ShowMyLocationModel; older versions call the native method with the sequence id. The reply is
 * read either as new-style JSON, parsed into MyLocationInfoModel, or as a legacy MyLocationData
 * object. toIntent and parseToAidlModel both branch on the reply's isNewJsonResult flag.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.MyLocationData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ShowMyLocationModel;
import com.autonavi.amapauto.protocol.model.service.MyLocationInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class ShowMyLocationAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    /**
     * Defaults to 0 when the no-argument constructor is used or an Intent lacks EXTRA_SHOW_TYPE.
     */
    private int showType;

    public ShowMyLocationAction() {
    }

    /**
     * Enabled only when showType is 0; any other type, such as 1, returns false.
     */
    public boolean isEnabled() {
        if (this.showType == 0) {
            return true;
        }
        return false;
    }

    public ShowMyLocationAction(int type, boolean isNeedJsonResult) {
        this.showType = type;
        setJsonFormat(isNeedJsonResult);
    }

    public ShowMyLocationAction(Intent intent) {
        this.showType = intent.getIntExtra("EXTRA_SHOW_TYPE", 0);
        setJsonFormat(true);
    }

    public ShowMyLocationAction(ShowMyLocationModel model) {
        this.showType = model.getShowMyLocationType();
        setJsonFormat(true);
    }

    public void execute() {
        Logger.d("ShowMyLocationAction", "doAction isNeedALRespone = {?}", Boolean.valueOf(isJsonFormat()));
        if (AutoVersionGate.isVersionAtLeast460()) {
            sendModel(new ShowMyLocationModel(this.showType));
        } else {
            AndroidProtocolExe.nativeShowMyLocation(getSequenceId(), this.showType);
        }
    }

    public Intent toIntent() {
        Logger.d("ShowMyLocationAction", "pareseToIntent getResponeData()={?}", getResponse());
        ALResponeData data = getResponse();
        if (data == null) {
            return null;
        }
        Intent intent;
        // New-style replies carry JSON text, while legacy replies are MyLocationData instances.
        // The cast below relies on that split.
        if (data.isNewJsonResult) {
            // After a JSON parse failure the model is empty rather than null, so the Intent is
            // still built with null name and address.
            MyLocationInfoModel myLocationInfoModel = getMyLocationInfo();
            if (myLocationInfoModel == null) {
                return null;
            }
            intent = new Intent();
            intent.putExtra("KEY_TYPE", 10008);
            intent.putExtra("EXTRA_NAME", myLocationInfoModel.getName());
            intent.putExtra("EXTRA_ADDRESS", myLocationInfoModel.getAddress());
        } else {
            // getResponse was null-checked above, so this second check matters only if the
            // response changes between the two calls.
            MyLocationData myLocationData = (MyLocationData) getResponse();
            if (myLocationData == null) {
                return null;
            }
            intent = new Intent();
            intent.putExtra("KEY_TYPE", 10008);
            intent.putExtra("EXTRA_NAME", myLocationData.name);
            // For legacy replies, the address extra takes myLocationName, not a separate address
            // field.
            intent.putExtra("EXTRA_ADDRESS", myLocationData.myLocationName);
        }
        return intent;
    }

    /**
     * Parses the reply's jsonString into MyLocationInfoModel. It returns null only when there is
     * no reply. A parse exception is logged and gives a fresh empty model, so callers get a
     * non-null model with unset fields.
     */
    private MyLocationInfoModel getMyLocationInfo() {
        ALResponeData resData = getResponse();
        if (resData == null) {
            return null;
        }
        MyLocationInfoModel locationInfoModel = new MyLocationInfoModel();
        JSONObject jsonObj = JsonHeader.parseJsonToJsonObj(resData.jsonString);
        try {
            return (MyLocationInfoModel) JsonLube.fromJson(jsonObj, MyLocationInfoModel.class);
        } catch (Exception e) {
            Logger.e("ShowMyLocationAction", e.getMessage(), e);
            return locationInfoModel;
        }
    }

    public ProtocolBaseModel parseToAidlModel() {
        ProtocolBaseModel model;
        ALResponeData data = getResponse();
        if (data == null) {
            return null;
        }
        // On failure the result is an error model with resultCode. On success, new JSON replies
        // are fully parsed, while legacy replies fill only the address from myLocationName.
        if (this.succeeded) {
            model = new MyLocationInfoModel();
            if (data.isNewJsonResult) {
                return getMyLocationInfo();
            }
            ALResponeData myLocationData = getResponse();
            if (myLocationData == null) {
                return model;
            }
            ((MyLocationInfoModel) model).setAddress(((MyLocationData) myLocationData).myLocationName);
            return model;
        }
        return new ProtocolErrorModel(this.resultCode);
    }
}
