/*
 * Fetches the current route's information and hands it back as a protocol model or as an Intent.
 * execute sends a request model on newer versions; on older ones it calls native code when
 * allowed, or finishes at once with code 10018. The response attached later may be a new JSON
 * result or a legacy RouteResultData, and both parseToAidlModel and toIntent branch on that.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RouteInfoModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

/**
 * 获取当前路线信息
 */
public class RouteInfoAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    private int routeType = 0;

    public RouteInfoAction() {
        setJsonFormat(true);
    }

    public RouteInfoAction(Intent intent) {
        // A missing EXTRA_TYPE extra requests route type 0.
        routeType = intent.getIntExtra("EXTRA_TYPE", 0);
        setJsonFormat(true);
    }

    public RouteInfoAction(RequestRouteInfoModel requestRouteInfoModel) {
        setJsonFormat(true);
        routeType = requestRouteInfoModel.getType();
    }

    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast470()) {
            RequestRouteInfoModel model = new RequestRouteInfoModel();
            model.setType(routeType);
            sendModel(model);
        } else if (!isJsonFormat() || AndroidProtocolExe.getReadyStatus()) {
            AndroidProtocolExe.nativeGetRouteInfo(getSequenceId(), routeType);
        } else {
            finishWithCode(10018);
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData response = getResponse();
        // A missing response maps to error code 10032 rather than to resultCode.
        if (response == null) {
            return new ProtocolErrorModel(10032);
        }

        ProtocolBaseModel baseModel;
        if (response.isNewJsonResult) {
            if (succeeded) {
                baseModel = parseRouteInfo();
            } else {
                baseModel = new ProtocolErrorModel(resultCode);
            }
        } else {
            // Legacy results must be RouteResultData for this cast, and an unsuccessful one yields
            // an error model with resultCode.
            RouteResultData routeResult = (RouteResultData)getResponse();
            if (routeResult == null || !routeResult.isSuccessed) {
                baseModel = new ProtocolErrorModel(resultCode);
            } else {
                baseModel = ProtocolModelUtils.buildRouteInfoModel(routeResult);
            }
        }
        Logger.d(TAG, "parseToAidlModel:{?}", baseModel.toJsonObject().toString());
        return baseModel;
    }

    private static final String TAG = "GetRouteInfoAction";
    /**
     * Returns null only for a missing response. A JSON decoding failure is logged and leaves the
     * empty RouteInfoModel created above as the result.
     */
    private RouteInfoModel parseRouteInfo() {
        ALResponeData response = getResponse();
        RouteInfoModel model = new RouteInfoModel();
        if (response == null) {
            return null;
        }

        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(response.jsonString);
        try {
            model =  JsonLube.fromJson(jsonObject, RouteInfoModel.class);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return model;
    }

    @Override
    public Intent toIntent() {
        // KEY_TYPE 10056 is always set, so the caller still receives an Intent, without
        // EXTRA_ROAD_INFO, when no response exists.
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10056);
        ALResponeData routeResult = getResponse();
        if (routeResult == null) {
            return intent;
        }

        String jsonString;
        if (routeResult.isNewJsonResult) {
            jsonString = ProtocolModelUtils.routeInfoModelToJson(parseRouteInfo());
        } else {
            jsonString = ProtocolModelUtils.routeResultToJson((RouteResultData)routeResult);
        }
        intent.putExtra("EXTRA_ROAD_INFO", jsonString);
        return intent;
    }
}
