/*
 * Sets the route preference strategy code in the navigation engine. Constructors fill strategy,
 * and optionally newStrategy, from an Intent, a URI or a NaviRoutePreferModel. On newer engines
 * execute forwards both as a model; on older ones it sends only the strategy through JNI.
 * parseToAidlModel reports the strategy back on success, or an error model holding resultCode
 * otherwise.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.NaviRoutePreferModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.ConvertUtil;
import com.autonavi.amapauto.utils.StatisticsLogManager;

public class NaviRoutePreferAction extends BaseProtocolAction implements ProtocolModelProvider {
    private int strategy = 0;

    /**
     * A static fallback shared by all instances, used when the URI carries no usable preference.
     */
    private static int defaultStrategy = 0;

    /**
     * -100 is the value kept when no new-mode strategy is supplied, and it is passed on to the
     * model unchanged.
     */
    private int newStrategy = -100;

    public NaviRoutePreferAction() {
    }

    public NaviRoutePreferAction(Intent intent) {
        strategy = intent.getIntExtra("NAVI_ROUTE_PREFER", 0);
        newStrategy = intent.getIntExtra("EXTRA_NEWMODE", -100);
        // Records the incoming strategy for statistics under event 10005.
        StatisticsLogManager.addBroadcastParamLog(10005, -1, strategy);
    }

    public NaviRoutePreferAction(Uri uri) {
        String typeStr = uri.getQueryParameter("type");
        if (!TextUtils.isEmpty(typeStr)) {
            // A non-empty "type" parameter takes precedence, and the individual flag parameters
            // are then ignored.
            strategy = ConvertUtil.parseInt(typeStr, defaultStrategy);
        } else {
            int av = 0; //默认不躲避拥堵
            int max = 0;
            int at = 0;  //默认不避免收费
            int s = 0;  //默认不使用高速
            String isAvoidJam = uri.getQueryParameter("isAvoidJam");
            if (!TextUtils.isEmpty(isAvoidJam)) {
                int v = ConvertUtil.parseInt(isAvoidJam, 0);
                // Each flag parameter counts as set only when it is present and parses to 0; an
                // absent parameter or any other value leaves the flag unset.
                if (v == 0) {
                    av = 1; //避免进入拥堵路线
                }
            }
            String isVoidCharge = uri.getQueryParameter("isVoidCharge");
            if (!TextUtils.isEmpty(isVoidCharge)) {
                int v = ConvertUtil.parseInt(isVoidCharge, 0);
                if (v == 0) {
                    at = 1; //避免收费
                }
            }
            String isAvoidHighway = uri.getQueryParameter("isAvoidHighway");
            if (!TextUtils.isEmpty(isAvoidHighway)) {
                int v = ConvertUtil.parseInt(isAvoidHighway, 0);
                if (v == 0) {
                    max = 1; //避免高速
                }
            }
            String usingHighway = uri.getQueryParameter("usingHighway");
            if (!TextUtils.isEmpty(usingHighway)) {
                int v = ConvertUtil.parseInt(usingHighway, 0);
                if (v == 0) {
                    s = 1;    //使用高速
                }
            }
            strategy = defaultStrategy;

            // Flags combine by priority. A non-empty isAvoidLimit gives 30 whatever the other
            // flags are; three-flag and two-flag combinations come next, then single flags. For
            // example, isAvoidJam=0 with usingHighway=0 gives 24, and isVoidCharge=0 with
            // isAvoidHighway=0 gives 5. If no flag is set, strategy stays at the default.
            String isAvoidLimit = uri.getQueryParameter("isAvoidLimit");
            if (!TextUtils.isEmpty(isAvoidLimit)) {
                strategy = 30;
            } else if (max == 1 && av == 1 && at == 1) {
                strategy = 8;    //躲避拥堵&躲避高速&不走收费
            } else if (av == 1 && at == 1) {
                strategy = 7;//躲避拥堵&不走收费
            } else if (av == 1 && max == 1) {
                strategy = 6; //躲避拥堵&躲避高速
            } else if (at == 1 && max == 1) {
                strategy = 5; //不走收费&躲避高速
            } else if (s == 1 && av == 1) {
                strategy = 24; //使用高速&躲避拥堵
            } else if (s == 1) {
                strategy = 20; //使用高速
            } else if (max == 1) {
                strategy = 3; //躲避高速
            } else if (at == 1) {
                strategy = 1; //不走收费
            } else if (av == 1) {
                strategy = 4; //躲避拥堵
            }
        }
    }

    public NaviRoutePreferAction(NaviRoutePreferModel naviRoutePreferModel) {
        setJsonFormat(true);
        strategy = naviRoutePreferModel.getStrategy();
        newStrategy = naviRoutePreferModel.getNewStrategy();
    }

    @Override
    public void execute() {
        // The readiness check runs only when JSON format is set, as the model constructor does;
        // otherwise the action proceeds straight to sending.
        if (isJsonFormat() && !AndroidProtocolExe.getReadyStatus()) {
            finishWithCode(10018);
            return;
        }
        if(AutoVersionGate.isVersionAtLeast470()){
            NaviRoutePreferModel naviRoutePreferModel = new NaviRoutePreferModel(strategy);
            naviRoutePreferModel.setNewStrategy(newStrategy);
            sendModel(naviRoutePreferModel);
        } else {
            AndroidProtocolExe.nativeNaviRoutePrefer(getSequenceId(), strategy);
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // succeeded is inherited state. On success the returned model echoes the requested
        // strategy rather than anything read from the reply.
        if (succeeded) {
            return new NaviRoutePreferModel(strategy);
        }
        return new ProtocolErrorModel(resultCode);
    }
}
