/*
 * Robolectric tests that launch the app's launcher activity and check two screens. In the first, a
 * prepared update tree and an immersive-mode function config make the map activity's decor view
 * carry that config value as its system UI visibility. In the second, a client request sent to the
 * bound protocol service while protocol debugging is open ends up in the last added window, whose
 * result text names the missing field. Both tests keep their activity in a shared field. tearDown
 * destroys that activity and returns the update start, debug flag, collected senders and cached
 * major version to a fresh-process state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import com.autonavi.amapauto.protocol.service.ProtocolService;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import standin.engine.ShadowTurboConfig;

/**
 * Immersive mode from the start (an update tree naming 4.7.0); the protocol debug check of a client's request
 * shown in the result window. (The engine's video-stream screen sent over RTP is ProjectionStreamTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensFromStartTest {
    /**
     * Set by each test once its activity is built, so tearDown can drive it through pause, stop
     * and destroy; it stays null if a test fails before building one.
     */
    private ActivityController<? extends Activity> map;

    @After
    public void tearDown() throws Exception {
        if (map != null) {
            map.pause().stop().destroy();
        }
        // Runs the start's process-start work again with no update tree, so the next test sees no
        // update paths.
        SelfUpdateStart.reset();
        // A new process starts with protocol debugging off and no sender collected.
        ProtocolDebug.setProtocolDebugOpen(false);
        ((Set<?>) ReflectionHelpers.getField(SimulateConfig.getInstance(), "collectedSenders")).clear();
        // A new process reads its version afresh.
        Field major = AutoVersionGate.class.getDeclaredField("majorVersion");
        major.setAccessible(true);
        // The field is static, so set is given null as its target object.
        major.set(null, 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void updatedVersionWithImmersiveConfigHidesTheSystemBarsOfTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File lib = new File(SelfUpdateStart.dataDir(app), "AutoUpdate/run/lib");
        lib.mkdirs();
        // The version file sits in the tree's lib directory, and its leading v is dropped, so
        // v4.7.0 yields version 4.7.0, the version the immersive behaviour is tied to.
        Files.write(new File(lib, "libcmb_GVersion.so").toPath(), "v4.7.0".getBytes());
        // Without this flag file the tree is not run through the update manager, and the version
        // above would not take effect.
        new File(SelfUpdateStart.dataDir(app), "SelfUpdateFlag.txt").createNewFile();
        // The config value is a string, but the assertion below expects the same number back as an
        // int visibility value.
        ShadowTurboConfig.putFuncConfig("ImmersiveMode", "5894");
        // The self-update step runs before the activity is built, in the same order as a real
        // process start.
        SelfUpdateStart.start();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is taken from the package manager's launch intent rather than named,
        // and setup drives it through create, start, resume and visible.
        map = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();

        assertEquals(5894, map.get().getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void clientRequestMissingAMandatoryFieldShowsInTheDebugResultWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        map = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        // the protocol debugging a developer turns on: check what this client sends
        ProtocolDebug.setProtocolDebugOpen(true);
        // The collected sender matches both the package argument and the requestAuthor in the
        // request below.
        SimulateConfig.getInstance().addCollectedSender("com.example.client");
        // The same intent is passed to onBind, and asInterface wraps the returned binder as the
        // AIDL interface.
        Intent bind = new Intent(ProtocolService.ACTION_JSON).setPackage(app.getPackageName());
        IProtocolService service = IProtocolService.Stub.asInterface(
                Robolectric.buildService(ProtocolService.class, bind).create().get().onBind(bind));

        // The data object holds only actionType, so the debug check is expected to report
        // operaType as missing.
        service.receiveClientRequest("com.example.client", "{\"protocolId\":30006,\"messageType\":\"request\","
                + "\"requestAuthor\":\"com.example.client\",\"data\":{\"actionType\":1}}");
        // Idling the main looper runs the posted work that adds the result window.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        // The window manager shadow lists added views in order, so the last one is taken as the
        // debug result window.
        TextView result = views.get(views.size() - 1).findViewById(ResourceIds.Ids.result);
        // The window's text doubles as the failure message, so a failing run shows what was
        // reported.
        assertTrue(result.getText().toString(), result.getText().toString().contains("operaType"));
    }
}
