/*
 * Holds a list of via points and publishes it either as a protocol model or as an Intent whose
 * extra is a JSON string. The model constructor copies each ViaPoi into a PoiData, so both paths
 * read from mMidPoiData. The MidPoiData constructor keeps the default empty model instead, so
 * parseToAidlModel then returns a model without those points.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.MidPoiData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ViaPoi;
import com.autonavi.amapauto.protocol.model.service.RspMidPOIsInfoNotifyModel;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MidPoiAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private MidPoiData mMidPoiData;
    private RspMidPOIsInfoNotifyModel mMidPoiModel = new RspMidPOIsInfoNotifyModel();

    public MidPoiAction(MidPoiData midPoiData) {
        this.mMidPoiData = midPoiData;
    }

    /**
     * A null model leaves both mMidPoiModel and mMidPoiData null; buildViaPoisJson then reports
     * size 0 with an empty array.
     */
    public MidPoiAction(RspMidPOIsInfoNotifyModel midPoiModel) {
        this.mMidPoiModel = midPoiModel;
        if (midPoiModel != null) {
            int size = midPoiModel.getViaPoisSize();
            ArrayList<ViaPoi> viaPois = midPoiModel.getViaPois();
            if (viaPois != null) {
                mMidPoiData = new MidPoiData();
                // size only presizes the list; the loop follows the actual viaPois entries.
                List<PoiData> poiList = new ArrayList<>(size);
                for (ViaPoi viaPoi : viaPois) {
                    PoiData data = new PoiData();
                    data.name = viaPoi.getMidName();
                    data.latitude = viaPoi.getMidLat();
                    data.longitude = viaPoi.getMidLon();
                    data.address = viaPoi.getMidAddr();
                    poiList.add(data);
                }
                mMidPoiData.setMidPoiList(poiList);
            }
        }
    }


    /**
     * Produces {KEY_VIA_POIS_SIZE, KEY_VIA_POIS}; a missing list gives size 0 and an empty array.
     */
    private String buildViaPoisJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            int size = 0;
            List<PoiData> poiDataList = null;
            if (mMidPoiData != null) {
                poiDataList = mMidPoiData.getMidPoiList();
            }
            if (poiDataList != null) {
                int count = 0;
                for (PoiData poiData : poiDataList) {
                    JSONObject pObject = new JSONObject();
                    pObject.put("EXTRA_MIDNAME", poiData.name);
                    pObject.put("EXTRA_MIDLAT", poiData.latitude);
                    pObject.put("EXTRA_MIDLON", poiData.longitude);
                    pObject.put("EXTRA_MIDADDR", poiData.address);
                    jsonArray.put(pObject);
                    count++;
                    // The check runs after adding, so at most four points are written. With six
                    // points, count reaches 4 after the fourth one and the loop stops.
                    if (count > 3) {
                        break;
                    }
                }
                // The size reports the number of points written, not the list length.
                size = count;
            }
            jsonObject.put("KEY_VIA_POIS_SIZE", size);
            jsonObject.put("KEY_VIA_POIS", jsonArray);
        } catch (JSONException e) {
            // On a JSON error the partially filled object is still returned.
            Logger.d("MidPoiInfoDispatchAction", "Exception:{?}", e);
        }
        return  jsonObject.toString();
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12102);
        intent.putExtra("EXTRA_NAVI_VIA_INFO", buildViaPoisJson());
        Logger.d(getClass().getSimpleName(), "{?}", intent.getExtras());
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("MidPoiInfoDispatchAction", "parseToAidlModel");
        return mMidPoiModel;
    }
}
