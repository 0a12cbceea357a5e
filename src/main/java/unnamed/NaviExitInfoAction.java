/*
 * Requests highway exit information from the navigation engine and turns the reply into either an
 * Intent or a protocol model. The exit type is fixed at construction, and execute sends it either
 * as a request model or through a native call, depending on the version gate. Once a response is
 * available, toIntent and parseToAidlModel read it through getResponse. Replies flagged
 * isNewJsonResult are parsed from their JSON string, and older ones are cast to NaviExitInfoData
 * and read field by field. The two converters translate between the engine's result codes and the
 * 100xx codes in the inherited resultCode field, in opposite directions.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.NaviExitInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.service.HighwayExitModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class NaviExitInfoAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
    // 0 对应任意出口
    private int exitType;
    /**
     * The no-argument constructor leaves exitType at 0, which execute sends as a request for any
     * exit.
     */
    public NaviExitInfoAction() {}

    public NaviExitInfoAction(Intent intent) {
        // A missing EXIT_INFO_TYPE extra defaults to 1, so a broadcast that omits it does not ask
        // for any exit.
        this.exitType = intent.getIntExtra("EXIT_INFO_TYPE", 1);
    }

    public NaviExitInfoAction(RequestHighwayExitModel exitModel) {
        this.exitType = exitModel.isAnyExit() ? 0 : 1;
    }

    /**
     * Maps the response's JSON string onto a HighwayExitModel. If mapping throws, the error is
     * logged and the empty model created first is returned instead. Callers check the response for
     * null before calling this.
     */
    private HighwayExitModel parseExitInfo() {
        ALResponeData responeData = getResponse();
        HighwayExitModel highwayExitModel = new HighwayExitModel();
        String resultData = responeData.jsonString;
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(resultData);
        try {
            highwayExitModel = JsonLube.fromJson(jsonObject,HighwayExitModel.class );
        } catch (Exception e) {
            Logger.e("NaviExitInfoAction",e.getMessage(),e);
        }
        return highwayExitModel;
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }

    @Override
    public void execute() {
        // If the native protocol layer is not ready, the action finishes at once with code 10018
        // and sends nothing.
        if (!AndroidProtocolExe.getReadyStatus()) {
            finishWithCode(10018);
            return;
        }

        // The version gate picks the transport. Newer engines receive a RequestHighwayExitModel
        // whose anyExit is true only when exitType is 0; older ones get the sequence id and the
        // raw exitType through JNI.
        if(AutoVersionGate.isVersionAtLeast470()){
            RequestHighwayExitModel model = new RequestHighwayExitModel();
            model.setAnyExit(exitType == 0);
            sendModel(model);
        } else {
            AndroidProtocolExe.nativeRequestNaviExitInfo(getSequenceId(), exitType);
        }
    }

    @Override
    public Intent toIntent() {
        ALResponeData resultData = getResponse();
        // A null response gives a null Intent, so the caller has nothing to broadcast.
        if (resultData == null) {
            Logger.d("NaviExitInfoAction", "NaviExitInfoData == NULL");
            return null;
        }
        if (resultData.isNewJsonResult) {
            HighwayExitModel naviExitInfoData = parseExitInfo();
            // Maps engine codes to broadcast states: 10023 to -2, 10004 to -1 and 10000 to 1. Any
            // other code leaves resultCode holding whatever value it already had.
            switch (resultData.resultCode) {
                case 10023:
                    resultCode = -2;
                    break;
                case 10004:
                    resultCode = -1;
                    break;
                case 10000:
                    resultCode = 1;
                    break;
            }
            Intent exitInfoIntent = new Intent();
            exitInfoIntent.putExtra("EXIT_INFO_RESULT_STATE", resultCode);
            exitInfoIntent.putExtra("EXIT_INFO_EXIT_NAME_NUM", naviExitInfoData.getExitNameNum());
            exitInfoIntent.putExtra("EXIT_INFO_DIRECTION", naviExitInfoData.getExitDirection());
            exitInfoIntent.putExtra("EXIT_INFO_DISTANCE", naviExitInfoData.getDistance());
            exitInfoIntent.putExtra("EXIT_INFO_TIME", naviExitInfoData.getTime());
            return exitInfoIntent;
        }
        // Old-protocol replies are cast to NaviExitInfoData, so a response without the new-JSON
        // flag must be of that type. Its own resultCode goes into the Intent without mapping.
        NaviExitInfoData naviExitInfoData = (NaviExitInfoData) resultData;
        Intent intent = new Intent();
        intent.putExtra("EXIT_INFO_RESULT_STATE", naviExitInfoData.resultCode);
        intent.putExtra("EXIT_INFO_EXIT_NAME_NUM", naviExitInfoData.exitNumber);
        intent.putExtra("EXIT_INFO_DIRECTION", naviExitInfoData.exitDirection);
        intent.putExtra("EXIT_INFO_DISTANCE", naviExitInfoData.distance);
        intent.putExtra("EXIT_INFO_TIME", naviExitInfoData.time);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData resultData = getResponse();
        if (resultData == null) {
            Logger.d("NaviExitInfoAction", "NaviExitInfoData == NULL");
            return null;
        }
        // Reverse mapping: -2 becomes 10023, -1 becomes 10004, and 1 becomes 10000 and also marks
        // the response successful, which picks the branch below. Other codes leave isSuccessed as
        // the response already had it.
        switch (resultData.resultCode) {
            case -2:
                resultCode = 10023;
                break;
            case -1:
                resultCode = 10004;
                break;
            case 1:
                resultCode = 10000;
                resultData.isSuccessed = true;
                break;
        }
        if (resultData.isSuccessed) {
            if (resultData.isNewJsonResult) {//新数据结构返回
                return parseExitInfo();
            } else {//老协议
                NaviExitInfoData naviExitInfoData = (NaviExitInfoData) resultData;
                HighwayExitModel exitModel = new HighwayExitModel();
                exitModel.setExitSerialNumber(naviExitInfoData.exitSerialNumber);
                exitModel.setExitNameNum(naviExitInfoData.exitNumber);
                exitModel.setDistance(naviExitInfoData.distance);
                exitModel.setTime(naviExitInfoData.time);
                exitModel.setExitNameNum(naviExitInfoData.exitDirection);
                return exitModel;
            }
        } else {
            // Failure returns an error model holding the mapped code; for example, a reply code of
            // -1 gives ProtocolErrorModel(10004).
            return new ProtocolErrorModel(resultCode);
        }
    }
}
