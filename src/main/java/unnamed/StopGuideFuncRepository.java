/*
 * Defines two guide handlers that stop native route guidance when given broadcast actions arrive,
 * and each reports the actions it accepts through getActions. The first accepts one action and
 * only stops guidance. The second accepts two actions; unless the intent carries a true self_flag
 * extra, it stops guidance and then sets the navigation mute model.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.guide.GuideModuleFuncGroup;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class StopGuideFuncRepository {

    static final FuncItem[] stopGuideFuncs = new FuncItem[] {
            new GuideModuleFuncGroup.GuideFuncHandler() {

                @Override
                public boolean handle(String action, Intent intent) {
                    // Any other action returns false, reporting the intent as not handled.
                    if ("carplay_navigation_activated".equals(action)) {
                        AndroidProtocolExe.nativeStopGuide(0);
                        return true;
                    }
                    return false;
                }

                @Override
                public List<String> getActions() {
                    return Collections.singletonList("carplay_navigation_activated");
                }

            },
            new GuideModuleFuncGroup.GuideFuncHandler() {
                protected final String selfFlag = "self_flag";

                @Override
                public boolean handle(String action, Intent intent) {
                    // No check on the action is made here, so this handler returns true for every
                    // intent it receives. A true self_flag extra only skips the stop and mute
                    // calls.
                    if (intent.getBooleanExtra(selfFlag, false)) {
                        Logger.d("StopGuideFuncRepository", "ignore self action carplay_navigation_activated");
                    } else {
                        stopNavigation();
                    }
                    return true;
                }

                private void stopNavigation() {
                    // Guidance is stopped before the mute model is changed.
                    AndroidProtocolExe.nativeStopGuide(0);
                    AndroidProtocolExe.setNaviMuteModel(0, 1, true);
                    Logger.d("StopGuideFuncRepository", "guide end from carplay intent action");
                }

                @Override
                public List<String> getActions() {
                    // A new mutable list is built on each call, unlike the immutable singleton
                    // list returned by the first handler.
                    List<String> actions = new ArrayList<>();
                    actions.add("carplay_navigation_activated");
                    actions.add("tencent_navigation_activated");
                    return actions;
                }

            }
    };
}
