/*
 * Asks the navigation engine to show or hide the route overview. Each constructor derives the
 * choice from an Intent extra, a URI query parameter or a ready-made request model. On newer
 * engines execute sends the model, and on older ones it sends the boolean through JNI.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqRouteOverviewModel;
import com.autonavi.amapauto.utils.ConvertUtil;

public class NaviPreviewAction extends BaseProtocolAction {

    private boolean showPreview;

    private ReqRouteOverviewModel overviewModel = new ReqRouteOverviewModel();

    public NaviPreviewAction() {
        setJsonFormat(false);
    }

    public NaviPreviewAction(Intent intent) {
        // An extra of 0, or a missing extra, means show. The model stores this as 0 for show and 1
        // for anything else.
        showPreview = intent.getIntExtra("EXTRA_IS_SHOW", 0) == 0;
        overviewModel.setIsShow(showPreview ? 0 : 1);
    }

    public NaviPreviewAction(Uri uri) {
        int isShowPreview = 0;
        String previewParam = uri.getQueryParameter("isShowPreview");
        if (!TextUtils.isEmpty(previewParam)) {
            isShowPreview = ConvertUtil.parseInt(previewParam, 0);
        }
        // The URI follows the same rule: an absent or empty isShowPreview falls back to 0 and
        // shows the preview.
        showPreview = isShowPreview == 0;
        overviewModel.setIsShow(showPreview ? 0 : 1);
    }

    public NaviPreviewAction(ReqRouteOverviewModel reqRouteOverviewModel){
        setJsonFormat(false);
        // Only the model is taken here, and showPreview keeps its default of false for the legacy
        // JNI path.
        overviewModel = reqRouteOverviewModel;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void execute() {
        if(AutoVersionGate.isVersionAtLeast490()){
            sendModel(overviewModel);
        } else {
            AndroidProtocolExe.nativeNaviPreview(getSequenceId(), showPreview);
        }
    }
}
