/*
 * Reports a user traffic event and turns the reply into client results. Version 490 and later send
 * ReqTrafficEventsReportModel; older versions pass the four integers to the native call. Replies
 * come either as new JSON, parsed into RspTrafficEventsReportModel, or as legacy
 * TrafficReportResultData. toIntent and parseToAidlModel both read them.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.TrafficReportResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficEventsReportModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspTrafficEventsReportModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

/**
 * 用户交通事件主动上报
 */
public class TrafficEventsReportAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    private ReqTrafficEventsReportModel reportModel;
    /**
     * These four values are filled only by the Intent constructor; the other constructors leave
     * them at 0 for the native path.
     */
    private int operateType;
    private int reportType;
    private int eventType;
    private int viewOperate;

    public TrafficEventsReportAction() {
        this.reportModel = new ReqTrafficEventsReportModel();
    }

    /**
     * The first model is replaced at once by the argument.
     */
    public TrafficEventsReportAction(ReqTrafficEventsReportModel reportModel) {
        this.reportModel = new ReqTrafficEventsReportModel();
        setJsonFormat(true);
        this.reportModel = reportModel;
    }

    /**
     * Defaults are 1 for the operate and report types and -1 for the event type and view
     * operation. The same values go into the model, so both send paths match.
     */
    public TrafficEventsReportAction(Intent intent) {
        operateType = intent.getIntExtra("REPORT_OPERATE_TYPE", 1);
        reportType = intent.getIntExtra("REPORT_TYPE", 1);
        eventType = intent.getIntExtra("REPORT_EVENT_TYPE", -1);
        viewOperate = intent.getIntExtra("REPORT_VIEW_OPERATE", -1);
        this.reportModel = new ReqTrafficEventsReportModel();

        reportModel.setReportOperateType(operateType);
        reportModel.setReportType(reportType);
        reportModel.setReportEventType(eventType);
        reportModel.setReportViewOperate(viewOperate);
    }

    /**
     * Returns null only when there is no reply. A JSON parse exception is logged and gives an
     * empty response model instead.
     */
    private RspTrafficEventsReportModel getRspReport() {
        RspTrafficEventsReportModel trafficReportTo = new RspTrafficEventsReportModel();
        ALResponeData data = getResponse();
        if (data == null) {
            return null;
        }
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(data.jsonString);
        try {
            return JsonLube.fromJson(jsonObject, RspTrafficEventsReportModel.class);
        } catch (Exception e) {
            Logger.e("TrafficEventsReportAction", e.getMessage(), e);
            return trafficReportTo;
        }
    }

    public boolean isEnabled() {
        return true;
    }

    public void execute() {
        if (AutoVersionGate.isVersionAtLeast490()) {
            sendModel(reportModel);
        } else {
            AndroidProtocolExe.nativeTrafficReport(getSequenceId(), operateType, reportType, eventType,
                    viewOperate);
        }
    }

    /**
     * A missing reply gives REPORT_RESULT_CODE 2. New JSON copies all four result fields. A parse
     * that yields null only logs, leaving the Intent empty.
     */
    public Intent toIntent() {
        Intent intent = new Intent();
        ALResponeData responeData = getResponse();
        if (responeData == null) {
            Logger.d(TrafficEventsReportAction.class.getSimpleName(), "pareseToIntent data == null");
            intent.putExtra("REPORT_RESULT_CODE", 2);
            return intent;
        } else if (responeData.isNewJsonResult) {
            RspTrafficEventsReportModel reportRspModel = getRspReport();
            if (reportRspModel != null) {
                intent.putExtra("REPORT_RESULT_CODE", reportRspModel.getReportResultCode());
                intent.putExtra("IS_REPORT_VIEW_SHOW", reportRspModel.getIsReportViewShow());
                intent.putExtra("IS_MANUAL_TRAFFIC_REPORT_GUIDE", reportRspModel.getIsManualTrafficReportGuide());
                intent.putExtra("IS_REPORT_VIEW_CLOSE", reportRspModel.getIsReportViewClose());
            } else {
                Logger.d("TrafficReportAction", "rspTrafficEventsReportModel==null");
            }
        } else {
            // Legacy type 0 maps to result code 2, and type 1 to result code 1. Types 2 to 4 each
            // set one flag to true. Any other type leaves the Intent without extras.
            switch (((TrafficReportResultData) responeData).type) {
                case 0:
                    intent.putExtra("REPORT_RESULT_CODE", 2);
                    break;
                case 1:
                    intent.putExtra("REPORT_RESULT_CODE", 1);
                    break;
                case 2:
                    intent.putExtra("IS_REPORT_VIEW_SHOW", true);
                    break;
                case 3:
                    intent.putExtra("IS_MANUAL_TRAFFIC_REPORT_GUIDE", true);
                    break;
                case 4:
                    intent.putExtra("IS_REPORT_VIEW_CLOSE", true);
                    break;
            }
        }

        if (intent.getExtras() != null) {
            Logger.d(TrafficEventsReportAction.class.getSimpleName(), "pareseToIntent result=" + intent.getExtras()
                    .toString());
        }
        return intent;
    }

    /**
     * Failure, or a missing reply, gives an error model. With no reply the code is 10032;
     * otherwise it is the reply's own resultCode, so a failed reply with code 5 gives
     * ProtocolErrorModel(5).
     */
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("TrafficEventsReportAction", "parseToAidlModel");
        ALResponeData data = getResponse();
        if (!this.succeeded || data == null) {
            int i = 10032;
            if (data != null) {
                i = data.resultCode;
            }
            return new ProtocolErrorModel(i);
        }
        return getRspReport();
    }

    /**
     * Always true, whatever the constructors passed to setJsonFormat.
     */
    public boolean isJsonFormat() {
        return true;
    }
}
