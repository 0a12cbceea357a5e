/*
 * Fetches the navigation path configuration through a native call and maps the returned named
 * paths into an Intent or an RspPathConfigInfoModel. execute sends only the sequence id through
 * the native call. The reply stored by the base class is read as PathConfigData and feeds both
 * toIntent and parseToAidlModel. Both methods match the same five path names.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.PathConfigData;
import com.autonavi.amapauto.jni.protocol.data.PathInfo;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqPathConfigInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspPathConfigInfoModel;
import com.autonavi.amapauto.utils.Logger;

import java.util.Iterator;
import java.util.List;

public class PathConfigInfoAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    private ReqPathConfigInfoModel requestModel = new ReqPathConfigInfoModel();

    public PathConfigInfoAction() {
        this.setJsonFormat(true);
    }

    public PathConfigInfoAction(Intent intent) {
        this.setJsonFormat(true);
    }

    public PathConfigInfoAction(ReqPathConfigInfoModel model) {
        this.setJsonFormat(true);
        this.requestModel = model;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void execute() {
        Logger.d("PathConfigInfoAction", "doAction");
        AndroidProtocolExe.nativeGetPathConfigInfo(this.getSequenceId());
    }

    @Override
    public Intent toIntent() {
        Logger.d("PathConfigInfoAction", "pareseToIntent");
        Intent intent = new Intent();
        // KEY_TYPE is set before any check, so without a reply or paths the Intent carries 60034
        // and nothing else.
        intent.putExtra("KEY_TYPE", 60034);
        ALResponeData data = this.getResponse();
        if (data != null) {
            // The cast assumes the stored reply is PathConfigData. Any other ALResponeData
            // subclass throws ClassCastException here.
            List<PathInfo> pathInfoList = ((PathConfigData) data).vecPath;
            if (pathInfoList != null && pathInfoList.size() > 0) {
                Iterator iterator = pathInfoList.iterator();

                while (iterator.hasNext()) {
                    PathInfo pathInfo = (PathInfo) iterator.next();
                    // Names must match exactly, case included, and other names are skipped. If a
                    // name occurs twice, the later entry's data replaces the earlier extra.
                    // Example: [activatePath=/a, logPath=/l, foo=/x] gives the extras KEY_TYPE,
                    // activatePath=/a and logPath=/l.
                    if ("activatePath".equals(pathInfo.name)) {
                        intent.putExtra("activatePath", pathInfo.data);
                    } else if ("audioPath".equals(pathInfo.name)) {
                        intent.putExtra("audioPath", pathInfo.data);
                    } else if ("logPath".equals(pathInfo.name)) {
                        intent.putExtra("logPath", pathInfo.data);
                    } else if ("mapDataPath".equals(pathInfo.name)) {
                        intent.putExtra("mapDataPath", pathInfo.data);
                    } else if ("userDataPath".equals(pathInfo.name)) {
                        intent.putExtra("userDataPath", pathInfo.data);
                    }
                }

                return intent;
            } else {
                return intent;
            }
        } else {
            return intent;
        }
    }

    /**
     * This method does not check succeeded: any stored reply becomes a model. Only a missing reply
     * gives ProtocolErrorModel(10032).
     */
    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.d("PathConfigInfoAction", "parseToAidlModel");
        ProtocolBaseModel model;
        ALResponeData data = this.getResponse();
        if (data != null) {
            PathConfigData pathConfigData = (PathConfigData) data;
            RspPathConfigInfoModel rspPathConfigInfoModel = new RspPathConfigInfoModel();
            List<PathInfo> pathInfoList = pathConfigData.vecPath;
            // With a null or empty list the model is still returned, with all five paths left at
            // their defaults.
            if (pathInfoList != null && pathInfoList.size() > 0) {
                Iterator iterator = pathInfoList.iterator();
                // Same name matching as toIntent: exact names only, and a later duplicate
                // overwrites the earlier value through the setter.
                while (iterator.hasNext()) {
                    PathInfo pathInfo = (PathInfo) iterator.next();
                    if ("activatePath".equals(pathInfo.name)) {
                        rspPathConfigInfoModel.setActivatePath(pathInfo.data);
                    } else if ("audioPath".equals(pathInfo.name)) {
                        rspPathConfigInfoModel.setAudioPath(pathInfo.data);
                    } else if ("logPath".equals(pathInfo.name)) {
                        rspPathConfigInfoModel.setLogPath(pathInfo.data);
                    } else if ("mapDataPath".equals(pathInfo.name)) {
                        rspPathConfigInfoModel.setMapDataPath(pathInfo.data);
                    } else if ("userDataPath".equals(pathInfo.name)) {
                        rspPathConfigInfoModel.setUserDataPath(pathInfo.data);
                    }
                }
            }

            model = rspPathConfigInfoModel;
        } else {
            model = new ProtocolErrorModel(10032);
        }

        return model;
    }

}
