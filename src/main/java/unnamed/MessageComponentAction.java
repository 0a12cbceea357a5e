/*
 * Builds a JSON message string and a show/dismiss status, and sends them as an Intent with
 * KEY_TYPE 13004. Each set...Message or set...Data method rebuilds mMessage from scratch with its
 * own MESSAGE_COMPONENT_TYPE (3, 4, 5 or a caller value), so the last setter called before
 * toIntent wins. The status is set separately through setStatus, and only setMessageType resets it
 * to 0. The home/company builders read localized strings from the application resources and,
 * depending on a FuncConfig flag, attach either one traffic description or a JSON array of
 * per-segment traffic data.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.protocol.model.service.ResponseHomeCompany;
import com.autonavi.amapauto.protocol.model.service.RouteTMCSegment;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageComponentAction extends BaseAction implements IntentProvider {

    /**
     * JSON text sent as MESSAGE_COMPONENT_RESULT; null until a setter runs, and setMessage stores
     * any string verbatim.
     */
    private String mMessage;
    /**
     * Sent as MESSAGE_COMPONENT_SHOW_OR_DISMISS; defaults to 0.
     */
    private int mStatus;

    public void setStatus(int status) {
        this.mStatus = status;
    }

    /**
     * Stores {MESSAGE_COMPONENT_TYPE: nElemntType, MESSAGE_COMPONENT_RESULT: message}; a null
     * message leaves the result key out, since JSONObject.put with a null value removes the key.
     */
    public void setOilNotAvailableMessage(int nElemntType, String message) {
        String TAG = "MessageComponentDiaptachAction";
        Logger.d(TAG, "setOilNotAvailableData before type = {?}, message = {?}", nElemntType, message);
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("MESSAGE_COMPONENT_TYPE", nElemntType);
            dataObj.put("MESSAGE_COMPONENT_RESULT", message);
        } catch (JSONException e) {
            // On a JSON error the exception is reported, and whatever keys were already added are
            // still serialized below.
            ExceptionReporter.report(e);
        }
        this.mMessage = dataObj.toString();
        Logger.d(TAG, "setOilNotAvailableData after mMessage = {?}", mMessage);
    }

    /**
     * Requires a non-null homeCompanyData, whose fields are read directly. HOME_COMPANY_RESULT
     * carries the raw type; only types 0 and 1 get a text, and any other value leaves
     * MESSAGE_COMPONENT_RESULT empty.
     */
    public void setHomeCompanyData(HomeCompanyDispatchData homeCompanyData) {
        Resources res = AppContextHolder.getInstance().getContext().getResources();
        String trafficInfo = "";
        JSONObject dataObj = new JSONObject();

        JSONArray tmcInfo = new JSONArray();
        try {
            dataObj.put("MESSAGE_COMPONENT_TYPE", 4);
            dataObj.put("HOME_COMPANY_RESULT", homeCompanyData.type);

            String strResult = "";
            // Prediction texts take no arguments; the non-prediction texts are formatted with the
            // ETA string.
            if(homeCompanyData.isPrediction){
                if(homeCompanyData.type == 0) {
                    strResult = res.getString(R.string.prediction_go_home);
                }else if(homeCompanyData.type == 1) {
                    strResult = res.getString(R.string.prediction_go_company);
                }
            }else {
                if(homeCompanyData.type == 0) {
                    strResult = res.getString(R.string.go_home_about, new Object[]{homeCompanyData.strEta});
                }else if(homeCompanyData.type == 1) {
                    strResult = res.getString(R.string.go_company_about, new Object[]{homeCompanyData.strEta});
                }
            }
            dataObj.put("MESSAGE_COMPONENT_RESULT", strResult);
            // With the flag on, only one description string is sent. With it off, which is also
            // the default when unset, the full segment list is sent as a JSON array string.
            if (FuncConfig.getInstance().getBooleanConfig(FuncConfig.agreementKey, false)) {
                TmcInfoData[] segments = homeCompanyData.routeTMCSegmentData;
                int count = segments == null ? 0 : segments.length;

                // the highest segment status selects the traffic description
                int maxStatus = 0;
                for(int index = 0; index < count; ++index) {
                    TmcInfoData tmcInfoData = segments[index];
                    // Starting from 0 means negative statuses never win, and a null or empty
                    // segment array selects index 0. Example: statuses 1, 3, 2 give maxStatus 3.
                    if (maxStatus < tmcInfoData.status) {
                        maxStatus = tmcInfoData.status;
                    }
                }
                String[] trafficInfoAttrs = res.getStringArray(R.array.trafficInfoAttr);
                // A status past the end of the resource array gives an empty description instead
                // of an index error.
                trafficInfo = maxStatus < trafficInfoAttrs.length ? trafficInfoAttrs[maxStatus] : "";
            } else {
            TmcInfoData tmcSegmentData[] = homeCompanyData.routeTMCSegmentData;
                // A null array still yields "[]", because tmcInfo is serialized after this check.
                if (tmcSegmentData == null) {
                    Logger.d("MessageComponentDiaptachAction", "homeCompanyData.routeTMCSegmentData is null");
                } else {
                    Logger.d("MessageComponentDiaptachAction", "setHomeCompanyData tmcSegmentData length:{?}", Integer.valueOf(tmcSegmentData.length));
                    for (int i = 0; i < tmcSegmentData.length; i++) {
                        JSONObject objSingleTmc = new JSONObject();
                        TmcInfoData tmcInfoData = tmcSegmentData[i];
                        // Each segment becomes {tmc_segment_number, tmc_status, tmc_percent}, in
                        // array order.
                        objSingleTmc.put("tmc_segment_number", tmcInfoData.number);
                        objSingleTmc.put("tmc_status", tmcInfoData.status);
                        objSingleTmc.put("tmc_percent", tmcInfoData.percent);
                        tmcInfo.put(objSingleTmc);
                    }
                }
                trafficInfo = tmcInfo.toString();
            }
            dataObj.put("MESSAGE_COMPONENT_TRAFFIC_INFO", trafficInfo);
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }


        // Overwrites any previous message, including one built by a different setter.
        this.mMessage = dataObj.toString();
    }

    /**
     * Produces the same output as the HomeCompanyDispatchData overload. It reads getStatus instead
     * of type and getSegments instead of routeTMCSegmentData, and formats the non-prediction texts
     * with getName rather than an ETA.
     */
    public void setHomeCompanyData(ResponseHomeCompany homeCompanyData) {
        Resources res = AppContextHolder.getInstance().getContext().getResources();
        String trafficInfo = "";
        JSONObject dataObj = new JSONObject();

        JSONArray tmcInfo = new JSONArray();
        try {
            dataObj.put("MESSAGE_COMPONENT_TYPE", 4);
            dataObj.put("HOME_COMPANY_RESULT", homeCompanyData.getStatus());

            String strResult = "";
            if(homeCompanyData.isPrediction()){
                if(homeCompanyData.getStatus() == 0) {
                    strResult = res.getString(R.string.prediction_go_home);
                }else if(homeCompanyData.getStatus() == 1) {
                    strResult = res.getString(R.string.prediction_go_company);
                }
            }else {
                if(homeCompanyData.getStatus() == 0) {
                    strResult = res.getString(R.string.go_home_about, new Object[]{homeCompanyData.getName()});
                }else if(homeCompanyData.getStatus() == 1) {
                    strResult = res.getString(R.string.go_company_about, new Object[]{homeCompanyData.getName()});
                }
            }
            // The result key is added even when empty, unlike a null message in the other setters.
            dataObj.put("MESSAGE_COMPONENT_RESULT", strResult);
            if (FuncConfig.getInstance().getBooleanConfig(FuncConfig.agreementKey, false)) {
                RouteTMCSegment[] segments = homeCompanyData.getSegments();
                int count = segments == null ? 0 : segments.length;

                // the highest segment status selects the traffic description
                int maxStatus = 0;
                for(int index = 0; index < count; ++index) {
                    RouteTMCSegment tmcInfoData = segments[index];
                    if (maxStatus < tmcInfoData.getStatus()) {
                        maxStatus = tmcInfoData.getStatus();
                    }
                }
                String[] trafficInfoAttrs = res.getStringArray(R.array.trafficInfoAttr);
                // Same bounds guard as the other overload: an out-of-range maximum status sends an
                // empty description.
                trafficInfo = maxStatus < trafficInfoAttrs.length ? trafficInfoAttrs[maxStatus] : "";
            } else {
                RouteTMCSegment tmcSegmentData[] = homeCompanyData.getSegments();
                if (tmcSegmentData == null) {
                    Logger.d("MessageComponentDiaptachAction", "homeCompanyData.routeTMCSegmentData is null");
                } else {
                    Logger.d("MessageComponentDiaptachAction", "setHomeCompanyData tmcSegmentData length:{?}", Integer.valueOf(tmcSegmentData.length));
                    for (int i = 0; i < tmcSegmentData.length; i++) {
                        JSONObject objSingleTmc = new JSONObject();
                        RouteTMCSegment tmcInfoData = tmcSegmentData[i];
                        objSingleTmc.put("tmc_segment_number", tmcInfoData.getNum());
                        objSingleTmc.put("tmc_status", tmcInfoData.getStatus());
                        objSingleTmc.put("tmc_percent", tmcInfoData.getPercent());
                        tmcInfo.put(objSingleTmc);
                    }
                }
                trafficInfo = tmcInfo.toString();
            }
            dataObj.put("MESSAGE_COMPONENT_TRAFFIC_INFO", trafficInfo);
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }


        this.mMessage = dataObj.toString();
    }

    /**
     * Sends only the type key with no result, and also resets mStatus to 0, so a later setStatus
     * call is needed to change it.
     */
    public void setMessageType(int nElemntType) {
        this.mStatus = 0;
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("MESSAGE_COMPONENT_TYPE", nElemntType);
        } catch (JSONException e) {
            Logger.e("MessageComponentDiaptachAction", "exception:", e);
        }
        this.mMessage = dataObj.toString();
    }

    /**
     * Bypasses JSON building; the caller supplies the complete text.
     */
    public void setMessage(String message) {
        this.mMessage = message;
    }

    @Override
    public Intent toIntent() {
        String TAG = "MessageComponentDiaptachAction";
        Logger.d(TAG, "setTrafficRestrictData pareseToIntent mStatus = {?} mMessage = {?}", this.mStatus, this.mMessage);
        Intent intent = new Intent();
        // The extras read the fields at call time, so setters must run before toIntent.
        intent.putExtra("KEY_TYPE", 13004);
        intent.putExtra("MESSAGE_COMPONENT_SHOW_OR_DISMISS", this.mStatus);
        intent.putExtra("MESSAGE_COMPONENT_RESULT", this.mMessage);
        return intent;
    }

    /**
     * Uses fixed type 5; the structure matches setOilNotAvailableMessage.
     */
    public void setTrafficRestrictMessage(String message) {
        String TAG = "MessageComponentDiaptachAction";
        Logger.d(TAG, "setTrafficRestrictData before message = {?}", message);
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("MESSAGE_COMPONENT_TYPE", 5);
            dataObj.put("MESSAGE_COMPONENT_RESULT", message);
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
        this.mMessage = dataObj.toString();
        Logger.d(TAG, "setTrafficRestrictData after mMessage = {?}", this.mMessage);
    }

    /**
     * Uses fixed type 3 and reports JSON errors the same way.
     */
    public void setMessageResultData(String message) {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("MESSAGE_COMPONENT_TYPE", 3);
            dataObj.put("MESSAGE_COMPONENT_RESULT", message);
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
        this.mMessage = dataObj.toString();
    }

}
