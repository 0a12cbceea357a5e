package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.extscreen.dto.PresentationConfig;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.engine.ShadowMultiScreenNative;

/** J18: the engine's ask for a video-stream screen starts the projection heartbeat (TCP 1028), whose 301 frames start and stop the RTP video stream. */
@RunWith(RobolectricTestRunner.class)
public class ProjectionStreamTest {
    private RtpSessionManager manager;
    private FileChannel lockFile;
    private FileLock portLock;

    /** Port 1028 is fixed: test JVMs on this machine take turns. */
    @Before
    public void lockPort() throws Exception {
        lockFile = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "projection-1028.lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        portLock = lockFile.lock();
    }

    @After
    public void tearDown() throws Exception {
        MultiScreenManager.getInstance().stopRenderScreenById(1);
        HeartBeatManager.stop();
        if (manager != null) {
            manager.stop();
        }
        System.clearProperty("projection.peer.address");
        portLock.release();
        lockFile.close();
    }

    @Test
    public void heartbeatStartsAndStopsTheStreamAndPacketsCarryTheNalUnits() throws Exception {
        System.setProperty("projection.peer.address", "127.0.0.1");
        PresentationConfig videoStream = new PresentationConfig();
        videoStream.deviceId = 1;
        videoStream.renderType = 5;
        ShadowMultiScreenNative.askForScreen(videoStream);
        manager = new RtpSessionManager(new DefaultSessionConfig());
        manager.start();
        waitFor(() -> InitSession.rtpSession != null && InitSession.rtpSession.plugins != null);
        InitSession.rtpSession.rtpSocket.setSoTimeout(30000);

        Socket peer = connect();
        OutputStream out = peer.getOutputStream();
        out.write(frame(301, 0));
        out.flush();
        waitFor(() -> RenderFlags.enabled);

        byte[] sps = {0, 0, 0, 1, 103, 66, 0, 41, 1, 2, 3, 4, 5, 6};
        byte[] pps = {0, 0, 0, 1, 104, 7, 8, 9, 10, 11, 12, 13};
        byte[] idr = new byte[3004];
        idr[3] = 1;
        idr[4] = 0x65;
        for (int i = 5; i < idr.length; i++) {
            idr[i] = (byte) i;
        }
        ByteArrayOutputStream config = new ByteArrayOutputStream();
        config.write(sps);
        config.write(pps);
        manager.sendData(config.toByteArray());
        manager.sendData(idr);

        List<byte[]> nals = receiveNalUnits(3);
        assertArrayEquals(Arrays.copyOfRange(sps, 4, sps.length), nals.get(0));
        assertArrayEquals(Arrays.copyOfRange(pps, 4, pps.length), nals.get(1));
        assertArrayEquals(Arrays.copyOfRange(idr, 4, idr.length), nals.get(2));

        out.write(frame(301, 1));
        out.flush();
        waitFor(() -> !RenderFlags.enabled);
        assertFalse(RenderFlags.enabled);
        peer.close();
    }

    private static byte[] frame(int functionId, int order) {
        byte[] f = new byte[24];
        f[4] = (byte) (functionId >> 8);
        f[5] = (byte) functionId;
        f[23] = (byte) order;
        return f;
    }

    private static Socket connect() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return new Socket("127.0.0.1", 1028);
            } catch (java.net.ConnectException e) {
                if (i > 100) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }

    /** Reads RTP packets off the session's loopback socket and joins FU-A fragments. */
    private static List<byte[]> receiveNalUnits(int count) throws Exception {
        List<byte[]> nals = new ArrayList<>();
        ByteArrayOutputStream fu = new ByteArrayOutputStream();
        int lastSeq = -1;
        while (nals.size() < count) {
            DatagramPacket p = new DatagramPacket(new byte[2000], 2000);
            InitSession.rtpSession.rtpSocket.receive(p);
            byte[] d = Arrays.copyOf(p.getData(), p.getLength());
            assertEquals(2, (d[0] & 0xC0) >> 6);
            int seq = ((d[2] & 0xFF) << 8) | (d[3] & 0xFF);
            if (lastSeq >= 0) {
                assertEquals(lastSeq + 1, seq);
            }
            lastSeq = seq;
            if ((d[12] & 0x1F) != 28) {
                nals.add(Arrays.copyOfRange(d, 12, d.length));
                continue;
            }
            if ((d[13] & 0x80) != 0) {
                fu.reset();
                fu.write((d[12] & 0xE0) | (d[13] & 0x1F));
            }
            fu.write(d, 14, d.length - 14);
            if ((d[13] & 0x40) != 0) {
                assertTrue((d[1] & 0x80) != 0);
                nals.add(fu.toByteArray());
            }
        }
        return nals;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
