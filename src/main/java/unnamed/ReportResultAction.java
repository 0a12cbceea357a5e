/*
 * Reports the outcome of a traffic-event report as an intent or as the stored model. With a
 * session set, the intent copies four fields from the model; otherwise it maps an integer report
 * type onto at most one extra.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspTrafficEventsReportModel;
import com.autonavi.amapauto.utils.Logger;

/**
 * 提交路况播报用户举报结果Action
 */
public class ReportResultAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private int reportType;
    /**
     * Null when the int constructor is used, and reportType is 0 when the model constructor is
     * used.
     */
    RspTrafficEventsReportModel report;

    public ReportResultAction(int reportType) {
        this.reportType = reportType;
    }


    public ReportResultAction(RspTrafficEventsReportModel report) {
        this.report = report;
    }


    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12108);
        // With a session but no model, the intent carries only the key type.
        if (isSessionSet()) {
            if (report != null) {
                intent.putExtra("REPORT_RESULT_CODE", report.getReportResultCode());
                intent.putExtra("IS_REPORT_VIEW_SHOW", report.getIsReportViewShow());
                intent.putExtra("IS_MANUAL_TRAFFIC_REPORT_GUIDE", report.getIsManualTrafficReportGuide());
                intent.putExtra("IS_REPORT_VIEW_CLOSE", report.getIsReportViewClose());
            }
        } else {
            // 0 gives result code 2, 1 gives code 1, and 2, 3 and 4 each set one true flag; other
            // values add nothing.
            switch (reportType) {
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
                default:
                    break;
            }
        }
        // Logs the type even on the session path, where it may not have been used.
        Logger.d(ReportResultAction.class.getSimpleName(), "type = {?}", reportType);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // Returns null for an action built from an int.
        return report;
    }
}
