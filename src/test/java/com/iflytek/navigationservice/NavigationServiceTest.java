package com.iflytek.navigationservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.iflytek.navi.aidl.NaviAidlService;
import com.iflytek.navi.aidl.NaviListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.VoiceClientBase;

@RunWith(RobolectricTestRunner.class)
public class NavigationServiceTest {

    @After
    public void tearDown() {
        NavigationHelp.getInstance().setNaviClient(null);
        NavigationService.listener = null;
    }

    /** J36: the assistant binds, sets its listener (connect broadcast) and its calls reach the client. */
    @Test
    public void boundAssistantReachesTheClient() throws Exception {
        NavigationService service = Robolectric.buildService(NavigationService.class).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        NaviAidlService binder = NaviAidlService.Stub.asInterface(service.onBind(new Intent()));

        NaviListener.Stub listener = new NaviListener.Stub() {
            @Override
            public void onSearchPoiResult(int requestCode, int resultCode, String text) {
            }

            @Override
            public void onMapShareStateResult(int requestCode, int state) {
            }
        };
        assertTrue(binder.setNaviListener(listener));
        assertSame(listener, NavigationService.listener);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(NavigationService.Aidl_Connect_Action, broadcasts.get(broadcasts.size() - 1).getAction());

        // Without a client the calls are accepted and the location is unknown.
        assertTrue(binder.showLocation());
        assertNull(binder.getLocation());

        final String[] asked = new String[1];
        NavigationHelp.getInstance().setNaviClient(new VoiceClientBase() {
            @Override
            public boolean settingOption(String option) {
                asked[0] = option;
                return false;
            }
        });
        assertEquals(false, binder.settingOption("north"));
        assertEquals("north", asked[0]);
    }
}
