/*
 * Binds the navigation AIDL service the way the voice assistant would and checks what the bind
 * sets up. bindAssistant() resolves the bind intent through the app's manifest, builds and creates
 * the service it names, and returns the Stub proxy over onBind. Each created controller goes into
 * BOUND; unbindAll() destroys them all and clears NavigationService's static listener, and
 * tearDown runs it after every test. The test then checks the foreground notification, that
 * setting a listener stores it and sends the connect broadcast, and the client registered at
 * start.
 */
package com.iflytek.navigationservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.iflytek.navi.aidl.NaviAidlService;
import com.iflytek.navi.aidl.NaviListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import unnamed.NaviVoiceClient;

@RunWith(RobolectricTestRunner.class)
public class NavigationServiceTest {
    /**
     * Static so bindAssistant() and unbindAll() share it without an instance; it holds every
     * service created since the last unbindAll().
     */
    private static final List<ServiceController<? extends Service>> BOUND = new ArrayList<>();

    /**
     * The host's part of the assistant's bind: the intent it binds with is resolved through the
     * manifest, and the service found there is created and bound.
     */
    @SuppressWarnings("unchecked")
    public static NaviAidlService bindAssistant() throws Exception {
        // Limited to the app's own package, so only a service declared in this manifest can answer
        // the intent.
        Intent intent = new Intent("com.iflytek.navi.aidl.NaviAidlService")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Returns null if the manifest declares no service for this action, and the next line then
        // throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        // The service class comes from the manifest entry, not from a class named in the test.
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
        ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
        BOUND.add(controller);
        // onBind is called on the created service directly, and asInterface wraps the returned
        // binder just as a client-side bind would.
        return NaviAidlService.Stub.asInterface(controller.get().onBind(intent));
    }

    public static void unbindAll() {
        for (ServiceController<? extends Service> controller : BOUND) {
            controller.destroy();
        }
        BOUND.clear();
        // The listener field is static, so it would otherwise carry into the next test after its
        // service is destroyed.
        NavigationService.listener = null;
    }

    @After
    public void tearDown() {
        unbindAll();
    }

    /** The assistant binds through the manifest, sets its listener (connect broadcast); the start registered the voice client. */
    @Test
    public void boundAssistantReachesTheClient() throws Exception {
        NaviAidlService binder = bindAssistant();
        Service service = BOUND.get(0).get();
        // A foreground notification shows the service went to the foreground as soon as it was
        // created.
        assertNotNull(shadowOf(service).getLastForegroundNotification());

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
        // Only the newest broadcast is checked, because the service may have sent others before
        // setNaviListener.
        assertEquals(NavigationService.Aidl_Connect_Action, broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(NavigationHelp.getInstance().getNaviClient() instanceof NaviVoiceClient);
    }
}
