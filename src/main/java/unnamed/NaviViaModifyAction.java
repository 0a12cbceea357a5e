/*
 * Adds, removes or changes a via point on the current route. Inside this class action uses 0, 1
 * and 2, while the model protocol uses -1, 0 and 1. The model constructor therefore shifts
 * incoming values up by one, and execute and parseToAidlModel shift them back down. Constructors
 * gather the via point's name, coordinates, poi id and dev value. On newer engines execute sends
 * them as a ModifyNaviViaModel; on older ones it passes them as separate JNI arguments.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ModifyNaviViaModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.ConvertUtil;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.StatisticsLogManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NaviViaModifyAction extends BaseProtocolAction implements ProtocolModelProvider {
    // 0: 删除, 1: 添加, 2: 修改
    private int action;

    /**
     * A numeric poi id that stays 0 unless the model constructor parses one.
     */
    private int poiId;

    private String viaName;

    private double viaLatitude;

    private double viaLongitude;

    /**
     * Passed from the model to the engine unchanged; Intent and URI instances keep 0.
     */
    private int dev = 0;

    public NaviViaModifyAction() {
    }

    public NaviViaModifyAction(Intent intent) {
        // A missing extra gives -1, which the model path sends as action 0. Name and coordinates
        // are read only for add (1) and modify (2), so a delete carries a null name and zero
        // coordinates.
        this.action = intent.getIntExtra("EXTRA_NAVI_VIA_MODIFY", -1);
        if (this.action == 1 || this.action == 2) {
            this.viaName = intent.getStringExtra("EXTRA_MIDNAME");
            this.viaLatitude = intent.getDoubleExtra("EXTRA_MIDLAT", 0.0D);
            this.viaLongitude = intent.getDoubleExtra("EXTRA_MIDLON", 0.0D);
        }
        StatisticsLogManager.addBroadcastParamLog(12104, -1, this.action);
    }

    public NaviViaModifyAction(Uri uri) {
        // URI requests are treated as adds. If "parameters" is missing or is not valid JSON, the
        // action still proceeds, with no name and zero coordinates.
        this.action = 1;
        String parameter = uri.getQueryParameter("parameters");
        if (TextUtils.isEmpty(parameter))
            return;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(parameter);
        } catch (JSONException e) {
            Logger.e("NaviViaModifyAction", e.getMessage(), e);
        }
        if (jsonObject == null)
            return;
        // optString returns an empty string for a missing name, and missing coordinates default to
        // 0.0.
        this.viaName = jsonObject.optString("name");
        this.viaLatitude = jsonObject.optDouble("latitude", 0.0D);
        this.viaLongitude = jsonObject.optDouble("longitude", 0.0D);
    }

    public NaviViaModifyAction(ModifyNaviViaModel naviViaModifyModel) {
        setJsonFormat(true);
        ProtocolPoi protocolPoi = naviViaModifyModel.getViaProtocolPoi();
        if (protocolPoi != null) {
            viaLatitude = protocolPoi.getNaviLatitude();
            // Navigation coordinates are preferred. A value of exactly 0.0 counts as unset and
            // falls back to the plain coordinate, checked for each axis separately.
            if (viaLatitude == 0.0)
                viaLatitude = protocolPoi.getLatitude();
            this.viaLongitude = protocolPoi.getNaviLongitude();
            if (viaLongitude == 0.0)
                viaLongitude = protocolPoi.getLongitude();
            this.viaName = protocolPoi.getName();

            // The poi id string is converted to an int, with 0 as the default.
            this.poiId = ConvertUtil.parseInt(protocolPoi.getPoiId(), 0);
        }
        // Model action -1 becomes 0 (delete), 0 becomes 1 (add) and 1 becomes 2 (modify); any
        // other value is treated as an add.
        int action = naviViaModifyModel.getAction();
        if (action == -1) {
            this.action = 0;
        } else if (0 == action) {
            this.action = 1;
        } else if (1 == action) {
            this.action = 2;
        } else {
            this.action = 1;
        }
        this.dev = naviViaModifyModel.getDev();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        if (isJsonFormat() && !AndroidProtocolExe.getReadyStatus()) {
            finishWithCode(10018);
            return;
        }
        if(AutoVersionGate.isVersionAtLeast470()){
            ModifyNaviViaModel naviViaModifyModel = new ModifyNaviViaModel();
            ProtocolPoi protocolPoi = new ProtocolPoi();
            protocolPoi.setName(viaName);
            protocolPoi.setPoiId(String.valueOf(poiId));
            protocolPoi.setLatitude(viaLatitude);
            protocolPoi.setLongitude(viaLongitude);

            naviViaModifyModel.setViaProtocolPoi(protocolPoi);
            naviViaModifyModel.setDev(dev);
            // Shifts back to model codes. Unknown values, such as -1 from an Intent without the
            // extra, are sent as 0.
            switch (action) {
                case 0:
                    naviViaModifyModel.setAction(-1);
                    break;
                case 1:
                    naviViaModifyModel.setAction(0);
                    break;
                case 2:
                    naviViaModifyModel.setAction(1);
                    break;
                default:
                    naviViaModifyModel.setAction(0);
                    break;
            }

            sendModel(naviViaModifyModel);
        } else {
            // The legacy call receives the class's own 0/1/2 code, not the shifted model code.
            AndroidProtocolExe.nativeNaviViaModify(getSequenceId(), action, viaName, poiId, viaLatitude, viaLongitude, dev);
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        if (succeeded) {
            ModifyNaviViaModel naviViaModifyModel = new ModifyNaviViaModel();
            // The success reply echoes only the mapped action and carries no via point data.
            switch (action) {
                case 0:
                    naviViaModifyModel.setAction(-1);
                    break;
                case 1:
                    naviViaModifyModel.setAction(0);
                    break;
                case 2:
                    naviViaModifyModel.setAction(1);
                    break;
                default:
                    naviViaModifyModel.setAction(0);
                    break;
            }
            return naviViaModifyModel;
        }
        return new ProtocolErrorModel(resultCode);
    }
}
