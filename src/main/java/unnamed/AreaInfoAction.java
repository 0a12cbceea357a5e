/*
 * Carries area details from one of two sources, a native AreaInfoData or a protocol
 * RspGetAreaInfoModel. It renders them as a 10030 intent with province, city, area name and area
 * code extras. Each constructor fills only one source and leaves the other null.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.AreaInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspGetAreaInfoModel;

public class AreaInfoAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private AreaInfoData areaData;
    private RspGetAreaInfoModel areaModel;

    public AreaInfoAction(AreaInfoData areaData) {
        this.areaData = areaData;
    }

    public AreaInfoAction(RspGetAreaInfoModel areaModel) {
        this.areaModel = areaModel;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10030);
        // The source is chosen by whether setSession was called, not by which field is filled. For
        // example, an action built from AreaInfoData that later gets a session finds areaModel
        // null and returns an intent holding only KEY_TYPE.
        if (isSessionSet()) {
            if (this.areaModel == null) {
                return intent;
            }
            intent.putExtra("PROVINCE_NAME", this.areaModel.getProvinceName());
            intent.putExtra("CITY_NAME", this.areaModel.getCityName());
            // The model's district name is sent under the AREA_NAME key.
            intent.putExtra("AREA_NAME", this.areaModel.getDistricyName());
            intent.putExtra("AREA_CODE", this.areaModel.getAreaCode());
        } else {
            intent.putExtra("PROVINCE_NAME", this.areaData.provice);
            intent.putExtra("CITY_NAME", this.areaData.city);
            intent.putExtra("AREA_NAME", this.areaData.district);
            intent.putExtra("AREA_CODE", this.areaData.areaCode);
        }
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // Returns null when the action was built from AreaInfoData.
        return this.areaModel;
    }
}
