/*
 * Selects one of the planned routes and can optionally start navigation on it. On versions that
 * pass the 4.7.0 gate the request goes out as a SelectRouteModel, and older versions use the
 * native call. A successful reply repeats the requested values.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SelectRouteModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

/**
 * 选择路线
 */

public class SelectRouteAction extends BaseProtocolAction implements ProtocolModelProvider {
    private int routeSelectType;
    private boolean startNavi;

    public SelectRouteAction() {
        setJsonFormat(true);
    }

    public SelectRouteAction(Intent intent) {
        // Without extras the route select type is 1 and navigation is not started.
        routeSelectType = intent.getIntExtra("EXTRA_CHANGE_ROAD", 1);
        startNavi = intent.getBooleanExtra("EXTRA_START_NAVI", false);
    }

    public SelectRouteAction(SelectRouteModel selectRouteModel) {
        this.routeSelectType = selectRouteModel.selectType;
        // Below the 4.7.0 gate the model's isStartNavi is ignored, and navigation always starts.
        if (AutoVersionGate.isVersionAtLeast470()) {
            startNavi = selectRouteModel.isStartNavi;
        } else {
            startNavi = true;
        }
        setJsonFormat(true);
    }


    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast470()) {
            SelectRouteModel selectRouteModel = new SelectRouteModel(routeSelectType);
            selectRouteModel.setIsStartNavi(startNavi);
            sendModel(selectRouteModel);
        } else {
            AndroidProtocolExe.nativeSelectRoute(getSequenceId(), routeSelectType, startNavi);
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ProtocolBaseModel resultModel = null;

        ALResponeData response = getResponse();
        // Success is judged only by isSuccessed, and the reply echoes the stored request values. A
        // missing response also produces an error model carrying resultCode.
        if (response != null && response.isSuccessed) {
            SelectRouteModel selectRouteModel = new SelectRouteModel(routeSelectType);
            selectRouteModel.setIsStartNavi(startNavi);
            resultModel = selectRouteModel;
        } else {
            resultModel = new ProtocolErrorModel(resultCode);
        }
        return resultModel;
    }

}
