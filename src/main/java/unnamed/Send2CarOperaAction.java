/*
 * Holds a send-to-car payload with coordinates and a POI type, either copied from a
 * ReqSend2carInfoModel or set through setters. toIntent packs the fields into an Intent keyed
 * 10050. parseToAidlModel hands back the model only when AutoVersionGate.isVersionAtLeast490
 * holds, and null otherwise. The setters change only the fields that toIntent reads, not mModel.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqSend2carInfoModel;
import com.autonavi.amapauto.utils.Logger;

public class Send2CarOperaAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private ReqSend2carInfoModel mModel = new ReqSend2carInfoModel();
    private String mSend2carData;
    private double mDlon;
    private double mDlat;
    private String mPoiType;

    public Send2CarOperaAction() {
    }

    /**
     * Copies the model's values into the fields so that toIntent reflects them.
     */
    public Send2CarOperaAction(ReqSend2carInfoModel reqSend2carInfoModel) {
        this.mModel = reqSend2carInfoModel;
        this.mSend2carData = this.mModel.getSend2carData();
        this.mDlon = this.mModel.getDlon();
        this.mDlat = this.mModel.getDlat();
        this.mPoiType = this.mModel.getPoitype();
    }

    public void setDlon(double dlon) {
        this.mDlon = dlon;
    }

    public void setDlat(double dlat) {
        this.mDlat = dlat;
    }

    public void setSend2carData(String s) {
        this.mSend2carData = s;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10050);
        intent.putExtra("EXTRA_SEND2CAR_DATA", this.mSend2carData);
        intent.putExtra("EXTRA_DLON", this.mDlon);
        intent.putExtra("EXTRA_DLAT", this.mDlat);
        intent.putExtra("EXTRA_POITYPE", this.mPoiType);
        return intent;
    }

    public void setPoiType(String poiType) {
        this.mPoiType = poiType;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("Send2CarOperaAction", "parseToAidlModel", new Object[0]);
        // Older engines get null, so callers must handle a missing model.
        if (AutoVersionGate.isVersionAtLeast490()) {
            return this.mModel;
        }
        return null;
    }
}
