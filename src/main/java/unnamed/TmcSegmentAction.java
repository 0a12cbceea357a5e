/*
 * Converts traffic segment data into the two output forms: a JSON string inside an intent, or a
 * segment model holding one item per traffic entry. Both forms scale each entry's percent by 100
 * and round it. A null segment gives an empty string in the intent and a model with only an empty
 * item list.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.TmcItemInfo;
import com.autonavi.amapauto.protocol.model.service.TmcSegmentModel;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TmcSegmentAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private TmcSegmentData tmcSegment;

    public TmcSegmentAction(TmcSegmentData tmcSegment) {
        this.tmcSegment = tmcSegment;
    }

    private String buildJson() {
        // The intent then carries "" as the segment extra.
        if (this.tmcSegment == null) {
            return "";
        }

        JSONObject object = new JSONObject();
        try {
            object.put("tmc_segment_enabled", this.tmcSegment.isTmcEnabled);
            object.put("total_distance", this.tmcSegment.totalDistance);
            object.put("residual_distance", this.tmcSegment.resiDistance);
            object.put("finish_distance", this.tmcSegment.finishDstance);
            object.put("tmc_segment_size", this.tmcSegment.size);

            // The tmc_info key is written only when the list exists and is non-empty.
            if (this.tmcSegment.getTmcinfos() != null && this.tmcSegment.getTmcinfos().size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0, size = this.tmcSegment.getTmcinfos().size(); i < size; i++) {
                    TmcInfoData data = this.tmcSegment.getTmcinfos().get(i);
                    JSONObject infoJson = new JSONObject();
                    infoJson.put("tmc_segment_number", data.number);
                    // Status, distance and percent are written as strings, while number and travel
                    // time keep their own types.
                    infoJson.put("tmc_status", String.valueOf(data.status));
                    infoJson.put("tmc_segment_distance", String.valueOf(data.distance));
                    infoJson.put("tmc_traveltime", data.travelTime);
                    // The fraction is scaled and rounded, for example 0.456 → 45.6 → 46 → "46".
                    infoJson.put("tmc_segment_percent", String.valueOf(Math.round(data.percent * 100.0F)));
                    array.put(infoJson);
                }

                object.put("tmc_info", array);
            }
            return object.toString();
        } catch (JSONException e) {
            Logger.e("TmcSegmentDispatchAction", e.getMessage(), e);
        }
        return "";
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13011);
        intent.putExtra("EXTRA_TMC_SEGMENT", buildJson());
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        TmcSegmentModel tmcSegmentModel = new TmcSegmentModel();
        if (this.tmcSegment == null) {
            // Only the item list is set, so the other model fields keep their defaults.
            tmcSegmentModel.setTmcItemInfos(new ArrayList<TmcItemInfo>());
            return tmcSegmentModel;
        }
        // The boolean becomes 1 or 0 for the model.
        int isTmcEnabled = 0;
        if (this.tmcSegment.isTmcEnabled) {
            isTmcEnabled = 1;
        }

        tmcSegmentModel.setTmcEnabled(isTmcEnabled);
        tmcSegmentModel.setSize(this.tmcSegment.size);
        tmcSegmentModel.setTotalDistance(this.tmcSegment.totalDistance);
        tmcSegmentModel.setResiDistance(this.tmcSegment.resiDistance);
        tmcSegmentModel.setFinishDistance(this.tmcSegment.finishDstance);
        List<TmcItemInfo> tmcItemInfos = new ArrayList();
        // A null or empty list leaves an empty item list in the model.
        if (this.tmcSegment.getTmcinfos() != null && !this.tmcSegment.getTmcinfos().isEmpty()) {
            Iterator iterator = this.tmcSegment.getTmcinfos().iterator();

            while (iterator.hasNext()) {
                TmcInfoData info = (TmcInfoData) iterator.next();
                TmcItemInfo tmcItemInfo = new TmcItemInfo();
                tmcItemInfo.setStatus(info.status);
                tmcItemInfo.setDistance(info.distance);
                tmcItemInfo.setTravelTime(info.travelTime);
                // Same rounding as the JSON, kept as a float, for example 0.456 → 46.0.
                tmcItemInfo.setPercent((float) Math.round(info.percent * 100.0F));
                tmcItemInfo.setNumber(info.number);
                tmcItemInfos.add(tmcItemInfo);
            }
        }

        tmcSegmentModel.setTmcItemInfos(tmcItemInfos);
        return tmcSegmentModel;
    }
}
