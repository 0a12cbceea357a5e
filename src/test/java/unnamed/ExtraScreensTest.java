package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.view.Display;
import android.view.SurfaceHolder;

import org.robolectric.RuntimeEnvironment;

import com.autonavi.extscreen.dto.PresentationConfig;
import com.autonavi.amapauto.multiscreen.presentation.PresentationMapView;

import java.net.DatagramPacket;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import standin.engine.EngineLog;
import standin.engine.ShadowMultiScreenNative;

/** J10, J11: the engine's extra screen as a presentation on an added display, and encoded video reaching the RTP sender. */
@RunWith(RobolectricTestRunner.class)
public class ExtraScreensTest {
    private SendDataManager sender;

    @After
    public void tearDown() throws Exception {
        if (sender != null) {
            sender.onRelease();
            InitSession.rtpSession = null;
            // The parameter sets are kept once per process: forget this stream's for the next test.
            for (String name : new String[] {"spsNal", "ppsNal"}) {
                java.lang.reflect.Field field = H264NalUtils.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        RenderFlags.enabled = false;
        System.clearProperty("projection.peer.address");
    }

    @Test
    public void engineAsksForAScreenAndThePresentationShowsOnTheAddedDisplayAndHandsItsMapSurfaceToTheEngine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int displayId = ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL);
        Display display = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(displayId);
        shadowOf(display).setFlags(Display.FLAG_PRESENTATION);
        newProcessMultiScreenManager();
        PresentationConfig config = new PresentationConfig();
        config.deviceId = 1000 + displayId;
        config.renderType = 1;
        config.createSurfaceWhenInit = 1;

        ShadowMultiScreenNative.askForScreen(config);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof SurfaceViewPresentation && shown.isShowing());
        assertEquals(displayId, ((SurfaceViewPresentation) shown).getDisplay().getDisplayId());
        PresentationMapView map = shown.findViewById(Res.Ids.multiscreen_present_surface);
        SurfaceHolder holder = map.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(map).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(EngineLog.has("MultiScreenNative.surfaceCreated " + config.deviceId));
    }

    /** A screen the engine asks for before its display is connected shows once the display is added. */
    @Test
    public void screenAskedForBeforeItsDisplayShowsWhenTheDisplayIsAdded() throws Exception {
        newProcessMultiScreenManager();
        shadowOf(Looper.getMainLooper()).idle();
        PresentationConfig config = new PresentationConfig();
        config.deviceId = 1000 + 1;
        config.renderType = 1;
        config.createSurfaceWhenInit = 1;
        ShadowMultiScreenNative.askForScreen(config);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == null);

        int displayId = ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof SurfaceViewPresentation && shown.isShowing());
        assertEquals(1, displayId);
        assertEquals(displayId, ((SurfaceViewPresentation) shown).getDisplay().getDisplayId());
    }

    /** A new process builds the screen manager afresh (context, displays, screens); the singleton outlives Robolectric's application. */
    private static void newProcessMultiScreenManager() throws Exception {
        java.lang.reflect.Constructor<MultiScreenManager> constructor = MultiScreenManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        MultiScreenManager fresh = constructor.newInstance();
        for (java.lang.reflect.Field field : MultiScreenManager.class.getDeclaredFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(MultiScreenManager.getInstance(), field.get(fresh));
            }
        }
    }

    @Test
    public void encodedDataFromTheEncoderGoesOutAsAnRtpNalUnit() throws Exception {
        System.setProperty("projection.peer.address", "127.0.0.1");
        sender = new SendDataManager(new DefaultSessionConfig());
        waitFor(() -> InitSession.rtpSession != null && InitSession.rtpSession.plugins != null);
        InitSession.rtpSession.rtpSocket.setSoTimeout(30000);
        RenderFlags.enabled = true;

        byte[] sps = {0, 0, 0, 1, 103, 66, 0, 41, 1, 2, 3, 4, 5, 6};
        byte[] pps = {0, 0, 0, 1, 104, 7, 8, 9, 10, 11, 12, 13};
        byte[] frame = new byte[sps.length + pps.length];
        System.arraycopy(sps, 0, frame, 0, sps.length);
        System.arraycopy(pps, 0, frame, sps.length, pps.length);
        EncodeOptions encoderListener = sender;
        encoderListener.onEncodedData(frame);
        encoderListener.onEncodedData(new byte[] {0, 0, 0, 1, 0x41, 5, 6});

        DatagramPacket packet = new DatagramPacket(new byte[2000], 2000);
        InitSession.rtpSession.rtpSocket.receive(packet);
        byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
        assertArrayEquals(Arrays.copyOfRange(sps, 4, sps.length), Arrays.copyOfRange(data, 12, data.length));
    }

    private interface Condition {
        boolean met();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.met());
    }
}
