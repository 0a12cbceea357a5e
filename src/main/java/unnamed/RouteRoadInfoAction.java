/*
 * Exposes route road information from either a ready RouteInfoModel or a raw RouteResultData,
 * choosing between them by isSessionSet. Each constructor fills only one of the two fields, so the
 * session state has to match how the action was built, or the conversion receives null.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RouteInfoModel;

public class RouteRoadInfoAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private RouteInfoModel routeInfo;
    private RouteResultData routeResult;

    public RouteRoadInfoAction(RouteResultData routeResult) {
        this.routeResult = routeResult;
    }

    public RouteRoadInfoAction(RouteInfoModel model) {
        routeInfo = model;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10056);
        String json;
        // With a session set, the model is serialized directly; otherwise the raw route result is
        // converted to JSON.
        if(isSessionSet()){
            json = ProtocolModelUtils.routeInfoModelToJson(routeInfo);
        } else {
            json = ProtocolModelUtils.routeResultToJson(routeResult);
        }
        intent.putExtra("EXTRA_ROAD_INFO", json);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        if(isSessionSet()){
            return routeInfo;
        } else {
            return ProtocolModelUtils.buildRouteInfoModel(routeResult);
        }
    }
}
