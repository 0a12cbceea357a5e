/*
 * Hands over channel C04010001039 with Build.ID ZZ.ZZ.0, sends two navigation status changes and
 * two cluster broadcasts, and idles the looper. It then checks the engine log for the theme change
 * and gathers the app's own outgoing broadcasts to check the map-status replies and the final
 * screen-mode request.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.business.factory.AdapterChannel;
import com.autonavi.amapauto.jni.GAdaAndroid;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import standin.engine.EngineLog;

/** The instrument cluster's requests on an Alnevex head unit, answered from the engine's state. */
@RunWith(RobolectricTestRunner.class)
public class ExtScreenProtocolTest {

    @After
    public void tearDown() {
        AdapterChannel.clear();
    }

    @Test
    public void clusterThemeReachesTheEngineAndMapStatusIsAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setId("ZZ.ZZ.0");
        AdapterChannel.handOver("C04010001039");
        EngineLog.clear();
        // Two status changes come before the requests; among the replies the test expects one with
        // current state 115 and one with cross 112.
        GAdaAndroid.onNaviStatusChange(8);
        GAdaAndroid.onNaviStatusChange(112);
        // Theme 3 from the cluster must reach the engine as UI style 2.
        app.sendBroadcast(new Intent("com.beltenor.action.INSTRUMENTATION_THEME_CHANGE").putExtra("theme", 3));
        app.sendBroadcast(new Intent("com.beltenor.action.REQUEST_MAP_STATUS"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(EngineLog.calls().toString(), EngineLog.has("ExtScreenNative.notifyUIstyleChange 2"));
        List<String> replies = new ArrayList<>();
        // Collects both kinds of outgoing intent in send order: replies as "state/cross", with -1
        // for a missing extra, and mode requests as "modeN".
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("AUTONAVI_STANDARD_BROADCAST_SEND".equals(intent.getAction()) && intent.getIntExtra("KEY_TYPE", 0) == 10019) {
                replies.add(intent.getIntExtra("EXTRA_CURRENT_STATE", -1) + "/" + intent.getIntExtra("EXTRA_CROSS", -1));
            } else if ("com.beltenor.action.REQUEST_SCREEN_MODE".equals(intent.getAction())) {
                replies.add("mode" + intent.getIntExtra("mode", -1));
            }
        }
        assertTrue(replies.toString(), replies.contains("115/-1"));
        assertTrue(replies.toString(), replies.contains("-1/112"));
        // The last collected entry must be the mode-2 request, so it is sent after every
        // type-10019 reply.
        assertEquals(replies.toString(), "mode2", replies.get(replies.size() - 1));
    }
}
