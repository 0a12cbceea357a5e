/*
 * Turns lane data into one of two forms: a JSON string carried by an Intent under key type 13012,
 * or a DriveWayProtocolSdkModel holding one TrafficLaneInfo per lane item. Both paths read the
 * same DriveWayData. Each copies the enabled flag and size, and for each lane the number, back
 * icon, extension flag and advised flag. isEnabled always returns true.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.DriveWayData;
import com.autonavi.amapauto.jni.protocol.data.DriveWayItemData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.TrafficLaneInfo;
import com.autonavi.amapauto.protocol.model.service.DriveWayProtocolSdkModel;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriveWayAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private DriveWayData driveWay;

    public DriveWayAction(DriveWayData driveWay) {
        this.driveWay = driveWay;
    }

    /**
     * Returns an empty string when driveWay is null. A lane list that is null or empty still
     * yields an empty drive_way_info array. For example, one lane with number 2 gives a
     * drive_way_info array holding one object.
     */
    private String getDriveWayJson() {
        String driveWayJson = "";
        if (driveWay != null) {
            JSONObject value = new JSONObject();
            try {
                value.put("drive_way_enabled", driveWay.isEnable);
                value.put("drive_way_size", driveWay.size);
                JSONArray infos = new JSONArray();
                if (driveWay.getDrivewayList() != null && driveWay.getDrivewayList().size() > 0) {
                    for (DriveWayItemData data : driveWay.getDrivewayList()) {
                        JSONObject value1 = new JSONObject();
                        value1.put("drive_way_number", data.number);
                        // The icon and the extension flag are written as strings, while the number
                        // and the advised flag keep their own types.
                        value1.put("drive_way_lane_Back_icon", String.valueOf(data.laneBackIcon));
                        value1.put("drive_way_lane_Extended", String.valueOf(data.extFlag));
                        value1.put("trafficLaneAdvised", data.trafficLaneAdvised);
                        infos.put(value1);
                    }
                }
                value.put("drive_way_info", infos);
            } catch (JSONException e) {
                Logger.e("DriveWayInfoDisAction", e.getMessage(), e);
            }
            driveWayJson = value.toString();
        }
        Logger.d("DriveWayInfoDisAction", "in#getDriveWayJson json :{?}", driveWayJson);
        return driveWayJson;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13012);
        intent.putExtra("EXTRA_DRIVE_WAY", getDriveWayJson());
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // Stays null when driveWay is null, so callers get null rather than an empty model.
        DriveWayProtocolSdkModel model = null;
        if (driveWay != null) {
            DriveWayProtocolSdkModel driveWayModel = new DriveWayProtocolSdkModel();
            driveWayModel.setEnable(driveWay.isEnable);
            driveWayModel.setSize(driveWay.size);
            model = driveWayModel;
            // When the lane list is null, no lane infos are set on the model at all. The JSON path
            // differs here: it still writes an empty array.
            if (driveWay.getDrivewayList() != null) {
                ArrayList<TrafficLaneInfo> drivewayList = new ArrayList<TrafficLaneInfo>();
                for (DriveWayItemData data : driveWay.getDrivewayList()) {
                    TrafficLaneInfo trafficLaneInfo = new TrafficLaneInfo();
                    trafficLaneInfo.setLaneBackIcon(data.laneBackIcon);
                    trafficLaneInfo.setNumber(data.number);
                    trafficLaneInfo.setExtFlag(data.extFlag);
                    trafficLaneInfo.setAdvised(data.trafficLaneAdvised);
                    drivewayList.add(trafficLaneInfo);
                }
                driveWayModel.setTrafficLaneInfos(drivewayList);
                Logger.d("DriveWayInfoDisAction", "in#parseToAidlModel model :{?}", driveWayModel.toString());
            }
        }
        return model;
    }
}
