/*
 * Turns map-operation requests (traffic, zoom, view, preview) that arrive as an Intent, a Uri or a
 * MapOperaModel into calls on the map, and reports the result back as a model. The constructors
 * only record fields. execute later reads them, running one operation when combinationMode is 0
 * and one per flag bit otherwise. Traffic, zoom and view go through doOpera, which uses a version
 * gate to choose between sending a MapOperaModel and a native call; preview always goes native.
 * Every operation uses the one sequence id set on the action.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.MapOperaModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.ConvertUtil;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.StatisticsLogManager;

public class MapOperaAction extends BaseProtocolAction implements ProtocolModelProvider {
    private int actionType;
    private int operaType;
    private int operaValue;
    /**
     * The four flags are distinct bits (16, 2, 4, 8), so combinationMode can carry any mix of them
     * and execute tests each one on its own.
     */
    private final int FLAG_TRAFFIC = 0x10;
    private final int FLAG_ZOOM = 2;
    private final int FLAG_VIEW = 4;
    private final int FLAG_PREVIEW = 8;
    private int trafficValue;
    private int zoomOperaType;
    private int zoomValue;
    private int viewOperaType;
    /**
     * Stays 0 for the Intent and model constructors, which selects the single-operation path in
     * execute.
     */
    private int combinationMode = 0;
    private boolean naviPreview;

    public MapOperaAction(){
        setJsonFormat(true);
    }

    public MapOperaAction(Intent data){
        actionType = data.getIntExtra("EXTRA_TYPE", 0);
        operaType = data.getIntExtra("EXTRA_OPERA", 0);
        StatisticsLogManager.addBroadcastParamLog(10027, actionType, operaType);
    }

    public MapOperaAction(Uri data){
        String traffic = data.getQueryParameter("traffic");
        String zoomStr = data.getQueryParameter("zoom");
        String zoomValueStr = data.getQueryParameter("zoomValue");
        Logger.d("MapOperaAction","zoomStr ={?}",zoomStr);
        String viewStr = data.getQueryParameter("switchView");
        String previewStr = data.getQueryParameter("preview");

        // Each query parameter that is present overwrites the sequence id, so the last one wins in
        // the order traffic, zoom, view, preview; for example traffic=1&zoom=2 gives
        // combinationMode 0x12 and sequence id 5023.
        this.setPersistent(true);
        if(traffic != null) {
            int trafficOpera = ConvertUtil.parseInt(traffic,0);
            this.setSequenceId(5017);
            combinationMode |= FLAG_TRAFFIC;
            trafficValue = trafficOpera;
        }

        if(zoomStr != null){
            zoomOperaType = ConvertUtil.parseInt(zoomStr,0);
            zoomValue = ConvertUtil.parseInt(zoomValueStr,0);
            // A positive zoomValue picks 5024 and anything else picks 5023, so a request without
            // zoomValue ends up on 5023.
            this.setSequenceId(zoomValue > 0 ? 5024 : 5023);
            combinationMode |= FLAG_ZOOM;
        }

        if(viewStr != null){
            int viewOpera = ConvertUtil.parseInt(viewStr,0);
            // View value 3 maps to 5021, 4 maps to 5022, and every other value maps to 5020.
            this.setSequenceId(viewOpera == 3 ? 5021 :( viewOpera == 4 ? 5022 : 5020));
            combinationMode |= FLAG_VIEW;
            viewOperaType = viewOpera;
        }

        if(previewStr != null){
            int preview = ConvertUtil.parseInt(previewStr,0);
            this.setSequenceId(5016);
            combinationMode |= FLAG_PREVIEW;
            // Only the value 1 turns preview on; any other parsed number turns it off.
            naviPreview = ( preview == 1 );
        }

    }

    public MapOperaAction(MapOperaModel model){
        actionType =  model.getActionType();
        operaType = model.getOperaType();
        operaValue = model.getOperaValue();
        setJsonFormat(true);
    }

    /**
     * execute passes action 0 for traffic, 1 for zoom and 2 for view; the gate decides whether the
     * request goes out as a model or straight to the native call with this action's sequence id.
     */
    private void doOpera(int actionType, int operaType, int operaValue) {
        if (AutoVersionGate.isVersionAtLeast460()) {
            sendModel(new MapOperaModel(actionType, operaType, operaValue));
        } else {
            AndroidProtocolExe.doOperaMap(getSequenceId(), actionType, operaType, operaValue);
        }
    }

    @Override
    public void execute() {
        Logger.d("MapOperaAction", "[onReceive] receiveClientRequest startAction doAction");
        // The activity-alive check applies only in JSON format, which the no-argument and model
        // constructors set; if the check fails, the action ends with 10029 and no operation runs.
        if (isJsonFormat()) {
            if (!AutoActivityLifecycle.getInstance().isActivityAlive()) {
                finishWithCode(10029);
                return;
            }
        }
        if(combinationMode == 0) {
            doOpera(actionType, operaType, operaValue);
        }else{
            Logger.d("MapOperaAction","combinationMode ={?}",combinationMode);
            // The flags are checked in a fixed order, so a combined request runs traffic, then
            // zoom, then view, then preview.
            if((combinationMode & FLAG_TRAFFIC) == FLAG_TRAFFIC) {
                Logger.d("MapOperaAction","trafficOpera ={?}",trafficValue);
                doOpera(0, trafficValue, 0);
            }
            if((combinationMode & FLAG_ZOOM) == FLAG_ZOOM){
                Logger.d("MapOperaAction","zoomOpera ={?}",zoomOperaType);
                Logger.d("MapOperaAction","zoomValue ={?}",zoomValue);
                doOpera(1,zoomOperaType,zoomValue);
            }
            if((combinationMode & FLAG_VIEW) == FLAG_VIEW){
                Logger.d("MapOperaAction","viewOpera ={?}",viewOperaType);
                doOpera(2,viewOperaType,0);
            }

            if((combinationMode & FLAG_PREVIEW) == FLAG_PREVIEW){
                Logger.d("MapOperaAction","viewOpera ={?}",viewOperaType);
               // Preview skips doOpera and the version gate and always goes to the native call.
               AndroidProtocolExe.nativeNaviPreview(getSequenceId(),naviPreview);
            }
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ProtocolBaseModel model;
        // On success the action type, opera type and value are echoed back; in Uri mode all three
        // are still 0 because that constructor never sets them.
        if (succeeded) {
            model = new MapOperaModel(actionType, operaType, operaValue);
        } else {
            model = new ProtocolErrorModel(resultCode);
        }
        return model;
    }
}
