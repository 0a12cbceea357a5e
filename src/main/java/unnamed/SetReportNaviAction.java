/*
 * Sets the navigation voice broadcast type. On versions that pass the 4.6.0 gate it sends a
 * ReportNaviModel, and older versions use the native call. A successful reply echoes the requested
 * type, and any other outcome becomes an error model that carries resultCode.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReportNaviModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

/**
 * 播报设置
 */

public class SetReportNaviAction extends BaseProtocolAction implements ProtocolModelProvider {
    /**
     * Stays 0 when the action is built with the no-argument constructor.
     */
    private int naviBroadcastType = 0;

    public SetReportNaviAction() {
    }

    public SetReportNaviAction(ReportNaviModel reportNaviModel) {
        naviBroadcastType = reportNaviModel.getNaviBroadcastType();
    }

    @Override
    public void execute() {
        Logger.d("SetReportNaviAction", "[doAction] naviBroadcastType:{?}", naviBroadcastType);
        if (AutoVersionGate.isVersionAtLeast460()) {
            ReportNaviModel reportNaviModel = new ReportNaviModel();
            reportNaviModel.setNaviBroadcastType(naviBroadcastType);
            sendModel(reportNaviModel);
        } else {
            AndroidProtocolExe.nativeSetReportNaviType(getSequenceId(), naviBroadcastType);
        }

    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ProtocolBaseModel resultModel = null;

        ALResponeData response = getResponse();
        // Success is judged only by isSuccessed, and the response contents are never read. A
        // missing response also produces an error model.
        if (response != null && response.isSuccessed) {
            Logger.d("SetReportNaviAction", "[parseToAidlModel] isSuccessed");
            ReportNaviModel reportNaviModel = new ReportNaviModel();
            reportNaviModel.setNaviBroadcastType(naviBroadcastType);
            resultModel = reportNaviModel;
        } else {
            resultModel = new ProtocolErrorModel(resultCode);
        }

        return resultModel;
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }
}
