/*
 * Handles one broadcast action that carries map commands and turns those commands into map
 * actions. handleIntent reads a single command string from the intent and maps it to back-to-map,
 * zoom-in or zoom-out. Depending on AutoVersionGate, it then either calls the native protocol
 * entry directly or builds a protocol model and sends it through ProtocolSender.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.main.MainModuleFuncGroup;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.BackToMapModel;
import com.autonavi.amapauto.protocol.model.client.MapOperaModel;
import com.autonavi.amapauto.utils.Logger;

import java.util.Collections;
import java.util.List;

public class MapOperateFuncs {

    static final MainModuleFuncGroup.MainFuncHandler[] groups = {

            //地图操作
            new MainModuleFuncGroup.MainFuncHandler() {
                @Override
                public List<String> getActions() {
                    return Collections.singletonList("FLY.ANDROID.NAVI.MSG.SENDER");
                }

                @Override
                public boolean handleIntent(String pkg, Intent intent) {
                    // Only the first extra present is used, checked in the order FLY_KEY_VALUE,
                    // FLY_DAYNIGHT_MODE, FLY_PM_MODE. If none is present, operate is null and the
                    // method falls through to return false.
                    String operate = intent.hasExtra("FLY_KEY_VALUE") ? intent.getStringExtra("FLY_KEY_VALUE")
                            : intent.hasExtra("FLY_DAYNIGHT_MODE") ? intent.getStringExtra("FLY_DAYNIGHT_MODE")
                            : intent.hasExtra("FLY_PM_MODE") ? intent.getStringExtra("FLY_PM_MODE")
                            : null;
                    Logger.d("MapOperateFuncRepository", "FlyAudio onReceive value:{?}", operate);
                    ProtocolBaseModel model;

                    if ("KEY_LOCAL".equals(operate)) {
                        // When the gate returns false, the native call handles the command and the
                        // method returns without building a model. For example, KEY_ZOOM_OUT
                        // becomes doOperaMap(0, 1, 1) on that path and MapOperaModel(1, 1, 0) on
                        // the other.
                        if (!AutoVersionGate.isVersionAtLeast460()) {
                            AndroidProtocolExe.nativeBackToMap(0, 1);
                            return true;
                        }
                        model = new BackToMapModel(0);
                    } else if ("KEY_ZOOM_IN".equals(operate)) {
                        if (!AutoVersionGate.isVersionAtLeast460()) {
                            AndroidProtocolExe.doOperaMap(0, 1, 0);
                            return true;
                        }
                        model = new MapOperaModel(1, 0, 0);
                    } else if ("KEY_ZOOM_OUT".equals(operate)) {
                        if (!AutoVersionGate.isVersionAtLeast460()) {
                            AndroidProtocolExe.doOperaMap(0, 1, 1);
                            return true;
                        }
                        model = new MapOperaModel(1, 1, 0);
                    } else {
                        // An unrecognised value, including null, returns false, so this handler
                        // leaves the intent unhandled.
                        return false;
                    }

                    ProtocolSender.sendRequest(model, -1);
                    return true;
                }
            },
    };

}
