/*
 * Shares a point of interest in two forms. The native PoiData is serialized to JSON inside a 12207
 * intent, and the RspPOIInfoShareModel is returned for the protocol path. When the action is built
 * from a model, the model is also converted to PoiData so that the intent path works.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspPOIInfoShareModel;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PoiInfoShareAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    /**
     * Public and mutable. toIntent serializes whatever it holds at call time.
     */
    public PoiData poiData;
    /**
     * The PoiData constructor leaves this as an empty model, so parseToAidlModel does not reflect
     * the PoiData passed in.
     */
    private RspPOIInfoShareModel poiShareModel = new RspPOIInfoShareModel();

    public PoiInfoShareAction(PoiData poiData) {
        this.poiData = poiData;
    }

    public PoiInfoShareAction(RspPOIInfoShareModel poiShareModel) {
        this.poiShareModel = poiShareModel;
        this.poiData = toPoiData(this.poiShareModel);
    }

    private PoiData toPoiData(RspPOIInfoShareModel poiShareModel) {
        PoiData poiData = new PoiData();
        // A null model yields an empty PoiData instead of null, so the intent path still has an
        // object to serialize.
        if (poiShareModel != null) {
            poiData.name = poiShareModel.getPoiName();
            poiData.distance = poiShareModel.getDistance();
            poiData.address = poiShareModel.getAddress();
            poiData.poiid = poiShareModel.getPoiId();
            poiData.tel = poiShareModel.getTel();
            poiData.poitype = poiShareModel.getTypeCode();
            poiData.latitude = poiShareModel.getLatitude();
            poiData.longitude = poiShareModel.getLongitude();
            poiData.homecopType = poiShareModel.getHomecopType();
            // The model holds one entry point, so the list always has exactly one element, even
            // when the entry coordinates were never set.
            List<EnteryData> enteryDataList = new ArrayList();
            EnteryData enteryData = new EnteryData();
            enteryData.longitude = poiShareModel.getEntry_longitude();
            enteryData.latitude = poiShareModel.getEntry_latitude();
            enteryDataList.add(enteryData);
            poiData.enteryList = enteryDataList;
        }
        return poiData;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12207);
        // Uses the JSON object's toString form, which is the string that is both logged and sent.
        String poiJson = ProtocolModelUtils.poiDataToJson(this.poiData).toString();
        Logger.d("DispatchPoiInfoDisAction", "[pareseToIntent]jsonObject:{?}", poiJson);
        intent.putExtra("EXTRA_POI_RESULT", poiJson);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("DispatchPoiInfoDisAction", "parseToAidlModel");
        return this.poiShareModel;
    }
}
