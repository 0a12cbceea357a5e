/*
 * Reports a home or company trip under key type 12004, built from either a ResponseHomeCompany or
 * a HomeCompanyDispatchData. isSessionSet decides which source both toIntent and parseToAidlModel
 * read. Each constructor fills only one source and leaves the other null, so the constructor used
 * must fit the session state.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ResponseHomeCompany;
import com.autonavi.amapauto.protocol.model.service.RouteTMCSegment;

public class HomeCompanyAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

    private HomeCompanyDispatchData homeCompanyData;
    private ResponseHomeCompany responseHomeCompany;

    public HomeCompanyAction(HomeCompanyDispatchData data) {
        this.homeCompanyData = data;
    }


    public HomeCompanyAction(ResponseHomeCompany responseHomeCompany) {
        this.responseHomeCompany = responseHomeCompany;
    }

    @Override
    public Intent toIntent() {
        Intent intent;
        if (isSessionSet()) {
            intent = new Intent();
            intent.putExtra("KEY_TYPE", 12004);
            if (responseHomeCompany == null) {
                return intent;
            } else {
                // The WHAT flag is true for any status other than 1. The ETA extra carries the
                // name, and the top flag carries isValid.
                intent.putExtra("EXTRA_HOME_OR_COMPANY_WHAT", responseHomeCompany.getStatus() != 1);
                intent.putExtra("EXTRA_HOME_OR_COMPANY_ETA", responseHomeCompany.getName());
                intent.putExtra("EXTRA_MESSAGE_IS_TOP", responseHomeCompany.isValid());
            }
        } else {
            intent = new Intent();
            intent.putExtra("KEY_TYPE", 12004);
            // homeCompanyData is read here without a null check, so this branch needs an instance
            // built with the dispatch-data constructor.
            intent.putExtra("EXTRA_HOME_OR_COMPANY_WHAT", homeCompanyData.type != 1);
            intent.putExtra("EXTRA_HOME_OR_COMPANY_ETA", homeCompanyData.strEta);
            intent.putExtra("EXTRA_MESSAGE_IS_TOP", homeCompanyData.isTop);
        }
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        if (isSessionSet()) {
            return responseHomeCompany;
        }

        // Without a session, a new model is built on each call. A null dispatch record still
        // yields a model, with only protocol id 30007 set here.
        ResponseHomeCompany model = new ResponseHomeCompany();
        if (homeCompanyData != null) {
            model.setStatus(homeCompanyData.type);
            model.setPrediction(homeCompanyData.isPrediction);
            model.setWeight(homeCompanyData.eta);
            model.setLevel(homeCompanyData.size);
            model.setLength(homeCompanyData.totaldistance);
            model.setAddress(homeCompanyData.mainroadinfo);
            // Segments are copied only when the array is non-empty. Each segment gets its array
            // index as its number, so three entries are numbered 0, 1 and 2.
            if (homeCompanyData.routeTMCSegmentData != null && homeCompanyData.routeTMCSegmentData.length > 0) {
                int count = homeCompanyData.routeTMCSegmentData.length;
                RouteTMCSegment[] segs = new RouteTMCSegment[count];
                for (int i = 0; i < count; i++) {
                    TmcInfoData tmcInfoData = homeCompanyData.routeTMCSegmentData[i];
                    RouteTMCSegment routeTMC = new RouteTMCSegment();
                    routeTMC.setStatus(tmcInfoData.status);
                    routeTMC.setNum(i);
                    routeTMC.setPercent(tmcInfoData.percent);
                    segs[i] = routeTMC;
                }
                model.setSegments(segs);
            }
        }
        model.setProtocolID(30007);
        return model;
    }
}
