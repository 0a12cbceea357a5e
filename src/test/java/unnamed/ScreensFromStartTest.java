package unnamed;

import static org.junit.Assert.assertArrayEquals;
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

import com.autonavi.amapauto.multiscreen.video.config.VedioType;
import com.autonavi.amapauto.protocol.service.ProtocolService;
import com.autonavi.extscreen.dto.PresentationConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import standin.engine.ShadowMapSurfaceView;
import standin.engine.ShadowMultiScreenNative;
import standin.engine.ShadowTurboConfig;
import standin.host.ShadowHardwareEncoder;

/**
 * J15 immersive mode from the start (an update tree naming 4.7.0); J11 the engine's video-stream screen encoded and
 * sent over RTP; J18 the protocol debug check of a client's request shown in the result window.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensFromStartTest {
    private ActivityController<? extends Activity> map;
    private FileChannel lockFile;
    private FileLock portLock;

    @After
    public void tearDown() throws Exception {
        if (map != null) {
            map.pause().stop().destroy();
        }
        SelfUpdateStart.reset();
        // A new process starts with protocol debugging off and no sender collected.
        ProtocolDebug.setProtocolDebugOpen(false);
        ((Set<?>) ReflectionHelpers.getField(SimulateConfig.getInstance(), "collectedSenders")).clear();
        if (portLock != null) {
            MultiScreenManager.getInstance().stopRenderScreenById(7);
            HeartBeatManager.stop();
            InitSession.rtpSession = null;
            EncodeModeConfig.videoType = 0;
            RenderFlags.enabled = false;
            System.clearProperty("projection.peer.address");
            newStreamProcess();
            portLock.release();
            lockFile.close();
        }
        // A new process reads its version afresh.
        Field major = AutoVersionGate.class.getDeclaredField("majorVersion");
        major.setAccessible(true);
        major.set(null, 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void updatedVersionWithImmersiveConfigHidesTheSystemBarsOfTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File lib = new File(SelfUpdateStart.dataDir(app), "AutoUpdate/run/lib");
        lib.mkdirs();
        Files.write(new File(lib, "libcmb_GVersion.so").toPath(), "v4.7.0".getBytes());
        new File(SelfUpdateStart.dataDir(app), "SelfUpdateFlag.txt").createNewFile();
        ShadowTurboConfig.putFuncConfig("ImmersiveMode", "5894");
        SelfUpdateStart.start();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        map = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();

        assertEquals(5894, map.get().getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void engineVideoStreamScreenIsEncodedAndItsNalUnitsGoOutOverRtp() throws Exception {
        // The heartbeat's port 1028 is fixed: test JVMs on this machine take turns (ProjectionStreamTest).
        lockFile = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "projection-1028.lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        portLock = lockFile.lock();
        newStreamProcess();
        System.setProperty("projection.peer.address", "127.0.0.1");
        ShadowHardwareEncoder.install();
        EncodeModeConfig.videoType = VedioType.SGM_NGI_2P_VEDIO.ordinal();
        PresentationConfig stream = new PresentationConfig();
        stream.deviceId = 1007;
        stream.renderType = 5;
        stream.width = 800;
        stream.height = 480;
        stream.createSurfaceWhenInit = 1;

        ShadowMultiScreenNative.askForScreen(stream);
        for (int i = 0; i < 200 && (InitSession.rtpSession == null || InitSession.rtpSession.plugins == null); i++) {
            Thread.sleep(25);
        }
        InitSession.rtpSession.rtpSocket.setSoTimeout(30000);
        RenderFlags.enabled = true; // the peer's heartbeat asked for the stream (ProjectionStreamTest)
        assertTrue(ShadowMapSurfaceView.renderFrame(1007));

        DatagramPacket packet = new DatagramPacket(new byte[2000], 2000);
        InitSession.rtpSession.rtpSocket.receive(packet);
        byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
        byte[] sps = ShadowHardwareEncoder.SPS;
        assertArrayEquals(Arrays.copyOfRange(sps, 4, sps.length), Arrays.copyOfRange(data, 12, data.length));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void clientRequestMissingAMandatoryFieldShowsInTheDebugResultWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        map = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        // the protocol debugging a developer turns on: check what this client sends
        ProtocolDebug.setProtocolDebugOpen(true);
        SimulateConfig.getInstance().addCollectedSender("com.example.client");
        Intent bind = new Intent(ProtocolService.ACTION_JSON).setPackage(app.getPackageName());
        IProtocolService service = IProtocolService.Stub.asInterface(
                Robolectric.buildService(ProtocolService.class, bind).create().get().onBind(bind));

        service.receiveClientRequest("com.example.client", "{\"protocolId\":30006,\"messageType\":\"request\","
                + "\"requestAuthor\":\"com.example.client\",\"data\":{\"actionType\":1}}");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        TextView result = views.get(views.size() - 1).findViewById(ResourceIds.Ids.result);
        assertTrue(result.getText().toString(), result.getText().toString().contains("operaType"));
    }

    /** The parameter sets are kept once per process (H264NalUtils): a new process has none. */
    private static void newStreamProcess() throws Exception {
        for (String name : new String[] {"spsNal", "ppsNal"}) {
            Field field = H264NalUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
